/*
 * One method takes the raw text and returns the text that is shown.
 */
package co.galtefen.alsma.data.model.form.style

/**
 * A style that changes a text before it is shown.
 */
interface TextFormatter {
    fun formatTextToStyle(text: String): String
}

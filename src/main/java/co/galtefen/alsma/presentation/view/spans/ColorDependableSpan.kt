/*
 * Contract for spans that are given a new colour int by whatever styles the text.
 */
package co.galtefen.alsma.presentation.view.spans

/**
 * Span whose colour follows the text view's theme (e.g. dark mode); the editor sets it.
 */
interface ColorDependableSpan {
    fun updateColor(color: Int)
}

/*
 * Carries one nullable float inner-margin value, read and written directly.
 */
package co.galtefen.alsma.data.model.form.style

class InnerMarginStyle : IStyle {
    var value: Float? = null
}

/*
 * Flag style of an image field; isEnabled is false for a null value or for "true".
 */
package co.galtefen.alsma.data.model.form.style.image

/**
 * Shows an image field as the background picture of the form. Enabled only when the value is exactly "1".
 */
class BackgroundImageStyle : IImageFieldStyle {
    private var value: String? = null

    val isEnabled: Boolean
        get() {
            return value != null && value == "1"
        }
}

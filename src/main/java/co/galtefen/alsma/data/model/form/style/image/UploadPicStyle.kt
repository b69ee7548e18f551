/*
 * Flag style; isEnabled compares the raw string, so "true" or "yes" leave the upload area off.
 */
package co.galtefen.alsma.data.model.form.style.image

/**
 * Shows an image field as a picture upload area. Enabled only when the value is exactly "1".
 */
class UploadPicStyle : IImageFieldStyle {
    private var value: String? = null

    val isEnabled: Boolean
        get() {
            return value != null && value == "1"
        }
}

/*
 * Stores the upload prompt as received; getValue returns it unchanged.
 */
package co.galtefen.alsma.data.model.form.style.image

/**
 * The text shown in a picture upload area.
 */
class PicUploadTextStyle : IImageFieldStyle {
    private var value: String? = null

    fun getValue(): String? = value
}

/*
 * Holds the icon path as received and returns it unchanged through getValue.
 */
package co.galtefen.alsma.data.model.form.style.image

/**
 * The relative URL of the icon shown in a picture upload area.
 */
class PicUploadIconStyle : IImageFieldStyle {
    private var value: String? = null

    fun getValue(): String? = value
}

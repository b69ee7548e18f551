/*
 * Plain holder: getValue returns the stored text as is, or null when it is absent.
 */
package co.galtefen.alsma.data.model.form.style.image

/**
 * The text telling the largest picture size that can be uploaded.
 */
class PicUploadTextMaxSizeStyle : IImageFieldStyle {
    private var value: String? = null

    fun getValue(): String? = value
}

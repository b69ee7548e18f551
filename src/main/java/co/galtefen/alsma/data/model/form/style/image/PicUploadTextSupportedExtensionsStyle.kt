/*
 * Keeps the file-type text verbatim; getValue may return null when none was given.
 */
package co.galtefen.alsma.data.model.form.style.image

/**
 * The text telling which picture file types can be uploaded.
 */
class PicUploadTextSupportedExtensionsStyle : IImageFieldStyle {
    private var value: String? = null

    fun getValue(): String? = value
}

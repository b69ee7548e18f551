package co.galtefen.alsma.data.model.form.style

/**
 * Parses a pixel size such as "12px" into 12; non-integer text throws.
 */
class ContentCroppingBottomFadeStyle(@SerializedValue private val value: String) : IStyle {

    fun getSize() = value.replace("px", "").toInt()

}

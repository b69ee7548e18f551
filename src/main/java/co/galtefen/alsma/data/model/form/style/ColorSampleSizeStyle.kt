/*
 * Reads a "WIDTHxHEIGHT" string as two floats, using 0 when missing or unparsable.
 */
package co.galtefen.alsma.data.model.form.style

class ColorSampleSizeStyle : IStyle {

    @SerializedValue
    var value: String? = null
        private set

    /**
     * Example: "24x16" gives 24 and 16; "24" alone gives 24 for both.
     */
    fun getWidth(): Float {
        return value?.split("x")?.first()?.replace("x","")?.toFloatOrNull() ?: 0f
    }

    fun getHeight(): Float {
        return value?.split("x")?.last()?.replace("x","")?.toFloatOrNull() ?: 0f
    }
}

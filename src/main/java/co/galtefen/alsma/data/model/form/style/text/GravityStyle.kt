/*
 * Gson maps the lower-case strings left, center and right onto the Gravity enum.
 */
package co.galtefen.alsma.data.model.form.style.text

import com.google.gson.annotations.SerializedName

/**
 * The horizontal alignment of the text of a field.
 */
class GravityStyle : ITextFieldStyle {

    enum class Gravity {
        @SerializedName("left")
        LEFT,

        @SerializedName("center")
        CENTER,

        @SerializedName("right")
        RIGHT
    }

    /**
     * Unknown strings such as "justify" deserialize as null.
     */
    private var value: Gravity? = null

    fun getValue(): Gravity? = value
}

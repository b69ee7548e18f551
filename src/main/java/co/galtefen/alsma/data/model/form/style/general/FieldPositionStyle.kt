/*
 * Gson maps the JSON "value" key onto an enum whose only constant is TOP.
 */
package co.galtefen.alsma.data.model.form.style.general

import com.google.gson.annotations.SerializedName

/**
 * Moves a field to another place in its form; TOP puts it first.
 */
class FieldPositionStyle : IGeneralStyle {

    enum class Position {
        /**
         * Any other string deserializes as null.
         */
        @SerializedName("top")
        TOP
    }

    @SerializedName("value")
    private var position: Position? = null

    fun getPosition(): Position? = position
}

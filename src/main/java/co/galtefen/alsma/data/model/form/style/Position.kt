/*
 * Maps the side names that styles use onto four constants and answers which dimension a border
 * line on each side spans.
 */
package co.galtefen.alsma.data.model.form.style

import java.util.Locale

/**
 * A side of a view, as the styles name it: "top", "bottom", "left" or "right".
 */
enum class Position {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT;

    /**
     * A border line on this side runs along the whole width (top, bottom) or height (left, right).
     */
    val isFillWidth: Boolean get() = this == TOP || this == BOTTOM
    /**
     * The reverse of isFillWidth, because left and right lines span the height.
     */
    val isFillHeight: Boolean get() = this == LEFT || this == RIGHT

    companion object {

        /**
         * True when the text names a side, ignoring case and surrounding spaces.
         */
        @JvmStatic
        fun isPosition(value: String?): Boolean = makePosition(value) != null

        @JvmStatic
        fun makePosition(value: String?): Position? {
            // Locale.ROOT keeps upper-casing independent of the device language, so " left "
            // becomes LEFT, and a null text returns null here.
            val name = value?.trim()?.uppercase(Locale.ROOT) ?: return null
            // Anything other than an exact side name, such as "middle", finds no constant and
            // gives null.
            return values().firstOrNull { it.name == name }
        }
    }
}

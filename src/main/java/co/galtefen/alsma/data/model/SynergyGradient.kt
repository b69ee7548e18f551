/*
 * Parses a CSS-style gradient string such as "linear-gradient(90deg, #ff0000 0%, #0000ff 100%)"
 * into GradientDrawable settings. All parsing happens once in init. The text before '(' gives the
 * type, a "deg" part gives the angle and orientation, and each '#' stop fills the start, center or
 * end colour.
 */
package co.galtefen.alsma.data.model

import android.graphics.drawable.GradientDrawable

import co.galtefen.alsma.data.utils.SynergyColorParser

class SynergyGradient(value: String) {

    var orientation = GradientDrawable.Orientation.LEFT_RIGHT
    val type: Int
    val angle: Int?
    var centerColor: Int? = null
    var startColor: Int = 0
    var endColor: Int = 0

    init {
        val index = value.indexOf('(')
        type = parseType(value.substring(0, index))
        // Only the first comma-separated part containing "deg" counts. For "(90deg, ...)" it
        // yields 90, and a missing or non-numeric angle leaves it null.
        angle = value.substring(index)
            .replace("(", "")
            .replace(")", "")
            .split(",")
            .firstOrNull { it.contains("deg") }
            ?.replace("deg", "")
            ?.toIntOrNull()
        // A null or zero angle keeps the LEFT_RIGHT default, while 90 becomes BOTTOM_TOP.
        orientation = if ((angle ?: 0) != 0) orientationFromAngle(angle!!) else orientation

        val list = value.substring(index)
            .replace("(", "")
            .replace(")", "")
            .split(",")
            .map { it.trim() }
            .filter { it.startsWith("#") }

        if (list.size == 2) centerColor = null

        // Each colour stop is "<color> <position>%"; the position picks start, center or end
        for (pairStr in list) {
            val pair = pairStr.split(" ")
            val color = pair[0]
            // For "#00ff00 100%" the colour is "#00ff00" and the position is 100, so it becomes
            // endColor. A later stop in the same band overwrites an earlier one.
            val position = pair[1].replace("%", "").toInt()
            when {
                position < 50 -> startColor = SynergyColorParser.parseColor(color)
                position == 50 -> centerColor = SynergyColorParser.parseColor(color)
                else -> endColor = SynergyColorParser.parseColor(color)
            }
        }
    }

    /**
     * Only the eight multiples of 45 from 0 to 315 map to distinct orientations, so any other
     * angle, such as 30, draws left to right.
     */
    private fun orientationFromAngle(angle: Int): GradientDrawable.Orientation = when (angle) {
        0 -> GradientDrawable.Orientation.LEFT_RIGHT
        45 -> GradientDrawable.Orientation.BL_TR
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        135 -> GradientDrawable.Orientation.BR_TL
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        225 -> GradientDrawable.Orientation.TR_BL
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        315 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }

    private fun parseType(type: String): Int = when (type) {
        "radial-gradient" -> GradientDrawable.RADIAL_GRADIENT
        "sweep-gradient" -> GradientDrawable.SWEEP_GRADIENT
        else -> GradientDrawable.LINEAR_GRADIENT
    }

}

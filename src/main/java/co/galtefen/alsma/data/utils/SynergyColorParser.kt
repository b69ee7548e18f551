/*
 * Converts color strings from server data into Android color ints and drawables. parseColor
 * accepts hex with or without '#', rgb and rgba functions, and the word transparent, and it falls
 * back to black for null or wrong-length input. parseColorAsDrawable sends gradient strings to
 * SynergyGradientDrawable and passes everything else through parseColor into a ColorDrawable.
 */
package co.galtefen.alsma.data.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import co.galtefen.alsma.data.model.SynergyGradient
import co.galtefen.alsma.presentation.view.drawable.SynergyGradientDrawable
import timber.log.Timber

object SynergyColorParser {

    fun parseColor(color: String?): Int {
        @Suppress("NAME_SHADOWING") val color = color ?: "#000000"
        var originalColor = color
        // small fix for color dark != #dark
        var fixedColor = color ?: "#000000"
        if (!fixedColor.startsWith("#") && color != null) {

            Timber.e("Found color without '#', $color")

            //rgba(73, 168, 198, 0.6) -> with opacity

            if (color?.startsWith("rgb") == true) {
                val colorArray = color.replace("rgba(", "")
                    .replace("rgb(", "")
                    .replace(")", "")
                    .replace(" ", "")
                    .split(",")

                // Components are read as integers, so rgb(73, 168, 198) gives 73, 168, 198, and a
                // non-integer part throws NumberFormatException to the caller.
                val red = colorArray[0].toInt()
                val green = colorArray[1].toInt()
                val blue = colorArray[2].toInt()
                // Alpha is the fourth value scaled to 0 to 255 and truncated, so 0.6 gives 153,
                // and a color with no fourth value is opaque.
                val opacity = colorArray.getOrNull(3)?.let { (it.toFloat() * 255).toInt() } ?: 255

                return Color.argb(opacity, red, green, blue)
            }

            if (color == "transparent") {
                fixedColor = "#00ffffff"
            } else {
                fixedColor = "#$color"
            }

            originalColor = color
        }
        // Only #RRGGBB (7 chars) and #AARRGGBB (9 chars) pass, so "dark" becomes "#dark" above and
        // is replaced by black here.
        if (fixedColor.length != 7 && fixedColor.length != 9) {
            Timber.e("Found color with too many symbols original: $originalColor, result: $fixedColor")
            fixedColor = "#000000"
        }
        return Color.parseColor(fixedColor)
    }

    fun parseColorAsDrawable(color: String?): Drawable {
        if (color?.contains("gradient") == true) {
            val result = SynergyGradientDrawable(null)
            val gradient = SynergyGradient(color)
            result.setGradientType(gradient.type)
            result.shape = GradientDrawable.LINEAR_GRADIENT
            result.orientation = gradient.orientation
            val centerColor = gradient.centerColor
            // When the gradient has a center color, it goes between start and end to form three
            // stops.
            result.colorsArray = if (centerColor != null) {
                intArrayOf(
                    gradient.startColor,
                    centerColor,
                    gradient.endColor
                )
            } else {
                intArrayOf(
                    gradient.startColor,
                    gradient.endColor
                )
            }
            return result
        } else {
            val colorInt = parseColor(color)
            return ColorDrawable(colorInt)
        }
    }

    /**
     * Only checks for a '#' prefix or an rgb substring and does not validate the rest.
     */
    fun isColorString(string: String) = string.startsWith("#") || string.contains("rgb")
}

/*
 * Turns a text size string into a float. Null means 14, px is stripped, vw and pt go through
 * SynergyDimensionsParser, and anything else must be a bare number.
 */
package co.galtefen.alsma.data.utils

import android.content.Context

object SynergyTextSizeParser {
    fun parseTextSize(aContext: Context, input: String?): Float {
        val input: String = input ?: "14"
        return if (input.endsWith("px")) {
            input.replace("px", "").toFloat()
        } else if (input.endsWith("vw") || input.endsWith("pt")) {
            SynergyDimensionsParser.parseDimension(input).getValue(aContext, 0, 0).toFloat()
        } else {
            input.toFloat()
        }
    }
}

/*
 * Parses CSS-like dimension strings into a SynergyDimension value and unit. The first matching
 * suffix picks the unit, and the private toFloat extension strips that suffix and reads the
 * number. Strings without a known suffix fall back to their digits and take a caller-supplied
 * default unit.
 */
package co.galtefen.alsma.data.utils

import co.galtefen.alsma.data.model.MeasuringUnit
import co.galtefen.alsma.data.model.SynergyDimension

object SynergyDimensionsParser {

    @Suppress("MemberVisibilityCanPrivate")
    fun parseDimension(value: String?) = parseDimension(value, null)

    @Suppress("MemberVisibilityCanPrivate")
    fun parseDimension(value: String?, aDefUnit: MeasuringUnit?): SynergyDimension {
        if (value == null || value == "none") {
            return SynergyDimension(0f, MeasuringUnit.PX)
        }

        @Suppress("NAME_SHADOWING") var value = value

        // A leading dot gets a zero, so ".5px" is read as "0.5px" and yields 0.5 PX.
        if(value.isNotEmpty() && value[0] == '.') {
            value = "0$value"
        }

        return if (value == "auto" || value == "content_auto") {
            SynergyDimension(-2f, MeasuringUnit.AUTO)
        } else if (value.endsWith("px")) {
            SynergyDimension(value.toFloat("px"), MeasuringUnit.PX)
        } else if (value.endsWith("%")) {
            SynergyDimension(value.toFloat("%"), MeasuringUnit.PERCENT)
        } else if (value.endsWith("vw")) {
            SynergyDimension(value.toFloat("vw"), MeasuringUnit.VW)
        } else if (value.endsWith("vh") || value.endsWith("wh")) {
            // "wh" is accepted as an alias of "vh"
            SynergyDimension(value.toFloat(if (value.endsWith("wh")) "wh" else "vh"), MeasuringUnit.VH)
        } else if (value.endsWith("pt")) {
            SynergyDimension(value.toFloat("pt"), MeasuringUnit.PT)
        } else if (value.endsWith("em")) {
            SynergyDimension(value.toFloat("em"), MeasuringUnit.EM)
        } else if (value.endsWith("vph")) {
            SynergyDimension(value.toFloat("vph"), MeasuringUnit.VPH)
        } else if (value.endsWith("raw")) {
            SynergyDimension(value.toFloat("raw"), MeasuringUnit.RAW)
        } else {
            // The fallback keeps only digits, so "12abc" gives 12. When the text has a dot, dots
            // are kept too, so "1.5x" gives 1.5. The result goes through the private toFloat, so
            // text with no digits gives 0.
            var stringValue = value.filter { char: Char ->
                char.isDigit()
            }
            if (value.indexOf(".") != -1) {
                stringValue = ""
                value.forEach {
                    if (it.isDigit() || it == '.') {
                        stringValue += it
                    }
                }
            }
            // Unitless numbers take aDefUnit, or PX when it is null.
            SynergyDimension(stringValue.toFloat(), aDefUnit ?: MeasuringUnit.PX)
        }
    }

    /**
     * Matches only "auto" and the suffixes, so "content_auto", "none" and plain numbers return
     * false even though parseDimension accepts them.
     */
    fun isDimension(value: String): Boolean =
        value == "auto" || value.endsWith("px") || value.endsWith("%") || value.endsWith("vw") || value.endsWith("vh") || value.endsWith(
            "wh"
        )
                || value.endsWith("pt")
                || value.endsWith("em")
                || value.endsWith("vph")
                || value.endsWith("raw")

    /**
     * Removes every occurrence of the suffix, then tries the text as it is and again with commas
     * turned into dots, so "1,5px" gives 1.5. Anything still unparsable becomes 0.
     */
    private fun String.toFloat(replaceString: String? = null): Float {
        if(replaceString == null) {
            return this.toFloatOrNull() ?: this.replace(",", ".").toFloatOrNull() ?: 0F
        } else {
            val withoutReplacement = this.replace(replaceString, "")
            return withoutReplacement.toFloatOrNull() ?: withoutReplacement.replace(",", ".").toFloatOrNull() ?: 0F
        }
    }
}

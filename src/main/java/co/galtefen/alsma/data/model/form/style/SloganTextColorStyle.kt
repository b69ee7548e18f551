/*
 * Holds a raw colour string under the name "slogan_color" and converts it to a colour int through
 * SynergyColorParser; the raw string stays readable unchanged.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.utils.SynergyColorParser

class SloganTextColorStyle(private val value: String?): IStyle
{
    companion object { const val NAME = "slogan_color" }

    fun getRawValue(): String? {
        return value
    }

    fun getColorValue(): Int? {
        return SynergyColorParser.parseColor(getRawValue())
    }
}

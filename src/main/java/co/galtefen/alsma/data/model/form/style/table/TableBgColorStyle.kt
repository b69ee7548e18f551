/*
 * Background color style for a table, built from one color string and compared by value as a data
 * class. applyStyle gives a BackgroundColorable target two things: the light/dark-mode color from
 * ColorUtils and a drawable parsed from the raw string.
 */
package co.galtefen.alsma.data.model.form.style.table

import android.graphics.drawable.ColorDrawable

import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.utils.ColorUtils

data class TableBgColorStyle(private val value: String) : ITableStyle, StyleApplyHelper<BackgroundColorable> {
    override fun isSupported(obj: Any?): Boolean {
        return obj is BackgroundColorable
    }

    override fun applyStyle(t: BackgroundColorable?) {
        val color = ColorUtils.getColorByLightDarkMode(value)
        t?.applyBackgroundColorStyle(color, SynergyColorParser.parseColorAsDrawable(value))
    }

    /**
     * Uses only the mode-adjusted color and builds a new ColorDrawable on every call, with no
     * caching.
     */
    fun getColorDrawable(): ColorDrawable {
        val colorByLightDarkMode = ColorUtils.getColorByLightDarkMode(value)
        return ColorDrawable(colorByLightDarkMode)
    }
}

/*
 * Background color style for table tiles. In dark mode a value of exactly "#ffffff", ignoring
 * case, is replaced by InstanceManager.tableTileColorDark. Every other case takes the
 * light/dark-mode color from ColorUtils.
 */
package co.galtefen.alsma.data.model.form.style.table.tiles

import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.utils.ColorUtils

import java.util.Locale

data class TableTileColor(val value: String) : ITableTileStyle, StyleApplyHelper<BackgroundColorable>, DrawableFormingStyle {

    override fun isSupported(obj: Any?): Boolean {
        return obj is BackgroundColorable
    }

    override fun applyStyle(t: BackgroundColorable?) {
        val color = if (InstanceManager.isDarkModeEnable()) {
            if (value.lowercase(Locale.ROOT) == "#ffffff")
                InstanceManager.tableTileColorDark
            else
                ColorUtils.getColorByLightDarkMode(value)
        } else
            ColorUtils.getColorByLightDarkMode(value)
        // The drawable is always parsed from the raw value, so it keeps the white value even when
        // the dark-mode swap above replaced the color.
        t?.applyBackgroundColorStyle(color, SynergyColorParser.parseColorAsDrawable(value))
    }
}

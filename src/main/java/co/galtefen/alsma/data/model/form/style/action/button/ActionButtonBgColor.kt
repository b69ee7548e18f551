/*
 * Sets a target's background from value, passing an int color from
 * ColorUtils.getColorByLightDarkMode and a drawable from SynergyColorParser.parseColorAsDrawable.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.utils.ColorUtils

class ActionButtonBgColor : ActionButtonStyle, DrawableFormingStyle
                          , StyleApplyHelper<BackgroundColorable> {

    lateinit var value: String

    override fun isSupported(aSupport: Any?): Boolean {
        return aSupport is BackgroundColorable
    }

    override fun applyStyle(aStylable: BackgroundColorable?) {

        // This runs even when aStylable is null, so an unset lateinit value throws here. The
        // drawable argument on the next line is parsed only for a non-null target.
        val color = ColorUtils.getColorByLightDarkMode(value)

        aStylable?.applyBackgroundColorStyle(color, SynergyColorParser.parseColorAsDrawable(value))
    }

}

/*
 * Sets a target's background from value, passing an int color and a drawable, both parsed by
 * SynergyColorParser. Unlike ActionButtonBgColor, the int color comes straight from parseColor.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser

class ActionButtonSelectedBgColor : ActionButtonStyle, DrawableFormingStyle
                                  , StyleApplyHelper<BackgroundColorable> {


    // Reading this throws if it is unset, but only when applyStyle gets a non-null target, because
    // the safe call skips both arguments otherwise.
    lateinit var value: String

    override fun isSupported(aSupport: Any?): Boolean {
        return aSupport is BackgroundColorable
    }


    override fun applyStyle(aStylable: BackgroundColorable?) {
        aStylable?.applyBackgroundColorStyle(SynergyColorParser.parseColor(value)
                , SynergyColorParser.parseColorAsDrawable(value))
    }

}

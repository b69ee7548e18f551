/*
 * Gives a DecorativeBorder target a BorderDecoration built from value. The first applyStyle call
 * creates the decoration and runs applyStyle(null) on it once. After that the decoration is cached
 * and reused, so changing value later has no effect.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class ActionButtonBorderColor : ActionButtonStyle, DrawableFormingStyle
                              , StyleApplyHelper<DecorativeBorder> {

    private var decoration: BorderDecoration? = null
    lateinit var value: String

    override fun isSupported(aSupport: Any?): Boolean {
        return aSupport is DecorativeBorder
    }

    override fun applyStyle(aStylable: DecorativeBorder?) {
        if (decoration == null) {
            decoration = BorderDecoration(value)
            decoration?.applyStyle(null)
        }
        // decoration is non-null here because the branch above assigns it on the first call.
        aStylable?.applyBorder(decoration!!)
    }

}

/*
 * Applies a border size to a SizeApplicable target, parsing the string passed to the constructor
 * with SynergyDimensionsParser on each applyStyle call.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.inversion.SizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class ActionButtonBorderSize(private val value: String) : ActionButtonStyle
                                                         , StyleApplyHelper<SizeApplicable>
                                                         , DrawableFormingStyle {


    override fun isSupported(aSupport: Any?): Boolean {
        return aSupport is SizeApplicable
    }

    override fun applyStyle(aStylable: SizeApplicable?) {
        // With a null target the safe call skips evaluating the argument, so value is not parsed
        // at all.
        aStylable?.applySize(SynergyDimensionsParser.parseDimension(value))
    }

}

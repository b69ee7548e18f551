/*
 * Parses a border color string with SynergyColorParser and passes the result to a Colorable
 * target's setColor. The IFormStyle hook applyFormStyle is a no-op here.
 */
package co.galtefen.alsma.data.model.form.style.form

import co.galtefen.alsma.data.model.form.style.inversion.Colorable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser

class FormBorderColor(val value: String) : IFormStyle, StyleApplyHelper<Colorable> {
    /**
     * A null target skips parsing entirely, because of the safe call.
     */
    override fun applyStyle(t: Colorable?) {
        t?.setColor(SynergyColorParser.parseColor(
            value))
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is Colorable
    }

    /**
     * Intentionally empty IFormStyle implementation.
     */
    override fun applyFormStyle(style: ModularStyles) {}
}

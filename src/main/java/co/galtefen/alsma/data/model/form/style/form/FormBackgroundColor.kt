/*
 * Applies a form background color given as a string to any BackgroundColorable target, parsing it
 * twice through SynergyColorParser: once as a color and once as a drawable. applyFormStyle is left
 * empty, so this style acts only through applyStyle.
 */
package co.galtefen.alsma.data.model.form.style.form

import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser

class FormBackgroundColor(val value: String) : IFormStyle, StyleApplyHelper<BackgroundColorable> {
    override fun applyStyle(t: BackgroundColorable?) {
        // The string is re-parsed on every call; nothing is cached between calls.
        t?.applyBackgroundColorStyle(SynergyColorParser.parseColor(value),
            SynergyColorParser.parseColorAsDrawable(value))
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is BackgroundColorable
    }

    /**
     * Required by IFormStyle; does nothing.
     */
    override fun applyFormStyle(style: ModularStyles) {}
}

/*
 * Holds a title ornament color string and, when applied, parses it and sets the color on a
 * Colorable target; any other object is reported as unsupported.
 */
package co.galtefen.alsma.data.model.form.style.title.ornament

import co.galtefen.alsma.data.model.form.style.inversion.Colorable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle
import co.galtefen.alsma.data.utils.SynergyColorParser

class TitleOrnamentDecorationColor(val value: String) : ITitleStyle, StyleApplyHelper<Colorable>, IOrnamentStyle {

    override fun applyStyle(t: Colorable?) {
        // A null target is skipped, and the string is parsed again on each call.
        t?.setColor(SynergyColorParser.parseColor(value))
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is Colorable
    }
}

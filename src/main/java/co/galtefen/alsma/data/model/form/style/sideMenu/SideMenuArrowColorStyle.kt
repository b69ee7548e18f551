/*
 * Sets the color of the side-menu arrow. isSupported accepts only Colorable targets. applyStyle
 * parses the stored color string with SynergyColorParser on each call and passes the result to
 * setColor. A null target is skipped, and the class also implements InheritableByChild.
 */
package co.galtefen.alsma.data.model.form.style.sideMenu

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.inversion.Colorable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser

class SideMenuArrowColorStyle(private val value: String) : IStyle, StyleApplyHelper<Colorable>, InheritableByChild {
    override fun isSupported(obj: Any?): Boolean {
        return obj is Colorable
    }

    override fun applyStyle(t: Colorable?) {
        t?.setColor(SynergyColorParser.parseColor(value))
    }
}

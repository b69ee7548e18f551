/*
 * Parses the colour string each time it is applied and sets it on any Colorable target.
 */
package co.galtefen.alsma.data.model.form.style.table.separator

import co.galtefen.alsma.data.model.form.style.inversion.Colorable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser

/**
 * The colour of the separator lines of a table.
 */
class TableSeparatorColorStyle(val value: String) : ITableSeparatorStyle, StyleApplyHelper<Colorable> {

    override fun isSupported(obj: Any?): Boolean = obj is Colorable

    /**
     * A null target is skipped, and the string is parsed only when a target exists.
     */
    override fun applyStyle(t: Colorable?) {
        t?.setColor(SynergyColorParser.parseColor(value))
    }
}

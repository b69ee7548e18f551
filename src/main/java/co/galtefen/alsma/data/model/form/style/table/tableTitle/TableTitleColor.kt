/*
 * Parses its colour string each time it is applied and hands it to a FontColorable; as a data
 * class, two instances with equal strings compare equal.
 */
package co.galtefen.alsma.data.model.form.style.table.tableTitle

import co.galtefen.alsma.data.model.form.style.inversion.FontColorable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.table.ITableStyle
import co.galtefen.alsma.data.utils.SynergyColorParser

/**
 * The text colour of the title of a table.
 */
data class TableTitleColor(val value: String) : ITableStyle, StyleApplyHelper<FontColorable> {

    override fun isSupported(obj: Any?): Boolean = obj is FontColorable

    /**
     * Null targets are skipped before any parsing.
     */
    override fun applyStyle(t: FontColorable?) {
        t?.applyStyle(SynergyColorParser.parseColor(value))
    }
}

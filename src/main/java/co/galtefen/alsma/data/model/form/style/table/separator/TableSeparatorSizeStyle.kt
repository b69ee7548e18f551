/*
 * Sets the size of table separators. Each applyStyle call parses the stored dimension string with
 * SynergyDimensionsParser and passes it to applySize on SizeApplicable targets. A null target is
 * skipped.
 */
package co.galtefen.alsma.data.model.form.style.table.separator

import co.galtefen.alsma.data.model.form.style.inversion.SizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class TableSeparatorSizeStyle(val value: String) : ITableSeparatorStyle, StyleApplyHelper<SizeApplicable> {
    override fun isSupported(obj: Any?): Boolean {
        return obj is SizeApplicable
    }

    override fun applyStyle(t: SizeApplicable?) {
        t?.applySize(SynergyDimensionsParser.parseDimension(value))
    }
}

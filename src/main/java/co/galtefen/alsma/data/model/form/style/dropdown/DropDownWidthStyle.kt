/*
 * Parses the stored width on each read and sets it on the drop-down; a missing value passes null
 * through.
 */
package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

/**
 * The width of a drop-down list.
 */
class DropDownWidthStyle : IDropDownApplyStyle {

    private var value: String? = null

    /**
     * Recomputed from value on every access.
     */
    val dimension: SynergyDimension?
        get() = value?.let { SynergyDimensionsParser.parseDimension(it) }

    override fun applyToDropDown(dropDown: IDropDownStyleable) {
        dropDown.setWidthFromStyle(dimension)
    }
}

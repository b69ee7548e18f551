/*
 * Turns the stored string into a dimension and passes it, null included, to the drop-down's
 * min-height setter.
 */
package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

/**
 * The least height of a drop-down list.
 */
class DropDownMinHeightStyle : IDropDownApplyStyle {

    private var value: String? = null

    /**
     * Re-parsed on each access; stays null when value is null.
     */
    val dimension: SynergyDimension?
        get() = value?.let { SynergyDimensionsParser.parseDimension(it) }

    override fun applyToDropDown(dropDown: IDropDownStyleable) {
        dropDown.setMinHeightFromStyle(dimension)
    }
}

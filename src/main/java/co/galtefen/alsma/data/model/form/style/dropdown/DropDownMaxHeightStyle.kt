/*
 * Parses the stored height on every read and hands it, possibly null, to the drop-down's
 * max-height setter.
 */
package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

/**
 * The greatest height of a drop-down list.
 */
class DropDownMaxHeightStyle : IDropDownApplyStyle {

    private var value: String? = null

    /**
     * Null when no value is set; parsing happens again on each access.
     */
    val dimension: SynergyDimension?
        get() = value?.let { SynergyDimensionsParser.parseDimension(it) }

    override fun applyToDropDown(dropDown: IDropDownStyleable) {
        dropDown.setMaxHeightFromStyle(dimension)
    }
}

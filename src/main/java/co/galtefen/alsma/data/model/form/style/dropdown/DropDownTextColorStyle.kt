/*
 * Parses the stored colour string each time it is applied and hands the int to the drop-down's row
 * text colour setter.
 */
package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.utils.SynergyColorParser

/**
 * The text colour of the rows of a drop-down list.
 */
class DropDownTextColorStyle : IDropDownApplyStyle {

    private var value: String? = null

    override fun applyToDropDown(dropDown: IDropDownStyleable) {
        dropDown.applyTextColorStyle(SynergyColorParser.parseColor(value))
    }
}

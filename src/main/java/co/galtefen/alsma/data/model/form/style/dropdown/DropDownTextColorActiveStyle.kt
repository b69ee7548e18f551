/*
 * Parses its colour string each time it is applied and passes the result to the drop-down's
 * active-row text colour setter.
 */
package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.utils.SynergyColorParser

/**
 * The text colour of the chosen row of a drop-down list.
 */
class DropDownTextColorActiveStyle : IDropDownApplyStyle {

    private var value: String? = null

    override fun applyToDropDown(dropDown: IDropDownStyleable) {
        dropDown.applyTextColorActiveStyle(SynergyColorParser.parseColor(value))
    }
}

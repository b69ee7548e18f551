/*
 * Each getColor call parses the stored color string with SynergyColorParser; value may be null and
 * is passed as is.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.utils.SynergyColorParser

class ActionButtonCounterValueColorStyle : ActionButtonStyle {
    private var value: String? = null

    fun getColor() = SynergyColorParser.parseColor(value)
}

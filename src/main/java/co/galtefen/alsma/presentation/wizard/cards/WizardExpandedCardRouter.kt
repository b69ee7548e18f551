/*
 * Lists the callbacks of the expanded card: setting the top text and reporting a field's chosen
 * value, which may be null.
 */
package co.galtefen.alsma.presentation.wizard.cards

import co.galtefen.alsma.presentation.wizard.form.field.WizardField

interface WizardExpandedCardRouter {
    fun setTopText(text: String)
    fun onItemSelected(wizardField: WizardField, selectedValue: String?)
}

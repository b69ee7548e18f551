/*
 * Picks the input control for a wizard card by matching the step type that the classification
 * reports for the given fields against four fixed strings. It then wraps the field found for that
 * classification in the matching control.
 */
package co.galtefen.alsma.presentation.wizard.cards

import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.wizard.cards.input.ExpandedWizardCardInputControl
import co.galtefen.alsma.presentation.wizard.cards.input.HCounterInputControls
import co.galtefen.alsma.presentation.wizard.cards.input.HReelInputControls
import co.galtefen.alsma.presentation.wizard.cards.input.RadioInputControls

object InputControlsProvider {

    fun provideInputControls(fields: List<FormFieldModel>, wizardItem: WizardClassification): ExpandedWizardCardInputControl? {
        return when {
            // Each branch asks for the step type again, and the !! throws if no field matches the
            // classification. An unrecognised type returns null, so callers must handle a card
            // with no input control.
            wizardItem.getStepType(fields) == "h_reel" -> HReelInputControls(wizardItem.getFieldForClassification(fields)!!)
            wizardItem.getStepType(fields) == "h_counter" -> HCounterInputControls(wizardItem.getFieldForClassification(fields)!!)
            // Both radio types use the same control; the flag is false for v_radio and true for
            // h_radio.
            wizardItem.getStepType(fields) == "v_radio" -> RadioInputControls(wizardItem.getFieldForClassification(fields)!!, false)
            wizardItem.getStepType(fields) == "h_radio" -> RadioInputControls(wizardItem.getFieldForClassification(fields)!!, true)
            else -> null
        }
    }

}

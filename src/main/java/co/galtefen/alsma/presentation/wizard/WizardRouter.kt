/*
 * Contract for moving between wizard steps and reading or writing field values by name.
 */
package co.galtefen.alsma.presentation.wizard

interface WizardRouter {
    fun onNextStep()

    fun onPreviousStep()

    fun setValueForField(fieldName: String, value: String?)

    fun getDataForField(fieldName: String) : String?

}

/*
 * Holds wizard state for one FormFieldModel: the selected value, animation progress and a manually
 * selected value.
 */
package co.galtefen.alsma.presentation.wizard.form.field

import co.galtefen.alsma.data.model.form.field.FormFieldModel

class WizardField(val formFieldModel: FormFieldModel) {

    var onSelectedValueChange: OnSelectedValueChangeListener? = null

    /**
     * Every assignment stores the value first and then calls the listener, even when the value is
     * null or unchanged.
     */
    var selectedValue: String? = null
    set(value) {
        field = value
        onSelectedValueChange?.onSelectedValueChange(value)
    }
    var animationProgress: Float = 0f

    var manuallySelectedValue: String? = null

    interface OnSelectedValueChangeListener {
        fun onSelectedValueChange(values: String?)
    }
}

/*
 * Shows one wizard text field as a form view. The first getView call builds a
 * WizardEditableTextFieldView and sets its title, its default value from the field's
 * "initial_value" classification and its current value from the owning WizardFormFragment. It also
 * registers a listener so later selected-value changes on the WizardField reach the view. The view
 * is cached in textField, so this setup runs once per instance. Submitted data is savedData, an
 * empty TextLocaleFormDataModel created with the object.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.View
import android.view.ViewGroup
import co.galtefen.R
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.wizard.form.WizardFormFragment
import co.galtefen.alsma.presentation.wizard.form.field.WizardField
import co.galtefen.alsma.presentation.wizard.utils.WizardUtils
import co.galtefen.alsma.presentation.wizard.view.WizardEditableTextFieldView
import co.galtefen.alsma.utils.Extensions.setTopMarginFromResource

/**
 * Special FormView implementation for template wizard mode.
 * Shows special text input field responsible for manipulation and use information from [WizardField].
 *
 * @see WizardFormFragment
 * @see WizardEditableTextFieldView
 */
class WizardStyleTextFormView : FormView, FormView.HasSubmitData, FormView.SingleView {
    private var savedData: TextLocaleFormDataModel = TextLocaleFormDataModel()
    private val wizardField: WizardField

    private var textField: WizardEditableTextFieldView? = null

    constructor(wizardField: WizardField, model: FormEntity?) : super(model) {
        this.wizardField = wizardField
    }

    constructor(wizardField: WizardField, model: FormEntity?, state: ViewState?) : super(model, state) {
        this.wizardField = wizardField
    }

    override fun getSubmitData(): IFormDataModel? {
        return savedData
    }

    override fun getView(root: ViewGroup?): View? {
        // Only the first call builds the view; later calls return the cached instance even when a
        // different root is passed.
        if (textField == null) {
            // root is force-unwrapped, so the first call throws if root is null.
            textField = WizardEditableTextFieldView(root!!.context)

            // Assigning the listener replaces any earlier one on this WizardField, so only the
            // most recently built view receives value updates.
            wizardField.onSelectedValueChange = object : WizardField.OnSelectedValueChangeListener {
                override fun onSelectedValueChange(value: String?) {
                    textField?.selectedValue = value
                }
            }

            // Setup title, default value and selected value of the field.
            textField?.defaultValue = wizardField.formFieldModel.classificationsHierarchy?.find { it.classificationSymbolicName == "initial_value" }?.valueAsString
            textField?.titleText = wizardField.formFieldModel.name

            // This is null when the form is not a WizardFormFragment, which leaves the field
            // without a selected value.
            val selectedValue = (form as? WizardFormFragment)?.getDataForField(wizardField.formFieldModel.fieldName)
            textField?.selectedValue = selectedValue

            // Resolve the wizard step for this field on click.
            textField?.setOnClickListener {
                WizardUtils.getWizardStepForField(form?.getFormViewType()?.getClassificationHierarchy(), wizardField.formFieldModel)
            }

            // Apply Layout params
            val params = textField?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setTopMarginFromResource(root.context, R.dimen.small_padding)
        }
        return textField
    }

    override fun showTitleOnly() {
    }
}

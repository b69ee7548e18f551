/*
 * Picks the form view for each wizard form field. Fields marked wizard-style with a single- or
 * multi-line text type get a WizardStyleTextFormView, built from the matching WizardField in the
 * list given at construction. Every other field goes to TableFormViewProvider's normal handling.
 * The field and its WizardField are matched by form field model id.
 */
package co.galtefen.alsma.presentation.wizard.form

import android.content.Context
import android.view.ViewGroup

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.TableFormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.WizardStyleTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RadioControlFormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.wizard.form.field.WizardField

/**
 * Passes every constructor argument except wizardFields straight to TableFormViewProvider and
 * keeps wizardFields only to look up per-field wizard state.
 */
class WizardFormViewProvider(formDataProvider: IFormDataProvider,
                             viewState: ViewState,
                             toolbarStyle: ToolbarLayoutManager.ToolbarStyle?,
                             radioChangesListener: RadioControlFormView.RadioChangesListener?,
                             screenComponent: ScreenComponent,
                             router: IExplorableRouter,
                             adIdeaViewsProvider: Function3<ITableLayoutElement, ViewGroup, IMediaItemInfoHolder?, BaseViewHolder<Any>>,
                             private val wizardFields: List<WizardField>,
                             onFillFormViewListener: FormView.OnFillFormViewListener?
) :
        TableFormViewProvider(formDataProvider, viewState, toolbarStyle, radioChangesListener, screenComponent, router, adIdeaViewsProvider, onFillFormViewListener) {

    override fun getFormView(field: FormEntity, context: Context, aParentMediaItemInfoHolder: IMediaItemInfoHolder?, formEventsHandler: IFormEventsHandler?): FormView? {

        // A field counts as wizard-style when any entry in its classification hierarchy has the
        // symbolic name "wizard_style". A null hierarchy short-circuits through ?. to null, and
        // null != null gives false.
        val isWizardStyle = field.model.classificationsHierarchy?.firstOrNull {
            it.classificationSymbolicName == "wizard_style"
        } != null

        // Takes the first WizardField whose model id equals this field's id, or null when none
        // matches.
        val wizardField: WizardField? = wizardFields.firstOrNull { it.formFieldModel.id == field.model.id }
        // Precondition: each wizard-style single- or multi-line text field must have a WizardField
        // with the same id, because the !! below throws NullPointerException otherwise.
        if(isWizardStyle) {
                // Only the two text types get the wizard view; wizard-style fields of any other
                // type fall back to the parent provider.
                return when(field.model.typeName) {
                    FormFieldModel.TypeName.SINGLE_LINE_TEXT,
                    FormFieldModel.TypeName.MULTI_LINE_TEXT -> WizardStyleTextFormView(wizardField!!, field)

                    else -> super.getFormView(field, context, aParentMediaItemInfoHolder, formEventsHandler)
                }
        } else {
            return super.getFormView(field, context, aParentMediaItemInfoHolder, formEventsHandler)
        }
    }
}

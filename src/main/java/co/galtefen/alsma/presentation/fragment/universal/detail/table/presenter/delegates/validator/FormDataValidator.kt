/*
 * Checks a table form before it is submitted. An optional mandatory pass walks the top form views
 * in order. On the first required field it finds empty, it cancels progress and shows an alert
 * naming that field. Otherwise each view implementing IValidateFormVew runs its own validation
 * until one reports an error string. The views and nested child presenters come from the
 * FormViewHandler and NestedChildrenDelegate of the same presenter, and both are looked up lazily
 * on first use.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.validator

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.binding.NestedChildrenDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.form.DrawingFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.IValidateFormVew
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils

class FormDataValidator(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {
    private val stringResources: IStringResources
    /**
     * Lazy, so the lookup happens on first validation rather than at construction; the !! throws
     * if the presenter has no such delegate by then.
     */
    private val formViewHandler by lazy {
        presenter.getDelegate(FormViewHandler::class.java)!!
    }
    private val nestedChildrenDelegate by lazy {
        presenter.getDelegate(NestedChildrenDelegate::class.java)!!
    }

    init {
        this.stringResources = presenter.stringResources
    }

    fun validate(isMandatory: Boolean): Boolean {
        // MANDATORY FIELD
        if (isMandatory) {
            // A non-null result means the alert has already been shown. That value is returned at
            // once and the per-view checks below never run.
            val isMandatoryError = validateMandatory()
            if (isMandatoryError != null) return isMandatoryError
        }

        // VALIDATE FORMS
        for (validateFormVew in formViewHandler.getViewsOfType(IValidateFormVew::class.java)) {
            val errorString = validateFormVew.validate(isMandatory)
            // The first view returning a present error ends the loop, so later views are not
            // validated.
            if (errorString.isPresent) {
                return false
            }
        }
        return false
    }

    private fun validateMandatory(): Boolean? {
        val emptyField = emptyMandatoryField
        if (emptyField != null) {
            presenter.cancelProgress()
            DeviceUtils.createAlertDialogBuilder(presenter.context)
                    .setMessage(stringResources.getString(SR.mandatory_field_text, emptyField.name))
                    .setPositiveButton(stringResources.getString(SR.ok_btn_text)) { di, _ -> di.dismiss() }
                    .show()

            return true
        }
        return null
    }

    /**
     * Returns the model of the first empty, required field, testing each top view against the
     * branches below in their fixed order. Returns null when no view or nested child matches.
     */
    private val emptyMandatoryField: IFormFieldModel?
        get() {
            for (formView in formViewHandler.topFormViews) {
                // Carries the view's submit data into the generic mandatory check at the end; the
                // later branches may overwrite it.
                var entity: Any? = null
                if (formView is FormView.HasSubmitData) {
                    entity = formView.getSubmitData()
                }

                // In VIEW state with forced-editable fields present, a multi-data view whose data
                // is null or an empty map is reported even when its model is not mandatory.
                if (presenter.viewState === ViewState.VIEW
                        && !formViewHandler.getForcedEditableFields().isEmpty()
                        && formView is FormView.HasMultipleSubmitData) {
                    entity = formView.getSubmitData()
                    if (isEntityNullOrMap(entity)) {
                        return formView.getModel()
                    }
                }

                if (formView is FormView.HasMultipleSubmitData
                        && formView.getModel().isMandatory
                        && isEntityNullOrMap(formView.submitData.also { entity = it })) {
                    return formView.getModel()
                }
                if (formView is ImageFormView) {
                    val imageFormView = formView as ImageFormView
                    // A null submitData skips this branch. Only present data without content,
                    // combined with an empty local file path, counts as empty.
                    if (imageFormView.filePath.isNullOrEmpty() && imageFormView.submitData != null && !imageFormView.submitData.hasData()
                            && formView.getModel().isMandatory) {
                        return formView.getModel()
                    }
                }
                if (formView is DrawingFormView) {
                    val imageFormView = formView as DrawingFormView
                    // Same rule as for images, but without a file path condition.
                    if (imageFormView.submitData != null && !imageFormView.submitData.hasData()
                            && formView.getModel().isMandatory) {
                        return formView.getModel()
                    }
                }
                if (formView is FileFormView) {
                    val imageFormView = formView as FileFormView
                    if (imageFormView.fileUrl.isNullOrEmpty() && imageFormView.submitData != null && !imageFormView.submitData.hasData()
                            && formView.getModel().isMandatory) {
                        return formView.getModel()
                    }
                }

                // This runs inside the per-view loop. So while checking the first top view, any
                // nested child whose toolbar field model is mandatory is returned, whatever its
                // content.
                if (!nestedChildrenDelegate.nestedChildren.isEmpty()) {
                    for (nestedChildApi in nestedChildrenDelegate.nestedChildren) {
                        val formToolbarDelegate = nestedChildApi.getDelegate(FormToolbarDelegate::class.java)

                        var mandatoryModel: IFormFieldModel? = null
                        formToolbarDelegate
                                .map { toolbarData -> toolbarData.formFieldModel }
                                .ifPresent { model -> if (model.isMandatory) mandatoryModel = model }
                        if (mandatoryModel != null) return mandatoryModel
                    }
                }

                // These views are judged only by their own branches above and skip the generic
                // check.
                if (formView is FileFormView
                        || formView is NestedViewFormView)
                        continue

                if (formView.getModel().isMandatory) {
                    // Example: a mandatory field whose entity is a StringFormDataModel with value
                    // "" falls through and returns its model. Any other non-null entity type
                    // passes.
                    if (entity != null) {
                        if (entity is StringFormDataModel) {
                            val model = entity as StringFormDataModel
                            if (!model.value.isNullOrEmpty()) continue
                        } else
                            continue
                    }
                    return formView.getModel()
                }
            }
            return null
        }

    private fun isEntityNullOrMap(entity: Any?): Boolean {
        // Empty maps count as missing: emptyMap() gives true, mapOf("a" to 1) gives false, and any
        // non-null value that is not a map gives false.
        return entity == null || entity is Map<*, *> && entity.isEmpty()
    }
}

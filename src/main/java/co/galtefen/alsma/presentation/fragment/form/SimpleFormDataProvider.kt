/*
 * Provides an IFormDataProvider in which every method does nothing or returns null, so subclasses
 * override only the calls they support. Picker, file and view data listeners passed in are never
 * invoked here, so a caller waiting on them gets no answer unless a subclass responds.
 */
package co.galtefen.alsma.presentation.fragment.form

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.presentation.fragment.universal.form.FormView

/**
 * Makes the generic list parameters appear in Java signatures without wildcard types.
 */
@JvmSuppressWildcards
open class SimpleFormDataProvider : IFormDataProvider {
    /**
     * Subclasses such as FormDataProvider override this to deliver data through the listener.
     */
    override fun getViewData(viewId: String?, listener: IFormDataProvider.IViewDataListener?) {}
    override fun getViewDataWithPreload(viewId: String?, dataModel: IFormDataModel?,
                                        listener: IFormDataProvider.IViewDataListener?) {}

    override fun pickMultiple(model: IFormFieldModel?, screenViewId: String?, itemId: String?, preselected: List<IItemIdentificable>?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerMultipleListener?) {}

    override fun pickMultipleBySn(model: IFormFieldModel?, symbolicName: String?, itemId: String?, preselected: List<IItemIdentificable>?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerMultipleListener?) {}

    /**
     * The four single-pick overloads differ in how the picker screen is identified: by nothing, by
     * a view id string, by an IPickerViewType, or by a view id plus a ViewState.
     */
    override fun pickSingle(model: IFormFieldModel?, preselected: IItemIdentificable?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerSingleListener?) {}
    override fun pickSingle(model: IFormFieldModel?, screenViewId: String?, itemId: String?, preselected: IItemIdentificable?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerSingleListener?) {}
    override fun pickSingle(model: IFormFieldModel?, screenViewId: IPickerViewType<*>?, itemId: String?, preselected: IItemIdentificable?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerSingleListener?) {}
    override fun pickSingle(model: IFormFieldModel?, screenViewId: String?, itemId: String?, viewState: ViewState?, preselected: IItemIdentificable?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerSingleListener?) {}
    /**
     * Null here means no extra data, and the methods below likewise return no activity, no
     * fragment and no instant-edit listener.
     */
    override fun provideExtraData(): Bundle? { return null }
    override fun getActivity(): Activity? { return null }
    override fun getFragment(): Fragment? { return null }
    override fun getInstantEditableListener(): FormView.IInstantEditableListener? { return null }

    override fun pickFile(selected: String?, pickFileListener: IFormDataProvider.IPickFileListener?) { }
}

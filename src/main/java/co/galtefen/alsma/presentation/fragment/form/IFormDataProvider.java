/*
 * Declares what a form needs from its host: the activity and fragment, extra data, loaded view
 * types, pickers for one item, several items or a file, and the instant-edit listener. Every fetch
 * or pick returns void and hands its outcome to a listener interface nested here. Callers must
 * therefore act on results inside those callbacks, not right after the call.
 */
package co.galtefen.alsma.presentation.fragment.form;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;

import java.util.List;

public interface IFormDataProvider {
    Activity getActivity();
    Bundle provideExtraData();

    /**
     * Delivers the view type for viewId through the listener instead of returning it.
     */
    void getViewData(String viewId, IViewDataListener viewDataListener);
    /**
     * Like getViewData, but it also receives the form's data model.
     */
    void getViewDataWithPreload(String viewId, IFormDataModel dataModel, IViewDataListener listener);

    interface IViewDataListener {
        void onViewData(IViewType<?> viewType);
    }

    /**
     * The four pickSingle overloads differ in how the picker is chosen: the item lists alone, a
     * view id, a ready picker view type, or a view id plus a ViewState. Each reports the chosen
     * item to the listener.
     */
    void pickSingle(IFormFieldModel field, IItemIdentificable selectedItem, List<IItemIdentificable> items, IPickerSingleListener pickerListener);
    void pickSingle(IFormFieldModel field, String viewId, String filterSchemaType, IItemIdentificable selectedItem, List<IItemIdentificable> items, IPickerSingleListener pickerListener);
    void pickSingle(IFormFieldModel field, IPickerViewType<?> pickerViewType, String filterSchemaType, IItemIdentificable selectedItem, List<IItemIdentificable> items, IPickerSingleListener pickerListener);
    void pickSingle(IFormFieldModel field, String viewId, String filterSchemaType, ViewState state, IItemIdentificable selectedItem, List<IItemIdentificable> items, IPickerSingleListener pickerListener);

    interface IPickerSingleListener {
        void onPickResult(IItemIdentificable item);
    }

    /**
     * Reports the selection as one list through the listener.
     */
    void pickMultiple(IFormFieldModel field, String viewId, String filterSchemaType, List<IItemIdentificable> selectedItems, List<IItemIdentificable> possibleItems, IPickerMultipleListener pickerListener);
    void pickMultipleBySn(IFormFieldModel field, String viewId, String filterSchemaType, List<IItemIdentificable> selectedItems, List<IItemIdentificable> possibleItems, IPickerMultipleListener pickerListener);
    interface IPickerMultipleListener {
        void onPickResult(List<IItemIdentificable> models);
    }

    interface IPickFileListener {
        void onPickFile(String filePath);
    }

    /**
     * The chosen file comes back through IPickFileListener as a path string.
     */
    void pickFile(String fieldId, IPickFileListener pickerListener);

    FormView.IInstantEditableListener getInstantEditableListener();
    Fragment getFragment();
}

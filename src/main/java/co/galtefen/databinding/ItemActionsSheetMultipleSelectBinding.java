/*
 * Declares the binding for item_actions_sheet_multiple_select: a CheckBox view plus a bindable
 * view-model of type MultipleSelectBottomSheet.MultipleSelectItemViewModel. The view-model lives
 * in the protected mViewModel field and getViewModel reads it back. setViewModel is abstract, so a
 * subclass decides how storing the model marks and refreshes the views. The inflate and bind
 * overloads create the binding from the layout id, and the non-deprecated ones supply
 * DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.dialog.action_sheet.MultipleSelectBottomSheet;

public abstract class ItemActionsSheetMultipleSelectBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox itemCheckbox;
    @Bindable
    protected MultipleSelectBottomSheet.MultipleSelectItemViewModel mViewModel;

    protected ItemActionsSheetMultipleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox itemCheckbox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCheckbox = itemCheckbox;
    }
    /**
     * Abstract, so the value getViewModel returns depends only on what an implementation stores in
     * mViewModel.
     */
    public abstract void setViewModel(@Nullable co.galtefen.alsma.presentation.dialog.action_sheet.MultipleSelectBottomSheet.MultipleSelectItemViewModel viewModel);
    @Nullable
    public MultipleSelectBottomSheet.MultipleSelectItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemActionsSheetMultipleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemActionsSheetMultipleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root only supplies layout parameters and the caller attaches
        // the view.
        return ViewDataBinding.<ItemActionsSheetMultipleSelectBinding>inflateInternal(inflater, co.galtefen.R.layout.item_actions_sheet_multiple_select, root, attachToRoot, component);
    }
    @NonNull
    public static ItemActionsSheetMultipleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemActionsSheetMultipleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the item view is returned detached and without container
        // layout parameters.
        return ViewDataBinding.<ItemActionsSheetMultipleSelectBinding>inflateInternal(inflater, co.galtefen.R.layout.item_actions_sheet_multiple_select, null, false, component);
    }

    public static ItemActionsSheetMultipleSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemActionsSheetMultipleSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind uses the layout id to choose the binding for view; the cast narrows
        // it to this type.
        return (ItemActionsSheetMultipleSelectBinding)bind(component, view, co.galtefen.R.layout.item_actions_sheet_multiple_select);
    }
}

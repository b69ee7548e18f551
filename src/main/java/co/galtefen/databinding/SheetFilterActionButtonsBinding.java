/*
 * Declares the typed binding for the sheet_filter_action_buttons layout. It holds the clear and
 * apply text views, the bar that contains them, and one bindable click-listener slot of type
 * IFilterRangeSheetActions. The setter is left abstract for subclasses, while the getter returns
 * the stored field. The static inflate and bind helpers create or attach an instance and cast the
 * library result to this type.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterRangeSheet;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class SheetFilterActionButtonsBinding extends ViewDataBinding {

    // variables

    @Bindable
    protected FilterRangeSheet.IFilterRangeSheetActions mClickListener;

    // views

    public final AbsTextView applyButton;
    public final FrameLayout buttonsBar;
    public final AbsTextView clearButton;

    // methods region

    protected SheetFilterActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, AbsTextView applyButton, FrameLayout buttonsBar, AbsTextView clearButton) {
        // The superclass records the binding component, root view and local field count before the
        // three view references are stored.
        super(_bindingComponent, _root, _localFieldCount);

        this.applyButton = applyButton;
        this.buttonsBar = buttonsBar;
        this.clearButton = clearButton;
    }

    public abstract void setClickListener(FilterRangeSheet.IFilterRangeSheetActions clickListener);

    public FilterRangeSheet.IFilterRangeSheetActions getClickListener() {
        return mClickListener;
    }

    public static SheetFilterActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default component from DataBindingUtil and delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SheetFilterActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                          Object component) {
        return (SheetFilterActionButtonsBinding) inflateInternal(inflater, R.layout.sheet_filter_action_buttons, root, attachToRoot, component);
    }

    public static SheetFilterActionButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SheetFilterActionButtonsBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false returns a detached root view, which the caller
        // must add to a hierarchy itself.
        return (SheetFilterActionButtonsBinding) inflateInternal(inflater, R.layout.sheet_filter_action_buttons, null, false, component);
    }

    public static SheetFilterActionButtonsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SheetFilterActionButtonsBinding bind(View view, Object component) {
        // Attaches to a view already inflated from sheet_filter_action_buttons instead of
        // inflating a new one.
        return (SheetFilterActionButtonsBinding) bind(component, view, R.layout.sheet_filter_action_buttons);
    }

    // methods endregion
}

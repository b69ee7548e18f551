/*
 * Declares the binding for the item_top_filter_item layout, exposing its AbsTextView as
 * filterItemText and one bindable input of type TopFilterItemViewModel. The implementing class
 * provides setTopFilterItemViewModel, which is expected to store into the protected field. The
 * getter only returns that field. The static inflate and bind methods create the binding from the
 * layout resource, or attach to a view already inflated from it, and cast it to this type, using
 * DataBindingUtil's default component when none is passed.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTopFilterItemBinding extends ViewDataBinding {
    protected ItemTopFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.text.AbsTextView filterItemText) {
        super(_bindingComponent, _root, _localFieldCount
            );
        // Supplied by the subclass constructor from the mapped views, so it is set before any
        // binding pass runs.
        this.filterItemText = filterItemText;
    }
    //variables
        public abstract void setTopFilterItemViewModel(@Nullable co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterItemViewModel TopFilterItemViewModel);
    //getters
    public co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterItemViewModel getTopFilterItemViewModel() {
        // Returns the last value set, or null if no view model has been set yet.
        return mTopFilterItemViewModel;
    }
    //views
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView filterItemText;
    //variables
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterItemViewModel mTopFilterItemViewModel;

    @NonNull
    public static ItemTopFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTopFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding built for this layout extending this class.
        return (ItemTopFilterItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_top_filter_item, root, attachToRoot, component);
    }
    @NonNull
    public static ItemTopFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTopFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller adds the root to a container.
        return (ItemTopFilterItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_top_filter_item, null, false, component);
    }
    public static ItemTopFilterItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTopFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from this layout instead of creating new views.
        return (ItemTopFilterItemBinding)bind(component, view, co.galtefen.R.layout.item_top_filter_item);
    }
}

/*
 * Provides typed entry points for inflating or binding the filter_entity_view_checkbox layout. The
 * overloads without a component fetch the default DataBindingComponent and forward to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with this layout
 * resource and cast the result to this type. The layout exposes no views or variables here, so
 * subclasses only pass the component, root and field count up to ViewDataBinding.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class FilterEntityViewCheckboxBinding extends ViewDataBinding {
    @NonNull
    public static FilterEntityViewCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilterEntityViewCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilterEntityViewCheckboxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FilterEntityViewCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; with a null root the
        // view is returned unattached.
        return (FilterEntityViewCheckboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.filter_entity_view_checkbox, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FilterEntityViewCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates without a parent and without attaching.
        return (FilterEntityViewCheckboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.filter_entity_view_checkbox, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FilterEntityViewCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
        return (FilterEntityViewCheckboxBinding)bind(component, view, R.layout.filter_entity_view_checkbox);
    }

    protected FilterEntityViewCheckboxBinding(Object bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }

}

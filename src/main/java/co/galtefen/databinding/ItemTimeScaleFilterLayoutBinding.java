/*
 * Static factories that either inflate the item_time_scale_filter_layout resource or attach to a
 * view already inflated from it, and return the binding typed as this class. The overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * do the work. This class declares no views or variables of its own beyond what ViewDataBinding
 * provides.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTimeScaleFilterLayoutBinding extends ViewDataBinding {
    protected ItemTimeScaleFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

    @NonNull
    public static ItemTimeScaleFilterLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTimeScaleFilterLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the matching binding. The cast relies on
        // that binding extending this class.
        return (ItemTimeScaleFilterLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_time_scale_filter_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ItemTimeScaleFilterLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTimeScaleFilterLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return (ItemTimeScaleFilterLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_time_scale_filter_layout, null, false, component);
    }
    public static ItemTimeScaleFilterLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTimeScaleFilterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view that was already inflated from this layout instead of inflating a new
        // one. The layout id selects which binding class is built.
        return (ItemTimeScaleFilterLayoutBinding)bind(component, view, co.galtefen.R.layout.item_time_scale_filter_layout);
    }
}

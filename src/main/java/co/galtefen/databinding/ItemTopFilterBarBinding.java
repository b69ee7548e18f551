/*
 * Static factories for the item_top_filter_bar layout. They inflate it, with or without a parent,
 * or attach to a view already inflated from it, and cast the result to this type. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads,
 * which do the work. This class declares no views or bindable variables of its own.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTopFilterBarBinding extends ViewDataBinding {
    protected ItemTopFilterBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

    @NonNull
    public static ItemTopFilterBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTopFilterBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds the binding matching this layout id, and the cast relies on that
        // binding extending this class.
        return (ItemTopFilterBarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_top_filter_bar, root, attachToRoot, component);
    }
    @NonNull
    public static ItemTopFilterBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTopFilterBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller is responsible for adding the root to a
        // container.
        return (ItemTopFilterBarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_top_filter_bar, null, false, component);
    }
    public static ItemTopFilterBarBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTopFilterBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view inflated from this layout instead of creating new views.
        return (ItemTopFilterBarBinding)bind(component, view, co.galtefen.R.layout.item_top_filter_bar);
    }
}

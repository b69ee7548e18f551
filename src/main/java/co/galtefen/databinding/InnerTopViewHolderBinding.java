/*
 * Holds the FieldsContainerLayout root of the inner_top_view_holder layout and provides the
 * inflate and bind overloads that create the binding. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The protected constructor
 * keeps the container passed in by a subclass as a public final field.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout;

public abstract class InnerTopViewHolderBinding extends ViewDataBinding {
    @NonNull
    public final FieldsContainerLayout root;

    /**
     * Inside this constructor the parameter root shadows the field, hence this.root; _root is the
     * View handed to ViewDataBinding.
     */
    protected InnerTopViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FieldsContainerLayout root
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    @NonNull
    public static InnerTopViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InnerTopViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<InnerTopViewHolderBinding>inflateInternal(inflater, co.galtefen.R.layout.inner_top_view_holder, root, attachToRoot, component);
    }
    @NonNull
    public static InnerTopViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InnerTopViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the view is detached and carries no container layout
        // parameters.
        return ViewDataBinding.<InnerTopViewHolderBinding>inflateInternal(inflater, co.galtefen.R.layout.inner_top_view_holder, null, false, component);
    }

    public static InnerTopViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InnerTopViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding.bind builds for view; the cast
        // narrows the result.
        return (InnerTopViewHolderBinding)bind(component, view, co.galtefen.R.layout.inner_top_view_holder);
    }
}

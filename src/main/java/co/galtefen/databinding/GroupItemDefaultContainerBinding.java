/*
 * Holds the FrameLayout root of the group_item_default_container layout and provides the inflate
 * and bind entry points that build a binding around it. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated ones taking an explicit
 * component. Those delegate to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id. The protected constructor receives the already-found FrameLayout from a subclass.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GroupItemDefaultContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * The parameter root shadows the field of the same name, so the field is set through
     * this.root; _root, the View, goes to ViewDataBinding.
     */
    protected GroupItemDefaultContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout root
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    @NonNull
    public static GroupItemDefaultContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupItemDefaultContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.<GroupItemDefaultContainerBinding>inflateInternal(inflater, co.galtefen.R.layout.group_item_default_container, root, attachToRoot, component);
    }
    @NonNull
    public static GroupItemDefaultContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupItemDefaultContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is detached and carries no container layout
        // parameters.
        return ViewDataBinding.<GroupItemDefaultContainerBinding>inflateInternal(inflater, co.galtefen.R.layout.group_item_default_container, null, false, component);
    }

    public static GroupItemDefaultContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroupItemDefaultContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding to create for view, and the cast
        // narrows the result to this type.
        return (GroupItemDefaultContainerBinding)bind(component, view, co.galtefen.R.layout.group_item_default_container);
    }
}

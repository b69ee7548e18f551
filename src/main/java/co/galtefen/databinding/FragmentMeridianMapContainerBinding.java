/*
 * Declares the views and the variable of the map container layout: a FrameLayout placeholder, and
 * a toolbar configuration that subclasses store through setToolbarConfig and callers read back
 * with getToolbarConfig. The static inflate and bind methods create a binding for
 * fragment_meridian_map_container or attach one to an existing view. The shorter overloads supply
 * DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMeridianMapContainerBinding extends ViewDataBinding {

    /**
     * The placeholder view from the layout, stored as given by the subclass constructor.
     */
    @NonNull
    public final android.widget.FrameLayout meridianMapPlaceholder;

    @Bindable
    protected co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

    /**
     * _localFieldCount is the number of observed fields the subclass will register, and it is
     * passed straight to ViewDataBinding.
     */
    protected FragmentMeridianMapContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout meridianMapPlaceholder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.meridianMapPlaceholder = meridianMapPlaceholder;
    }
    public abstract void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);
    @Nullable
    public co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
        return mToolbarConfig;
    }
    /**
     * When attachToRoot is false, root only supplies layout parameters and the inflated view is
     * not added to it.
     */
    @NonNull
    public static FragmentMeridianMapContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMeridianMapContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMeridianMapContainerBinding) ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.fragment_meridian_map_container, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the result is not attached to any view
     * group.
     */
    @NonNull
    public static FragmentMeridianMapContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMeridianMapContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMeridianMapContainerBinding) ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.fragment_meridian_map_container, null, false, component);
    }
    /**
     * Binds a view that was already inflated. The cast assumes the view comes from the map
     * container layout.
     */
    public static FragmentMeridianMapContainerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMeridianMapContainerBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMeridianMapContainerBinding)bind(component, view, co.galtefen.R.layout.fragment_meridian_map_container);
    }
}

/*
 * Declares the typed binding for R.layout.layout_meridian_map_layout_manager. It has no bindable
 * variables and exposes one FrameLayout, meridianMapFragmentContainer. The static inflate
 * overloads create the view tree, with or without a parent, and the bind overloads wrap an
 * existing root view. Both go through ViewDataBinding and use DataBindingUtil's default component
 * unless one is passed in.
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

import co.galtefen.R;

public abstract class LayoutMeridianMapLayoutManagerBinding extends ViewDataBinding {

    protected LayoutMeridianMapLayoutManagerBinding(Object  _bindingComponent, View _root, int _localFieldCount
        , FrameLayout meridianMapFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // The container is assigned once from the subclass constructor and is final.
        this.meridianMapFragmentContainer = meridianMapFragmentContainer;
    }
    @NonNull
    public final FrameLayout meridianMapFragmentContainer;
    @NonNull
    public static LayoutMeridianMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMeridianMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMeridianMapLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_meridian_map_layout_manager, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutMeridianMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMeridianMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null root and attachToRoot false, so the caller must add the returned
        // view to a parent.
        return ViewDataBinding.<LayoutMeridianMapLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_meridian_map_layout_manager, null, false, component);
    }
    public static LayoutMeridianMapLayoutManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMeridianMapLayoutManagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // view must be the root of layout_meridian_map_layout_manager, or the cast fails.
        return (LayoutMeridianMapLayoutManagerBinding)bind(component, view, R.layout.layout_meridian_map_layout_manager);
    }
}

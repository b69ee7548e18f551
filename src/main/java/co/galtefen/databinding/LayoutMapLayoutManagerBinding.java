/*
 * Declares the typed binding for R.layout.layout_map_layout_manager. It has no bindable variables
 * and exposes only the MapView named map. The inflate overloads build the layout, optionally
 * inside a given parent. The bind overloads wrap an existing root. All of them go through
 * ViewDataBinding with either the default component or one that is passed in.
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

import com.google.android.gms.maps.MapView;

public abstract class LayoutMapLayoutManagerBinding extends ViewDataBinding {

    protected LayoutMapLayoutManagerBinding(Object  _bindingComponent, View _root, int _localFieldCount
        , MapView map) {
        super(_bindingComponent, _root, _localFieldCount);
        // map is set once from the subclass constructor and is final.
        this.map = map;
    }
    @NonNull
    public final MapView map;
    @NonNull
    public static LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMapLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_map_layout_manager, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null root and without attaching, so the caller must add the root view to
        // a parent.
        return ViewDataBinding.<LayoutMapLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_map_layout_manager, null, false, component);
    }
    public static LayoutMapLayoutManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMapLayoutManagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // view must be the root of layout_map_layout_manager, or the cast fails.
        return (LayoutMapLayoutManagerBinding)bind(component, view, R.layout.layout_map_layout_manager);
    }
}

/*
 * Declares references to a styled frame layout and the maps library MapView inside it, with static
 * factories that inflate the route layout or bind an existing view of it. The layout exposes no
 * bindable variables, so these two fields are all the binding offers. Any map setup is left to the
 * code that uses the binding. Factories without a component delegate to their counterparts with
 * the default binding component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;

import com.google.android.gms.maps.MapView;

public abstract class UiServiceRouteLayoutBinding extends ViewDataBinding {
    public final StyleableFrameLayout mapContainer;
    /**
     * Typed as the maps library's view, so callers work with the map through this field directly.
     */
    public final MapView mapView;

    protected UiServiceRouteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableFrameLayout mapContainer, MapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapContainer = mapContainer;
        this.mapView = mapView;
    }
    /**
     * The parent and attachToRoot are passed through unchanged, only the default component is
     * added.
     */
    public static UiServiceRouteLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UiServiceRouteLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<UiServiceRouteLayoutBinding>inflateInternal(inflater, R.layout.ui_service_route_layout, root, attachToRoot, component);
    }
    public static UiServiceRouteLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UiServiceRouteLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and no attaching, the caller adds the returned root view to its
        // hierarchy.
        return ViewDataBinding.<UiServiceRouteLayoutBinding>inflateInternal(inflater, R.layout.ui_service_route_layout, null, false, component);
    }
    public static UiServiceRouteLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UiServiceRouteLayoutBinding bind(View view, Object component) {
        // The cast is valid only for a view whose layout is the route layout, since bind resolves
        // the binding from that id.
        return (UiServiceRouteLayoutBinding)bind(component, view, R.layout.ui_service_route_layout);
    }
}

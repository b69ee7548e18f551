/*
 * Declares the single ZoomLayout view of the layout_zoomable_layout_manager layout, which takes no
 * variables. The static inflate and bind methods either inflate that resource or bind an already
 * inflated view, always through DataBindingUtil's default component unless one is passed in.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutZoomableLayoutManagerBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.ZoomLayout zoomableLayout;

    /**
     * The implementing class passes the number of observed fields and the ZoomLayout found at
     * binding slot 0.
     */
    protected LayoutZoomableLayoutManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.ZoomLayout zoomableLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zoomableLayout = zoomableLayout;
    }
    @NonNull
    public static LayoutZoomableLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutZoomableLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root when attachToRoot is true; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<LayoutZoomableLayoutManagerBinding>inflateInternal(inflater, co.galtefen.R.layout.layout_zoomable_layout_manager, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutZoomableLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutZoomableLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is not attached.
        return ViewDataBinding.<LayoutZoomableLayoutManagerBinding>inflateInternal(inflater, co.galtefen.R.layout.layout_zoomable_layout_manager, null, false, component);
    }
    @NonNull
    public static LayoutZoomableLayoutManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutZoomableLayoutManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated layout_zoomable_layout_manager layout.
        return (LayoutZoomableLayoutManagerBinding)bind(component, view, co.galtefen.R.layout.layout_zoomable_layout_manager);
    }
}

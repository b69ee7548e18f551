/*
 * Declares the views and the bindable configuration of the layout_web_view_manager layout: one
 * WebView and a web view configuration value. The static inflate and bind methods return the
 * concrete binding created for that layout resource, with the setter left to the subclass.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager;

public abstract class LayoutWebViewManagerBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    /**
     * Holds the configuration last passed to setConfiguration; getConfiguration only reads it
     * back.
     */
    @Bindable
    protected WebViewLayoutManager.WebViewLayoutConfiguration mConfiguration;

    protected LayoutWebViewManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
    /**
     * The implementing class also marks the binding dirty and requests a rebind.
     */
    public abstract void setConfiguration(@Nullable WebViewLayoutManager.WebViewLayoutConfiguration configuration);
    @Nullable
    public WebViewLayoutManager.WebViewLayoutConfiguration getConfiguration() {
        return mConfiguration;
    }

    @NonNull
    public static LayoutWebViewManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutWebViewManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_web_view_manager into root when attachToRoot is true, otherwise only
        // uses root for layout parameters, and returns the binding created for it.
        return ViewDataBinding.<LayoutWebViewManagerBinding>inflateInternal(inflater, co.galtefen.R.layout.layout_web_view_manager, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutWebViewManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutWebViewManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is not attached anywhere.
        return ViewDataBinding.<LayoutWebViewManagerBinding>inflateInternal(inflater, co.galtefen.R.layout.layout_web_view_manager, null, false, component);
    }
    @NonNull
    public static LayoutWebViewManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutWebViewManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated layout_web_view_manager layout.
        return (LayoutWebViewManagerBinding)bind(component, view, co.galtefen.R.layout.layout_web_view_manager);
    }
}

/*
 * Abstract binding for the OAuth web dialog layout that exposes the close button, the root
 * constraint layout, the toolbar holder and the web view. The subclass resolves these views and
 * passes them through the protected constructor. The static inflate and bind methods produce
 * instances from the layout id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the deprecated overloads do the work through
 * inflateInternal or the base bind.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

@SuppressWarnings("unchecked")
public abstract class DialogOauthWebBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeBtn;
    /**
     * Set by the subclass from slot 0 of its bindings array, the same view as the binding's root.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.FrameLayout webToolbarHolder;
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Receives views already resolved from the subclass's bindings array; the subclass passes 0 as
     * _localFieldCount because it observes no fields.
     */
    protected DialogOauthWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeBtn
        , androidx.constraintlayout.widget.ConstraintLayout rootView
        , android.widget.FrameLayout webToolbarHolder
        , android.webkit.WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.rootView = rootView;
        this.webToolbarHolder = webToolbarHolder;
        this.webView = webView;
    }
    @NonNull
    public static DialogOauthWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogOauthWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates R.layout.dialog_oauth_web, with root and attachToRoot as LayoutInflater uses
        // them.
        return androidx.databinding.ViewDataBinding.<DialogOauthWebBinding>inflateInternal(inflater, R.layout.dialog_oauth_web, root, attachToRoot, component);
    }
    @NonNull
    public static DialogOauthWebBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogOauthWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With no parent, the returned view is detached and its root layout params are not
        // resolved against a parent.
        return androidx.databinding.ViewDataBinding.<DialogOauthWebBinding>inflateInternal(inflater, R.layout.dialog_oauth_web, null, false, component);
    }
    public static DialogOauthWebBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogOauthWebBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Valid only for a view inflated from dialog_oauth_web; other views make the cast fail.
        return (DialogOauthWebBinding)bind(component, view, R.layout.dialog_oauth_web);
    }
}

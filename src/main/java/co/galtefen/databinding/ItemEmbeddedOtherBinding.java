/*
 * Declares the binding for the embedded-other item layout, whose only view is a ScrollableWebView
 * exposed as a public field. The layout has no binding variables. The static inflate and bind
 * methods create or attach an instance for item_embedded_other, and the subclass hands the mapped
 * web view to the constructor.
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
import co.galtefen.alsma.presentation.view.ScrollableWebView;

public abstract class ItemEmbeddedOtherBinding extends ViewDataBinding {
  @NonNull
  public final ScrollableWebView webView;

  protected ItemEmbeddedOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollableWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ItemEmbeddedOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmbeddedOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_embedded_other, attaching it to root when attachToRoot is true, and returns
    // the binding created for it.
    return (ItemEmbeddedOtherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_embedded_other, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmbeddedOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmbeddedOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return (ItemEmbeddedOtherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_embedded_other, null, false, component);
  }

  public static ItemEmbeddedOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmbeddedOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view of this layout instead of inflating a new one.
    return (ItemEmbeddedOtherBinding)bind(component, view, R.layout.item_embedded_other);
  }
}

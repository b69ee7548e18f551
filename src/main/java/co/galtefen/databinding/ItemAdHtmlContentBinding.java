/*
 * Declares the two views of the HTML ad item: an InterceptTouchFrameLayout root named parent, and
 * the WebView inside it. The item has no bindable variables, so the class only holds the views.
 * The inflate overloads inflate item_ad_html_content, and the bind overloads attach to a view
 * already built from that layout. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.InterceptTouchFrameLayout;

public abstract class ItemAdHtmlContentBinding extends ViewDataBinding {
  /**
   * parent is the layout's root view, at binding index 0.
   */
  @NonNull
  public final InterceptTouchFrameLayout parent;

  @NonNull
  public final WebView webview;

  /**
   * The subclass passes 0 local fields, so there are no observable fields for this binding to
   * watch.
   */
  protected ItemAdHtmlContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InterceptTouchFrameLayout parent, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.webview = webview;
  }

  /**
   * With attachToRoot false, root only provides layout parameters.
   */
  @NonNull
  public static ItemAdHtmlContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdHtmlContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdHtmlContentBinding>inflateInternal(inflater, R.layout.item_ad_html_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdHtmlContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root is passed as null and attachToRoot as false, so the returned view has no parent.
   */
  @NonNull
  @Deprecated
  public static ItemAdHtmlContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdHtmlContentBinding>inflateInternal(inflater, R.layout.item_ad_html_content, null, false, component);
  }

  @NonNull
  public static ItemAdHtmlContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must belong to item_ad_html_content, or the cast of the result fails.
   */
  @NonNull
  @Deprecated
  public static ItemAdHtmlContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAdHtmlContentBinding)bind(component, view, R.layout.item_ad_html_content);
  }
}

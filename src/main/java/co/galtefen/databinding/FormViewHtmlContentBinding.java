/*
 * Declares the views and bindable variables of the HTML content form row, together with static
 * factories that create its binding. inflate builds form_view_html_content and returns its
 * binding, while bind wraps a view that already came from that layout. Overloads without a
 * component use DataBindingUtil's default component. The two setters are abstract, so
 * FormViewHtmlContentBindingImpl decides how setting viewState or name updates the views.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class FormViewHtmlContentBinding extends ViewDataBinding {
  @NonNull
  public final AbsEditText editText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LabelTextView title;

  @NonNull
  public final StyleableRelativeLayout titleLayout;

  @NonNull
  public final WebView webview;

  /**
   * Holds whatever setViewState last received; getViewState returns it as is, null included.
   */
  @Bindable
  protected ViewState mViewState;

  /**
   * Holds the title text last passed to setName, possibly null.
   */
  @Bindable
  protected String mName;

  /**
   * The views arrive already located in the inflated layout, and _localFieldCount tells the base
   * class how many observable fields may be registered.
   */
  protected FormViewHtmlContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsEditText editText, ImageView image, LabelTextView title,
      StyleableRelativeLayout titleLayout, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.image = image;
    this.title = title;
    this.titleLayout = titleLayout;
    this.webview = webview;
  }

  public abstract void setViewState(@Nullable ViewState viewState);

  @Nullable
  public ViewState getViewState() {
    return mViewState;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static FormViewHtmlContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. root may be null when nothing
    // should be attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewHtmlContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormViewHtmlContentBinding>inflateInternal(inflater, R.layout.form_view_html_content, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewHtmlContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewHtmlContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout parameters are taken from a parent and the view is returned
    // unattached.
    return ViewDataBinding.<FormViewHtmlContentBinding>inflateInternal(inflater, R.layout.form_view_html_content, null, false, component);
  }

  public static FormViewHtmlContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewHtmlContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for view, which must come from
    // form_view_html_content.
    return (FormViewHtmlContentBinding)bind(component, view, R.layout.form_view_html_content);
  }
}

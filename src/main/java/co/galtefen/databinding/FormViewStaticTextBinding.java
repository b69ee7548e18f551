/*
 * Declares the binding for a layout that holds one ContentTextView, with two bindable variables: a
 * CharSequence text and a font name string. They are kept in protected fields that the subclass
 * setters write and the getters read back. Static inflate overloads create the view from
 * R.layout.form_view_static_text, optionally inside a parent, and bind overloads wrap an existing
 * view. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.ContentTextView;

public abstract class FormViewStaticTextBinding extends ViewDataBinding {
  @NonNull
  public final ContentTextView textView;

  /**
   * A CharSequence rather than a String, so styled text with spans can be passed as well as plain
   * strings.
   */
  @Bindable
  protected CharSequence mText;

  @Bindable
  protected String mFontName;

  protected FormViewStaticTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(@Nullable CharSequence text);

  @Nullable
  public CharSequence getText() {
    return mText;
  }

  public abstract void setFontName(@Nullable String fontName);

  @Nullable
  public String getFontName() {
    return mFontName;
  }

  @NonNull
  public static FormViewStaticTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component has been set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewStaticTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormViewStaticTextBinding>inflateInternal(inflater, R.layout.form_view_static_text, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewStaticTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewStaticTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FormViewStaticTextBinding>inflateInternal(inflater, R.layout.form_view_static_text, null, false, component);
  }

  public static FormViewStaticTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewStaticTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating one; the cast assumes the view came from
    // form_view_static_text.
    return (FormViewStaticTextBinding)bind(component, view, R.layout.form_view_static_text);
  }
}

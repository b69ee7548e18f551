/*
 * Abstract binding for the autocomplete_list_item_button layout. It holds the layout's button
 * container and text view, plus two bindable values: the label text and a click listener. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.autocomplete_list_item_button, and uses DataBindingUtil's default component unless the
 * caller passes one. The setters are abstract, so a subclass decides how a new value reaches the
 * views; the getters return the last stored value.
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
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.ContentTextView;

public abstract class AutocompleteListItemButtonBinding extends ViewDataBinding {
  @NonNull
  public final StyleableLinearLayout buttonContainer;

  @NonNull
  public final ContentTextView textView;

  /**
   * Holds the last value passed to setText and may be null; getText returns it without touching
   * the view.
   */
  @Bindable
  protected String mText;

  /**
   * Holds the last listener handed to setClickListener; null until one is set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected AutocompleteListItemButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StyleableLinearLayout buttonContainer, ContentTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.textView = textView;
  }

  /**
   * In the subclass in this package, the value is stored and a rebind is requested, so the text
   * view changes on the next binding pass rather than during this call.
   */
  public abstract void setText(@Nullable String Text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static AutocompleteListItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default component so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static AutocompleteListItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view is
    // not added to it; the standard LayoutInflater rules apply.
    return ViewDataBinding.<AutocompleteListItemButtonBinding>inflateInternal(inflater, R.layout.autocomplete_list_item_button, root, attachToRoot, component);
  }

  @NonNull
  public static AutocompleteListItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static AutocompleteListItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<AutocompleteListItemButtonBinding>inflateInternal(inflater, R.layout.autocomplete_list_item_button, null, false, component);
  }

  @NonNull
  public static AutocompleteListItemButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static AutocompleteListItemButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root inflated from autocomplete_list_item_button; the generic
    // result is cast to this type.
    return (AutocompleteListItemButtonBinding)bind(component, view, R.layout.autocomplete_list_item_button);
  }
}

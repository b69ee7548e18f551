/*
 * Declares the view holder for the uis_view_text layout: a card root, a content text view and a
 * proxy for a view stub whose layout can be inflated later. It also holds four bindable values: a
 * clickable model, a click listener, the text to show and a dark-mode flag. Callers obtain it from
 * inflate or bind and then set the values. The subclass implements the setters and decides how
 * each value reaches the views, and the getters here return the stored fields.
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
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.ContentTextView;

public abstract class UisViewTextBinding extends ViewDataBinding {
  /**
   * A proxy rather than a view: until the stub is inflated, there is no binding behind it.
   */
  @NonNull
  public final ViewStubProxy editTextStub;

  @NonNull
  public final ContentTextView text;

  @NonNull
  public final StyleableCardView textRootLayout;

  /**
   * Passed to the click listener when either the card or the text is tapped.
   */
  @Bindable
  protected IClickable mClickable;

  /**
   * Primitive, so it is false until set; it is forwarded to the stub's layout once that layout
   * exists.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected IClickableClickListener mClickListener;

  /**
   * May be null; the text view picks it up on the next binding pass.
   */
  @Bindable
  protected String mAttrText;

  protected UisViewTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy editTextStub, ContentTextView text, StyleableCardView textRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextStub = editTextStub;
    this.text = text;
    this.textRootLayout = textRootLayout;
  }

  public abstract void setClickable(@Nullable IClickable clickable);

  @Nullable
  public IClickable getClickable() {
    return mClickable;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setAttrText(@Nullable String attrText);

  @Nullable
  public String getAttrText() {
    return mAttrText;
  }

  @NonNull
  public static UisViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UisViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UisViewTextBinding>inflateInternal(inflater, R.layout.uis_view_text, root, attachToRoot, component);
  }

  @NonNull
  public static UisViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UisViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UisViewTextBinding>inflateInternal(inflater, R.layout.uis_view_text, null, false, component);
  }

  /**
   * Wraps a view already inflated from uis_view_text without inflating it again.
   */
  public static UisViewTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UisViewTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (UisViewTextBinding)bind(component, view, R.layout.uis_view_text);
  }
}

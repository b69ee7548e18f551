/*
 * Declares the typed handle for the chat button layout: one container view plus a bindable text.
 * Its static factories either inflate that layout or attach to an existing view of it. Every
 * factory ends in the data binding library's inflateInternal or bind with this layout's id, and
 * the variants without a component pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass supplies setText and the rebinding pass.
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

public abstract class ChatActivityButtonViewBinding extends ViewDataBinding {
  @NonNull
  public final StyleableLinearLayout buttonContainer;

  @Bindable
  protected String mText;

  protected ChatActivityButtonViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StyleableLinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static ChatActivityButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatActivityButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatActivityButtonViewBinding>inflateInternal(inflater, R.layout.chat_activity_button_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatActivityButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatActivityButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the inflated view stays detached until the caller
    // adds it somewhere.
    return ViewDataBinding.<ChatActivityButtonViewBinding>inflateInternal(inflater, R.layout.chat_activity_button_view, null, false, component);
  }

  public static ChatActivityButtonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatActivityButtonViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's generic binding result to this layout's type.
    return (ChatActivityButtonViewBinding)bind(component, view, R.layout.chat_activity_button_view);
  }
}

/*
 * Abstract type for chat_top_lift_view. It exposes the arrow, the container and the counter text
 * view, and holds one bindable string, mUnreadText. The getter reads the field directly. The
 * abstract setter leaves dirty tracking and visibility rules to the concrete class. The static
 * inflate and bind overloads all end at R.layout.chat_top_lift_view, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Binding for chat_top_lift_view: an arrow, a container and a counter text driven by
 * mUnreadText.
 */
public abstract class ChatTopLiftViewBinding extends ViewDataBinding {
  /**
   * No expression writes to the arrow, so changes made by callers survive every rebind.
   */
  @NonNull
  public final ImageView arrow;

  /**
   * Like the arrow, the container is only found by id, and the binding never changes it.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Each pass triggered by unreadText rewrites this view's visibility and text, so setting either
   * one directly is undone by the next setUnreadText or invalidateAll.
   */
  @NonNull
  public final AbsTextView text;

  /**
   * Shown as the counter text. The Impl hides the counter when this is empty or exactly "0".
   */
  @Bindable
  protected String mUnreadText;

  /**
   * The concrete class passes 0 for the local field count, so no observable fields are watched.
   */
  protected ChatTopLiftViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, LinearLayout container, AbsTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.container = container;
    this.text = text;
  }

  /**
   * The Impl marks the text dirty and requests a rebind, so a new value reaches the view on the
   * next binding pass.
   */
  public abstract void setUnreadText(@Nullable String unreadText);

  /**
   * Returns the last value given to setUnreadText, even before a binding pass has applied it to
   * the view.
   */
  @Nullable
  public String getUnreadText() {
    return mUnreadText;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters, and the caller attaches the
   * view.
   */
  @NonNull
  public static ChatTopLiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatTopLiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated. The result is cast to this abstract type.
    return ViewDataBinding.<ChatTopLiftViewBinding>inflateInternal(inflater, R.layout.chat_top_lift_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatTopLiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so the caller need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatTopLiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the view is returned detached.
    return ViewDataBinding.<ChatTopLiftViewBinding>inflateInternal(inflater, R.layout.chat_top_lift_view, null, false, component);
  }

  public static ChatTopLiftViewBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatTopLiftViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from chat_top_lift_view.
    return (ChatTopLiftViewBinding)bind(component, view, R.layout.chat_top_lift_view);
  }
}

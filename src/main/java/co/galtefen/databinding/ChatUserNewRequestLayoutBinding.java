/*
 * Gives typed access to the views of the chat_user_new_request_layout layout and declares three
 * bindable inputs: a User, a subtitle CharSequence and a dark-mode flag. Callers get an instance
 * from the static inflate or bind factories, which hand the layout id to ViewDataBinding and
 * return the concrete subclass it builds. Values are then pushed through the abstract setters, and
 * that subclass decides how they reach the views. The protected fields keep the last value set so
 * the getters can return it.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ChatUserNewRequestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final Space space;

  @NonNull
  public final AbsTextView subtitle;

  @NonNull
  public final AbsTextView title;

  /**
   * Written only by the subclass's setUser, so getUser returns null until a user has been set.
   */
  @Bindable
  protected User mUser;

  @Bindable
  protected CharSequence mSubTitleText;

  /**
   * Defaults to false, so the getter reports light mode until setDarkModeEnable is called.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  protected ChatUserNewRequestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, Space space, AbsTextView subtitle, AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.space = space;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setSubTitleText(@Nullable CharSequence subTitleText);

  @Nullable
  public CharSequence getSubTitleText() {
    return mSubTitleText;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static ChatUserNewRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatUserNewRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ChatUserNewRequestLayoutBinding>inflateInternal(inflater, R.layout.chat_user_new_request_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChatUserNewRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatUserNewRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is inflated without layout params from any container.
    return ViewDataBinding.<ChatUserNewRequestLayoutBinding>inflateInternal(inflater, R.layout.chat_user_new_request_layout, null, false, component);
  }

  public static ChatUserNewRequestLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ChatUserNewRequestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding class to build, so view must be the root
    // of this layout.
    return (ChatUserNewRequestLayoutBinding)bind(component, view, R.layout.chat_user_new_request_layout);
  }
}

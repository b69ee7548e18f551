/*
 * Abstract type for the chat title toolbar layout. It exposes the participants widget and the
 * subtitle view, and holds the title, subtitle and back listener as bindable values. Title and
 * subtitle are CharSequence rather than String, so styled text can pass through. The getters
 * return the fields directly, and the abstract setters leave dirty tracking and rebinding to the
 * concrete class. Every static inflate and bind overload ends at
 * R.layout.chat_toolbar_title_view_layout, with the default component when none is given.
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
import co.galtefen.alsma.presentation.view.ParticipantsWidget;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Binding for the chat title toolbar view: back button, title, subtitle and participant avatars.
 */
public abstract class ChatToolbarTitleViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ParticipantsWidget participantsWidget;

  /**
   * The subtitle view is public, but each subtitle rebind rewrites its text and visibility, so
   * direct changes to those properties do not last.
   */
  @NonNull
  public final AbsTextView subtitleView;

  /**
   * Only the concrete setter flags a change, so writing this field directly is not shown until a
   * full rebind.
   */
  @Bindable
  protected CharSequence mTitle;

  @Bindable
  protected CharSequence mSubTitle;

  /**
   * The concrete class sets this on the back image on each listener or full-refresh pass, and null
   * clears the click handler.
   */
  @Bindable
  protected View.OnClickListener mBackClickListener;

  protected ChatToolbarTitleViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ParticipantsWidget participantsWidget, AbsTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.participantsWidget = participantsWidget;
    this.subtitleView = subtitleView;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  /**
   * The concrete class shows the subtitle view only when this value is non-empty.
   */
  public abstract void setSubTitle(@Nullable CharSequence subTitle);

  @Nullable
  public CharSequence getSubTitle() {
    return mSubTitle;
  }

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  /**
   * With attachToRoot false, root supplies only layout parameters, and the caller attaches the
   * view.
   */
  @NonNull
  public static ChatToolbarTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatToolbarTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatToolbarTitleViewLayoutBinding>inflateInternal(inflater, R.layout.chat_toolbar_title_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChatToolbarTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatToolbarTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent means the root receives no parent layout parameters.
    return ViewDataBinding.<ChatToolbarTitleViewLayoutBinding>inflateInternal(inflater, R.layout.chat_toolbar_title_view_layout, null, false, component);
  }

  public static ChatToolbarTitleViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatToolbarTitleViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from chat_toolbar_title_view_layout, or the result cannot be this type.
    return (ChatToolbarTitleViewLayoutBinding)bind(component, view, R.layout.chat_toolbar_title_view_layout);
  }
}

/*
 * Abstract type for the chat_toolbar layout. It exposes two id-mapped views, actionsMenu and
 * participantsWidget, and holds three bindable values: title, subtitle and back click listener.
 * The getters read the protected fields directly. The setters are abstract so the concrete class
 * can record which value changed and schedule a rebind. All inflate and bind overloads end in
 * inflateInternal or bind with R.layout.chat_toolbar; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.ParticipantsWidget;

/**
 * Binding for the chat toolbar: back button, title, subtitle, participant avatars and a menu row
 * that the handler fills with call and overflow buttons.
 */
public abstract class ChatToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionsMenu;

  @NonNull
  public final ParticipantsWidget participantsWidget;

  /**
   * Only the concrete setter marks this field dirty, so assigning the field directly leaves the
   * shown title stale until the next full rebind.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubTitle;

  /**
   * The concrete class attaches this listener to the back image, and null removes the click
   * handler on the next pass.
   */
  @Bindable
  protected View.OnClickListener mBackClickListener;

  protected ChatToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionsMenu, ParticipantsWidget participantsWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsMenu = actionsMenu;
    this.participantsWidget = participantsWidget;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * The concrete class hides the subtitle view when this value is null or empty.
   */
  public abstract void setSubTitle(@Nullable String subTitle);

  @Nullable
  public String getSubTitle() {
    return mSubTitle;
  }

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters, and the inflated view is
   * returned unattached.
   */
  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatToolbarBinding>inflateInternal(inflater, R.layout.chat_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the toolbar comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<ChatToolbarBinding>inflateInternal(inflater, R.layout.chat_toolbar, null, false, component);
  }

  public static ChatToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from chat_toolbar; the cast depends on the layout id
    // matching this type.
    return (ChatToolbarBinding)bind(component, view, R.layout.chat_toolbar);
  }
}

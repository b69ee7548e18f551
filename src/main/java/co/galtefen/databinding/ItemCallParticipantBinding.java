/*
 * Declares the typed binding for the item_call_participant layout. It exposes the avatar widget,
 * frame image and name text as public fields, and holds a User and a nullable frame-visibility
 * flag for the subclass to render. Instances come from the inflate overloads, which build the view
 * tree from the layout, or from bind on an existing view. Each component-free overload passes the
 * data binding default component to its component-taking twin.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar;

public abstract class ItemCallParticipantBinding extends ViewDataBinding {
  @NonNull
  public final WidgetCallerAvatar callerAvatar;

  @NonNull
  public final ImageView callerFrame;

  @NonNull
  public final TextView callerName;

  /**
   * A boxed Boolean, so null is allowed. The subclass treats null as false and removes the frame.
   */
  @Bindable
  protected Boolean mIsFrameVisible;

  /**
   * Only the user's name is read when binding.
   */
  @Bindable
  protected User mUser;

  protected ItemCallParticipantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WidgetCallerAvatar callerAvatar, ImageView callerFrame, TextView callerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callerAvatar = callerAvatar;
    this.callerFrame = callerFrame;
    this.callerName = callerName;
  }

  /**
   * Setters are left to the subclass so it can record which variable changed before asking for a
   * rebind.
   */
  public abstract void setIsFrameVisible(@Nullable Boolean isFrameVisible);

  @Nullable
  public Boolean getIsFrameVisible() {
    return mIsFrameVisible;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static ItemCallParticipantBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallParticipantBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Parses the layout resource and returns its binding. With attachToRoot false, the root only
    // supplies layout params.
    return ViewDataBinding.<ItemCallParticipantBinding>inflateInternal(inflater, R.layout.item_call_participant, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCallParticipantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallParticipantBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must place the returned root view itself.
    return ViewDataBinding.<ItemCallParticipantBinding>inflateInternal(inflater, R.layout.item_call_participant, null, false, component);
  }

  @NonNull
  public static ItemCallParticipantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallParticipantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is item_call_participant.
    return (ItemCallParticipantBinding)bind(component, view, R.layout.item_call_participant);
  }
}

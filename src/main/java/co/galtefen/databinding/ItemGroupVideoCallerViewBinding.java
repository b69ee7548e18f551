/*
 * Declares the typed binding for item_group_video_caller_view. It exposes the userImage avatar
 * view and one nullable Boolean variable, isFrameVisible, whose abstract setter the concrete
 * subclass implements. The static inflate and bind overloads delegate to ViewDataBinding with
 * R.layout.item_group_video_caller_view. They use DataBindingUtil's default component when none is
 * passed.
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
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar;

public abstract class ItemGroupVideoCallerViewBinding extends ViewDataBinding {
  @NonNull
  public final WidgetCallerAvatar userImage;

  /**
   * The value is a boxed Boolean, so null is allowed; the concrete subclass reads null as false.
   */
  @Bindable
  protected Boolean mIsFrameVisible;

  protected ItemGroupVideoCallerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WidgetCallerAvatar userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userImage = userImage;
  }

  public abstract void setIsFrameVisible(@Nullable Boolean isFrameVisible);

  @Nullable
  public Boolean getIsFrameVisible() {
    return mIsFrameVisible;
  }

  @NonNull
  public static ItemGroupVideoCallerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupVideoCallerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through untyped to inflateInternal along with the layout id.
    return ViewDataBinding.<ItemGroupVideoCallerViewBinding>inflateInternal(inflater, R.layout.item_group_video_caller_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupVideoCallerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupVideoCallerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view's layout params are not yet tied
    // to a container.
    return ViewDataBinding.<ItemGroupVideoCallerViewBinding>inflateInternal(inflater, R.layout.item_group_video_caller_view, null, false, component);
  }

  @NonNull
  public static ItemGroupVideoCallerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupVideoCallerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view under R.layout.item_group_video_caller_view and casts the
    // result to this type.
    return (ItemGroupVideoCallerViewBinding)bind(component, view, R.layout.item_group_video_caller_view);
  }
}

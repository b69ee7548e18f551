/*
 * Typed view holder for activity_pseudo_live_video. It exposes the close button, the
 * exit-fullscreen button and the ExoPlayer PlayerView as final fields and has no bindable
 * variables. The static factories either inflate the layout or wrap a view that already exists,
 * and every path passes this one layout resource to ViewDataBinding.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ActivityPseudoLiveVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView exitFullscreenBtn;

  @NonNull
  public final PlayerView playerView;

  /**
   * The three views arrive already resolved from the inflated tree. _localFieldCount is forwarded
   * so ViewDataBinding can size its tracking of observed objects.
   */
  protected ActivityPseudoLiveVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtn, ImageView exitFullscreenBtn, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.exitFullscreenBtn = exitFullscreenBtn;
    this.playerView = playerView;
  }

  @NonNull
  public static ActivityPseudoLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The tree is attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPseudoLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPseudoLiveVideoBinding>inflateInternal(inflater, R.layout.activity_pseudo_live_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPseudoLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPseudoLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPseudoLiveVideoBinding>inflateInternal(inflater, R.layout.activity_pseudo_live_video, null, false, component);
  }

  /**
   * Wraps an already inflated activity_pseudo_live_video view instead of creating a new one.
   */
  public static ActivityPseudoLiveVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPseudoLiveVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPseudoLiveVideoBinding)bind(component, view, R.layout.activity_pseudo_live_video);
  }
}

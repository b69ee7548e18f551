/*
 * Binds a layout that holds a single PlayerView and exposes it as a field, with no bound
 * variables. Every inflate overload ends in inflateInternal with the item_media_video_exo_player
 * layout, and bind wraps a view that already exists.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Subclasses build instances, and callers get them only through the static inflate and bind
 * methods.
 */
public abstract class ItemMediaVideoExoPlayerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the layout supplies, and marked non-null for
   * callers.
   */
  @NonNull
  public final PlayerView playerView;

  protected ItemMediaVideoExoPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated view is added to
   * root.
   */
  @NonNull
  public static ItemMediaVideoExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaVideoExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so any inflate path produces this same layout.
    return ViewDataBinding.<ItemMediaVideoExoPlayerBinding>inflateInternal(inflater, R.layout.item_media_video_exo_player, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaVideoExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaVideoExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<ItemMediaVideoExoPlayerBinding>inflateInternal(inflater, R.layout.item_media_video_exo_player, null, false, component);
  }

  public static ItemMediaVideoExoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaVideoExoPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning a binding for item_mosaic-free layout
    // item_media_video_exo_player matched against the given view.
    return (ItemMediaVideoExoPlayerBinding)bind(component, view, R.layout.item_media_video_exo_player);
  }
}

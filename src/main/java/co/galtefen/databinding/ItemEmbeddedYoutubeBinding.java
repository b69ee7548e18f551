package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

@SuppressWarnings("unchecked")
public abstract class ItemEmbeddedYoutubeBinding extends ViewDataBinding {
  @NonNull
  public final YouTubePlayerView youtubeVideoView;

  protected ItemEmbeddedYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YouTubePlayerView youtubeVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.youtubeVideoView = youtubeVideoView;
  }

  /**
   * Inflating with the default component; attachToRoot decides whether root becomes the parent or
   * only supplies layout params.
   */
  @NonNull
  public static ItemEmbeddedYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid v4-v13 compatibility issues.
   * This method is deprecated and should not be used or overridden.
   */
  @Deprecated
  @NonNull
  public static ItemEmbeddedYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes item_embedded_youtube is processed as a data binding layout; any other
    // layout id would make the cast fail.
    return (ItemEmbeddedYoutubeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_embedded_youtube, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmbeddedYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid v4-v13 compatibility issues.
   * This method is deprecated and should not be used or overridden.
   */
  @Deprecated
  @NonNull
  public static ItemEmbeddedYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the root view and apply layout params.
    return (ItemEmbeddedYoutubeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_embedded_youtube, null, false, component);
  }

  @NonNull
  public static ItemEmbeddedYoutubeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid v4-v13 compatibility issues.
   * This method is deprecated and should not be used or overridden.
   */
  @Deprecated
  public static ItemEmbeddedYoutubeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an already-inflated view requires that the view came from item_embedded_youtube.
    return (ItemEmbeddedYoutubeBinding)bind(component, view, R.layout.item_embedded_youtube);
  }
}

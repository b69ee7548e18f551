/*
 * Declares the binding for the item_image_video layout, exposing six views: the preview image, the
 * play and fullscreen buttons, an inline container with its loading progress bar, and the root
 * frame. It has no bindable variables, so callers drive these views directly. The static inflate
 * and bind overloads resolve to inflateInternal or the base bind with this layout id. When no
 * component is passed, DataBindingUtil's default component is used.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;

public abstract class ItemImageVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fullscreenBtn;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final StyleableFrameLayout videoInlineContainer;

  @NonNull
  public final ProgressBar videoInlineLoadingProgress;

  @NonNull
  public final StyleableFrameLayout videoRoot;

  /**
   * Only stores the views it is given. The subclass decides which layout slot fills each
   * parameter.
   */
  protected ItemImageVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fullscreenBtn, ImageView imageVideo, ImageView playBtn,
      StyleableFrameLayout videoInlineContainer, ProgressBar videoInlineLoadingProgress,
      StyleableFrameLayout videoRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenBtn = fullscreenBtn;
    this.imageVideo = imageVideo;
    this.playBtn = playBtn;
    this.videoInlineContainer = videoInlineContainer;
    this.videoInlineLoadingProgress = videoInlineLoadingProgress;
    this.videoRoot = videoRoot;
  }

  @NonNull
  public static ItemImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload is still the target of the three-argument form above.
    return ViewDataBinding.<ItemImageVideoBinding>inflateInternal(inflater, R.layout.item_image_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Reached from the one-argument inflate; it inflates with no parent and attachToRoot false.
    return ViewDataBinding.<ItemImageVideoBinding>inflateInternal(inflater, R.layout.item_image_video, null, false, component);
  }

  public static ItemImageVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImageVideoBinding)bind(component, view, R.layout.item_image_video);
  }
}

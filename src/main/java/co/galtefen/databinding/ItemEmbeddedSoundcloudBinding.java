/*
 * Declares the binding for the embedded SoundCloud item layout and exposes its
 * StyleableFrameLayout container as a public field. The layout has no binding variables. The
 * static inflate overloads create an instance for item_embedded_soundcloud with or without a
 * parent, and bind attaches one to an already inflated view. The overloads without a component
 * argument delegate to the deprecated ones with the default binding component.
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
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;

public abstract class ItemEmbeddedSoundcloudBinding extends ViewDataBinding {
  @NonNull
  public final StyleableFrameLayout soundCloudParent;

  protected ItemEmbeddedSoundcloudBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StyleableFrameLayout soundCloudParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.soundCloudParent = soundCloudParent;
  }

  @NonNull
  public static ItemEmbeddedSoundcloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmbeddedSoundcloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return (ItemEmbeddedSoundcloudBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_embedded_soundcloud, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmbeddedSoundcloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmbeddedSoundcloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is detached and the caller adds it where needed.
    return (ItemEmbeddedSoundcloudBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_embedded_soundcloud, null, false, component);
  }

  public static ItemEmbeddedSoundcloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmbeddedSoundcloudBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an inflated view of this layout; the cast holds because the layout maps to this
    // binding class.
    return (ItemEmbeddedSoundcloudBinding)bind(component, view, R.layout.item_embedded_soundcloud);
  }
}

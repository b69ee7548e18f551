/*
 * Declares the bound view holder for the uis_view_image layout: two view references, the item and
 * click listener bound to them, and static factories that either inflate the layout or attach to a
 * view that already exists. Callers get an instance from inflate or bind, then call setItem and
 * setClickListener. The subclass implements the abstract setters and decides when a rebind
 * happens, while the getters here only return the stored fields.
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
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.StyleableGifImageView;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;

public abstract class UisViewImageBinding extends ViewDataBinding {
  @NonNull
  public final StyleableGifImageView image;

  @NonNull
  public final StyleableCardView imageRootLayout;

  /**
   * Read by the click callback at the moment of the click, so whatever value is stored then, null
   * included, is what the listener receives.
   */
  @Bindable
  protected ImageAdIdea mItem;

  @Bindable
  protected IClickableClickListener mClickListener;

  protected UisViewImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableGifImageView image, StyleableCardView imageRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageRootLayout = imageRootLayout;
  }

  public abstract void setItem(@Nullable ImageAdIdea item);

  @Nullable
  public ImageAdIdea getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater.inflate,
   * so with attachToRoot false the root only supplies layout parameters.
   */
  @NonNull
  public static UisViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UisViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UisViewImageBinding>inflateInternal(inflater, R.layout.uis_view_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static UisViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UisViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UisViewImageBinding>inflateInternal(inflater, R.layout.uis_view_image, null, false, component);
  }

  /**
   * Wraps a view already inflated from uis_view_image instead of inflating a new one.
   */
  public static UisViewImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UisViewImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (UisViewImageBinding)bind(component, view, R.layout.uis_view_image);
  }
}

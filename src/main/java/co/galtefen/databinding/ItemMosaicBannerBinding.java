/*
 * Declares the binding contract for a banner tile: one ImageView plus two bindable variables, a
 * click listener and a BannerItem. The setters are abstract, so a concrete subclass decides how a
 * new value reaches the views. The getters only return the last stored value. Inflate and bind
 * overloads all resolve to the item_mosaic_banner layout, as in the other item bindings.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class ItemMosaicBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Held here so getters work. Subclass setters write it and then schedule a rebind.
   */
  @Bindable
  protected IClickableClickListener mClickListener;

  /**
   * The banner entry that is handed to the click listener. It may be null.
   */
  @Bindable
  protected BannerItem mItem;

  /**
   * The image is fixed at construction. The count passed to super gives how many observable fields
   * the binding watches.
   */
  protected ItemMosaicBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * Implementations store the value, mark it dirty and notify listeners for this property.
   */
  public abstract void setClickListener(@Nullable IClickableClickListener ClickListener);

  /**
   * Returns whatever was last set, or null if it was never set.
   */
  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Accepts null. The click path then passes null on to the listener.
   */
  public abstract void setItem(@Nullable BannerItem Item);

  @Nullable
  public BannerItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMosaicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMosaicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload resolves to R.layout.item_mosaic_banner, so callers can't pick another
    // layout.
    return ViewDataBinding.<ItemMosaicBannerBinding>inflateInternal(inflater, R.layout.item_mosaic_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMosaicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMosaicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to any parent. The caller must add the returned root view.
    return ViewDataBinding.<ItemMosaicBannerBinding>inflateInternal(inflater, R.layout.item_mosaic_banner, null, false, component);
  }

  public static ItemMosaicBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMosaicBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_mosaic_banner.
    return (ItemMosaicBannerBinding)bind(component, view, R.layout.item_mosaic_banner);
  }
}

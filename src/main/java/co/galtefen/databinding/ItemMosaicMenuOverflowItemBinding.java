/*
 * Declares the state of one overflow menu row: a single AlsmaActivity held in a protected field
 * with a getter and an abstract setter that the subclass implements. The static inflate helpers
 * build the binding from the item_mosaic_menu_overflow_item layout, and the bind helpers attach it
 * to an already inflated view. The variants without a component argument use DataBindingUtil's
 * default component.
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
import co.galtefen.alsma.data.models.view.AlsmaActivity;

public abstract class ItemMosaicMenuOverflowItemBinding extends ViewDataBinding {
  /**
   * Provides the icon name and symbolic text for the row; it may be null.
   */
  @Bindable
  protected AlsmaActivity mItem;

  protected ItemMosaicMenuOverflowItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable AlsmaActivity Item);

  @Nullable
  public AlsmaActivity getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMosaicMenuOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form; with attachToRoot true, LayoutInflater adds the view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMosaicMenuOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMosaicMenuOverflowItemBinding>inflateInternal(inflater, R.layout.item_mosaic_menu_overflow_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMosaicMenuOverflowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMosaicMenuOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached to any container.
    return ViewDataBinding.<ItemMosaicMenuOverflowItemBinding>inflateInternal(inflater, R.layout.item_mosaic_menu_overflow_item, null, false, component);
  }

  public static ItemMosaicMenuOverflowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMosaicMenuOverflowItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from item_mosaic_menu_overflow_item; the result is cast to this
    // abstract type.
    return (ItemMosaicMenuOverflowItemBinding)bind(component, view, R.layout.item_mosaic_menu_overflow_item);
  }
}

/*
 * Declares the state behind one mosaic link row: a parent LinksItem, a MosaicLinkItem and a click
 * listener. Each is held in a protected field with a public getter and an abstract setter that the
 * subclass implements. The static inflate helpers build the binding from the
 * item_mosaic_links_item layout, and the bind helpers attach it to a view already inflated from
 * that layout. The forms without a component argument pass DataBindingUtil's default component.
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
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.MosaicLinkItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class ItemMosaicLinksItemBinding extends ViewDataBinding {
  /**
   * Supplies the font color used for the row's text and drawable tint; while it is null the bound
   * color stays 0.
   */
  @Bindable
  protected LinksItem mParentItem;

  @Bindable
  protected MosaicLinkItem mItem;

  @Bindable
  protected IClickableClickListener mClickListener;

  protected ItemMosaicLinksItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The setters are abstract so the subclass can mark its dirty bits and request a rebind along
   * with storing the value.
   */
  public abstract void setParentItem(@Nullable LinksItem ParentItem);

  @Nullable
  public LinksItem getParentItem() {
    return mParentItem;
  }

  public abstract void setItem(@Nullable MosaicLinkItem Item);

  @Nullable
  public MosaicLinkItem getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener ClickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemMosaicLinksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form; with attachToRoot true, LayoutInflater adds the new
    // view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMosaicLinksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMosaicLinksItemBinding>inflateInternal(inflater, R.layout.item_mosaic_links_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMosaicLinksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMosaicLinksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<ItemMosaicLinksItemBinding>inflateInternal(inflater, R.layout.item_mosaic_links_item, null, false, component);
  }

  public static ItemMosaicLinksItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMosaicLinksItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view inflated from item_mosaic_links_item; the result is cast to this abstract
    // type.
    return (ItemMosaicLinksItemBinding)bind(component, view, R.layout.item_mosaic_links_item);
  }
}

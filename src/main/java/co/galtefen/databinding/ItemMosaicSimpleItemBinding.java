/*
 * Declares the state of a simple mosaic card row: a StructuredListItem, a View.OnClickListener for
 * the menu icon and an item click listener. Each has a protected field, a getter and an abstract
 * setter that the subclass implements. Five views from the layout are exposed as public final
 * fields for callers to use directly: the divider, image, menu, root card and title. The static
 * inflate helpers build the binding from item_mosaic_simple_item, and the bind helpers attach it
 * to an existing view. The forms without a component argument use the default component.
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
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class ItemMosaicSimpleItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never null afterwards, as are the other view fields below.
   */
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final android.widget.ImageView menu;
  /**
   * The outer StyleableCardView of the row, distinct from the root View passed to the constructor
   * only in its type.
   */
  @NonNull
  public final co.galtefen.alsma.presentation.view.containers.card.StyleableCardView root;
  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
  /**
   * Supplies the title text and is passed to the click listener when the row is clicked.
   */
  @Bindable
  protected StructuredListItem mItem;

  /**
   * When null, the menu icon is hidden; when set, the icon is shown and uses it directly.
   */
  @Bindable
  protected android.view.View.OnClickListener mMenuClickListener;

  @Bindable
  protected IClickableClickListener mClickListener;

  /**
   * The subclass passes the views already mapped from the layout in this order, so the field
   * assignments below must match it.
   */
  protected ItemMosaicSimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View divider, android.widget.ImageView image, android.widget.ImageView menu,
      co.galtefen.alsma.presentation.view.containers.card.StyleableCardView root,
      co.galtefen.alsma.presentation.view.text.AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.image = image;
    this.menu = menu;
    this.root = root;
    this.title = title;
  }

  public abstract void setItem(@Nullable StructuredListItem Item);

  @Nullable
  public StructuredListItem getItem() {
    return mItem;
  }

  public abstract void setMenuClickListener(@Nullable android.view.View.OnClickListener MenuClickListener);

  @Nullable
  public android.view.View.OnClickListener getMenuClickListener() {
    return mMenuClickListener;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener ClickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemMosaicSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form; with attachToRoot true, LayoutInflater adds the view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMosaicSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMosaicSimpleItemBinding>inflateInternal(inflater, R.layout.item_mosaic_simple_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMosaicSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMosaicSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached to any container.
    return ViewDataBinding.<ItemMosaicSimpleItemBinding>inflateInternal(inflater, R.layout.item_mosaic_simple_item, null, false, component);
  }

  public static ItemMosaicSimpleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMosaicSimpleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_mosaic_simple_item; the result is cast to this abstract
    // type.
    return (ItemMosaicSimpleItemBinding)bind(component, view, R.layout.item_mosaic_simple_item);
  }
}

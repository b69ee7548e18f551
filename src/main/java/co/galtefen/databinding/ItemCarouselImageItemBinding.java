/*
 * Typed binding for the item_carousel_image_item layout. It exposes its ImageView and two bindable
 * values: a click listener and a CarouselAdIdeaItem. The subclass implements the setters and
 * stores into the protected fields. The getters return those fields, and the implementation's
 * click handler reads them. The inflate overloads create the layout and the bind overloads wrap an
 * existing view; both default the binding component when none is given.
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
import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class ItemCarouselImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * The implementation calls onItemClick on this listener when the image is clicked, and does
   * nothing while it is null.
   */
  @Bindable
  protected IClickableClickListener mClickListener;

  /**
   * The implementation passes this item to the listener on each click.
   */
  @Bindable
  protected CarouselAdIdea.CarouselAdIdeaItem mItem;

  /**
   * The superclass sets up the root and the local field count before the ImageView is stored.
   */
  protected ItemCarouselImageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setClickListener(IClickableClickListener clickListener);

  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(CarouselAdIdea.CarouselAdIdeaItem item);

  public CarouselAdIdea.CarouselAdIdeaItem getItem() {
    return mItem;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true, using the default binding
   * component.
   */
  @NonNull
  public static ItemCarouselImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_carousel_image_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attach; the caller adds the root view to a parent.
   */
  @NonNull
  public static ItemCarouselImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCarouselImageItemBinding>inflateInternal(inflater, R.layout.item_carousel_image_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static ItemCarouselImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCarouselImageItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCarouselImageItemBinding)bind(component, view, R.layout.item_carousel_image_item);
  }
}

/*
 * Typed binding for the item_carousel_text_item layout. It exposes an AbsTextView and the same two
 * bindable values as the image item binding: a click listener and a CarouselAdIdeaItem. The
 * setters are abstract and are expected to write the protected fields, which the getters return.
 * The static inflate overloads create the layout and the bind overloads wrap an existing view.
 * Both default to DataBindingUtil.getDefaultComponent() when no component is supplied.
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
import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemCarouselTextItemBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView text;

  /**
   * Holds the listener stored by the subclass setter; getClickListener returns it unchanged, null
   * included.
   */
  @Bindable
  protected IClickableClickListener mClickListener;

  /**
   * Holds the item stored by the subclass setter; getItem returns it unchanged, null included.
   */
  @Bindable
  protected CarouselAdIdea.CarouselAdIdeaItem mItem;

  /**
   * The superclass sets up the root and the local field count before the text view found in the
   * layout is stored.
   */
  protected ItemCarouselTextItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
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
  public static ItemCarouselTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_carousel_text_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attach; the caller must add the returned root view to a
   * parent.
   */
  @NonNull
  public static ItemCarouselTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCarouselTextItemBinding>inflateInternal(inflater, R.layout.item_carousel_text_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static ItemCarouselTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout to this binding type.
   */
  @Deprecated
  public static ItemCarouselTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCarouselTextItemBinding)bind(component, view, R.layout.item_carousel_text_item);
  }
}

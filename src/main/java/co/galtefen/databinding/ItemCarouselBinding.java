/*
 * Declares the typed binding for the item_carousel layout. It exposes the constraint layout, card
 * root, indicator container and view pager as public fields, and holds a no-indicator flag and a
 * CarouselContainerStyle for the subclass to render. Instances come from inflate, which builds the
 * views from the layout, or from bind on an existing view. The overloads without a component
 * argument use the data binding default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselContainerStyle;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;

public abstract class ItemCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The subclass fills this from slot 0 of the mapped views.
   */
  @NonNull
  public final StyleableCardView root;

  @NonNull
  public final StyleableLinearLayout selectIndicatorContainer;

  /**
   * Found by id only; no bound expression in the subclass writes to the pager or the constraint
   * layout.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Primitive, so it cannot be null and starts false, which leaves the indicator container visible
   * until set.
   */
  @Bindable
  protected boolean mIsNoIndicator;

  /**
   * Observed by the subclass, so property changes inside the style, not only a new style object,
   * trigger a rebind.
   */
  @Bindable
  protected CarouselContainerStyle mStyle;

  protected ItemCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, StyleableCardView root,
      StyleableLinearLayout selectIndicatorContainer, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.root = root;
    this.selectIndicatorContainer = selectIndicatorContainer;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract so the subclass can raise its dirty bit and request a rebind as well as storing
   * the value.
   */
  public abstract void setIsNoIndicator(boolean isNoIndicator);

  public boolean getIsNoIndicator() {
    return mIsNoIndicator;
  }

  public abstract void setStyle(@Nullable CarouselContainerStyle style);

  @Nullable
  public CarouselContainerStyle getStyle() {
    return mStyle;
  }

  @NonNull
  public static ItemCarouselBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout. With attachToRoot false, the root only supplies layout params.
    return ViewDataBinding.<ItemCarouselBinding>inflateInternal(inflater, R.layout.item_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarouselBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselBinding inflate(LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the caller must place the returned card itself.
    return ViewDataBinding.<ItemCarouselBinding>inflateInternal(inflater, R.layout.item_carousel, null, false, component);
  }

  @NonNull
  public static ItemCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is item_carousel.
    return (ItemCarouselBinding)bind(component, view, R.layout.item_carousel);
  }
}

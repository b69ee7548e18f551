/*
 * Wraps the statistic_filters_clear_btn layout in a typed object that exposes its card background
 * and cross icon and holds one bindable click listener. Callers get an instance from an inflate
 * overload, which inflates the layout, or from bind, which wraps a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil's default component to the overload
 * that takes one. The listener reaches the views only through the abstract setClickListener, which
 * a concrete subclass implements.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;

public abstract class StatisticFiltersClearBtnBinding extends ViewDataBinding {
  @NonNull
  public final StyleableCardView bgFilterItem;

  @NonNull
  public final ImageView crossIcon;

  /**
   * getClickListener reads this field, and only the concrete setter assigns it, so it stays null
   * until a listener is set.
   */
  @Bindable
  protected OnClickListener mClickListener;

  protected StatisticFiltersClearBtnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StyleableCardView bgFilterItem, ImageView crossIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgFilterItem = bgFilterItem;
    this.crossIcon = crossIcon;
  }

  /**
   * Abstract so that the subclass can record the change and schedule a rebind along with storing
   * the value.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static StatisticFiltersClearBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticFiltersClearBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated view is not
    // added to it.
    return ViewDataBinding.<StatisticFiltersClearBtnBinding>inflateInternal(inflater, R.layout.statistic_filters_clear_btn, root, attachToRoot, component);
  }

  @NonNull
  public static StatisticFiltersClearBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticFiltersClearBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached, so the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<StatisticFiltersClearBtnBinding>inflateInternal(inflater, R.layout.statistic_filters_clear_btn, null, false, component);
  }

  public static StatisticFiltersClearBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatisticFiltersClearBtnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view under this layout id and narrows it to this type.
    return (StatisticFiltersClearBtnBinding)bind(component, view, R.layout.statistic_filters_clear_btn);
  }
}

/*
 * Abstract binding for the order_item_shipping_group layout. It exposes thirteen views: the route
 * texts, the connection line and markers, the cost and tax texts, and the status text and
 * indicator. It also holds seven bindable values: a click listener, a view model, the expanded and
 * show-status flags, the status text and color, and dark mode. Each getter reads its protected
 * field directly, while each setter is abstract, so a subclass stores the value and schedules a
 * rebind. The static inflate and bind overloads tie the binding to one layout id.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder;
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel;
import co.galtefen.alsma.presentation.view.VerticalDottedLineView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public abstract class OrderItemShippingGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DefaultFontTextView fromShipping;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final View nextSeparator;

  @NonNull
  public final AbsTextView shipmentCost;

  @NonNull
  public final LinearLayout shipmentCosts;

  @NonNull
  public final AbsTextView shipmentTax;

  @NonNull
  public final ImageView shippingConnectionBottom;

  @NonNull
  public final VerticalDottedLineView shippingConnectionLine;

  @NonNull
  public final ImageView shippingConnectionTop;

  @NonNull
  public final DefaultFontTextView shippingStatus;

  @NonNull
  public final ImageView shippingStatusIndicator;

  @NonNull
  public final DefaultFontTextView toShipping;

  /**
   * Click callback typed by OrderItemViewHolder. Its setter accepts null, so the field may be
   * null.
   */
  @Bindable
  protected OrderItemViewHolder.ShipmentGroupClickListener mShipmentGroupClickListener;

  /**
   * View model for one shipping group. The setter accepts null, so code reading it must allow
   * null.
   */
  @Bindable
  protected OrderItemViewModel.ShippingGroupViewModel mViewModel;

  /**
   * Default false until setIsExpanded is called, and read back only through getIsExpanded.
   */
  @Bindable
  protected boolean mIsExpanded;

  @Bindable
  protected boolean mShowStatus;

  /**
   * Nullable status label text, declared apart from the view model and set through its own setter.
   */
  @Bindable
  protected String mStatusText;

  /**
   * A plain int that stays 0 until setStatusColor is called.
   */
  @Bindable
  protected int mStatusColor;

  /**
   * Default false. Like the other fields, it is written only by the subclass setter, so that each
   * change also triggers a rebind.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * The parameter order must match the subclass's casts from its bindings array, because the types
   * alone cannot tell the views of the same class apart.
   */
  protected OrderItemShippingGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, DefaultFontTextView fromShipping,
      ImageView nextArrow, View nextSeparator, AbsTextView shipmentCost, LinearLayout shipmentCosts,
      AbsTextView shipmentTax, ImageView shippingConnectionBottom,
      VerticalDottedLineView shippingConnectionLine, ImageView shippingConnectionTop,
      DefaultFontTextView shippingStatus, ImageView shippingStatusIndicator,
      DefaultFontTextView toShipping) {
    // The local field count is passed up as given, and each view argument is then stored in its
    // final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fromShipping = fromShipping;
    this.nextArrow = nextArrow;
    this.nextSeparator = nextSeparator;
    this.shipmentCost = shipmentCost;
    this.shipmentCosts = shipmentCosts;
    this.shipmentTax = shipmentTax;
    this.shippingConnectionBottom = shippingConnectionBottom;
    this.shippingConnectionLine = shippingConnectionLine;
    this.shippingConnectionTop = shippingConnectionTop;
    this.shippingStatus = shippingStatus;
    this.shippingStatusIndicator = shippingStatusIndicator;
    this.toShipping = toShipping;
  }

  /**
   * Implementations store the flag and request a rebind. The same holds for each abstract setter
   * below.
   */
  public abstract void setIsExpanded(boolean isExpanded);

  /**
   * Accepts null, which the subclass must handle when it binds view model values.
   */
  public abstract void setViewModel(@Nullable OrderItemViewModel.ShippingGroupViewModel viewModel);

  public OrderItemViewHolder.ShipmentGroupClickListener getShipmentGroupClickListener() {
    return mShipmentGroupClickListener;
  }

  /**
   * Accepts null, so a binding can be left without a click callback.
   */
  public abstract void setShipmentGroupClickListener(
      @Nullable OrderItemViewHolder.ShipmentGroupClickListener shipmentGroupClickListener);

  public OrderItemViewModel.ShippingGroupViewModel getViewModel() {
    return mViewModel;
  }

  public boolean getIsExpanded() {
    return mIsExpanded;
  }

  public boolean getShowStatus() {
    return mShowStatus;
  }

  public abstract void setShowStatus(boolean showStatus);

  public String getStatusText() {
    return mStatusText;
  }

  /**
   * Accepts null for the status text.
   */
  public abstract void setStatusText(@Nullable String statusText);

  public int getStatusColor() {
    return mStatusColor;
  }

  public abstract void setStatusColor(int statusColor);

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static OrderItemShippingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderItemShippingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only if attachToRoot is true, and returns its
    // binding.
    return ViewDataBinding.<OrderItemShippingGroupBinding>inflateInternal(inflater, R.layout.order_item_shipping_group, root, attachToRoot, component);
  }

  @NonNull
  public static OrderItemShippingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderItemShippingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached view with no parent layout params.
    return ViewDataBinding.<OrderItemShippingGroupBinding>inflateInternal(inflater, R.layout.order_item_shipping_group, null, false, component);
  }

  public static OrderItemShippingGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderItemShippingGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for an existing view of this layout.
    return (OrderItemShippingGroupBinding)bind(component, view, R.layout.order_item_shipping_group);
  }
}

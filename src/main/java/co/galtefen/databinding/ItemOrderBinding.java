/*
 * Declares the typed handle for one order row in the marketplace list. It holds references to the
 * twelve views of the item_order layout, six bindable inputs with getters, and static entry points
 * that inflate or bind that layout. A subclass supplies the setters and the view writes; this
 * class only holds the views and the last values passed in. Callers inflate or bind a row, then
 * set the view model, both texts, the status color, the dark-mode flag and the shipment-group
 * listener.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder;
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public abstract class ItemOrderBinding extends ViewDataBinding {
  /**
   * Barriers are layout helpers that position other views and hold no data.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final DefaultFontTextView collapsedOrderInfoLine;

  @NonNull
  public final DefaultFontTextView manageBtn;

  @NonNull
  public final ImageView nextImageBtn;

  @NonNull
  public final DefaultFontTextView orderName;

  @NonNull
  public final DefaultFontTextView orderPrice;

  @NonNull
  public final DefaultFontTextView orderPriceWithManage;

  @NonNull
  public final DefaultFontTextView orderStatus;

  @NonNull
  public final LinearLayout shippingGroupContainer;

  @NonNull
  public final ImageView statusIndicator;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final DefaultFontTextView vendorName;

  @Bindable
  protected OrderItemViewModel mViewModel;

  @Bindable
  protected String mInfoLine;

  @Bindable
  protected OrderItemViewHolder.ShipmentGroupClickListener mShipmentGroupClickListener;

  @Bindable
  protected String mOrderStatusText;

  /**
   * Primitive inputs default to 0 and false until their setters run, whereas the reference inputs
   * default to null.
   */
  @Bindable
  protected int mOrderStatusColor;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Views arrive in the same order as the fields. _localFieldCount is how many observable inputs
   * the subclass tracks.
   */
  protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier2, DefaultFontTextView collapsedOrderInfoLine, DefaultFontTextView manageBtn,
      ImageView nextImageBtn, DefaultFontTextView orderName, DefaultFontTextView orderPrice,
      DefaultFontTextView orderPriceWithManage, DefaultFontTextView orderStatus,
      LinearLayout shippingGroupContainer, ImageView statusIndicator, Barrier titleBarrier,
      DefaultFontTextView vendorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier2 = barrier2;
    this.collapsedOrderInfoLine = collapsedOrderInfoLine;
    this.manageBtn = manageBtn;
    this.nextImageBtn = nextImageBtn;
    this.orderName = orderName;
    this.orderPrice = orderPrice;
    this.orderPriceWithManage = orderPriceWithManage;
    this.orderStatus = orderStatus;
    this.shippingGroupContainer = shippingGroupContainer;
    this.statusIndicator = statusIndicator;
    this.titleBarrier = titleBarrier;
    this.vendorName = vendorName;
  }

  public abstract void setViewModel(@Nullable OrderItemViewModel viewModel);

  @Nullable
  public OrderItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setInfoLine(@Nullable String infoLine);

  @Nullable
  public String getInfoLine() {
    return mInfoLine;
  }

  public abstract void setShipmentGroupClickListener(@Nullable OrderItemViewHolder.ShipmentGroupClickListener shipmentGroupClickListener);

  @Nullable
  public OrderItemViewHolder.ShipmentGroupClickListener getShipmentGroupClickListener() {
    return mShipmentGroupClickListener;
  }

  public abstract void setOrderStatusText(@Nullable String orderStatusText);

  @Nullable
  public String getOrderStatusText() {
    return mOrderStatusText;
  }

  public abstract void setOrderStatusColor(int orderStatusColor);

  public int getOrderStatusColor() {
    return mOrderStatusColor;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  /**
   * Delegates with DataBindingUtil's default component. When attachToRoot is true, the row is
   * added to root at once.
   */
  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_order and returns its binding, typed through the explicit type
    // argument.
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, root, attachToRoot, component);
  }

  /**
   * With no parent given, the inflated root receives no LayoutParams from a container.
   */
  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_order instead of inflating a new one.
   */
  public static ItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view belongs to item_order.
    return (ItemOrderBinding)bind(component, view, R.layout.item_order);
  }
}

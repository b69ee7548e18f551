/*
 * Declares the binding contract for the fees sheet: six view references, including a Barrier and a
 * LinearLayout for payment schemes, and four bindable values. A concrete subclass implements the
 * abstract setters to update the views. The getters here only return the stored value. Instances
 * come from the inflate overloads or from bind on a view already inflated from item_sheet_fees.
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
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public abstract class ItemSheetFeesBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barr;

  @NonNull
  public final ImageView deliveryTruckImage;

  @NonNull
  public final LinearLayout paymentSchemesContainer;

  @NonNull
  public final DefaultFontTextView shipmentCost;

  @NonNull
  public final DefaultFontTextView tax;

  @NonNull
  public final DefaultFontTextView title;

  /**
   * These are the last values handed to the setters. The getters return them as they are, null or
   * false before the first set.
   */
  @Bindable
  protected String mTaxes;

  @Bindable
  protected String mShipmentFee;

  @Bindable
  protected boolean mHasPaymentOptionsBlock;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Receives views that the subclass has already resolved and cast. The parameter order must match
   * what the subclass passes, or the wrong view lands in each field.
   */
  protected ItemSheetFeesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barr, ImageView deliveryTruckImage, LinearLayout paymentSchemesContainer,
      DefaultFontTextView shipmentCost, DefaultFontTextView tax, DefaultFontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barr = barr;
    this.deliveryTruckImage = deliveryTruckImage;
    this.paymentSchemesContainer = paymentSchemesContainer;
    this.shipmentCost = shipmentCost;
    this.tax = tax;
    this.title = title;
  }

  public abstract void setTaxes(String taxes);

  /**
   * Reads the stored string only; it never reads the tax view's text.
   */
  public String getTaxes() {
    return this.mTaxes;
  }

  public abstract void setShipmentFee(String shipmentFee);

  public String getShipmentFee() {
    return this.mShipmentFee;
  }

  public abstract void setHasPaymentOptionsBlock(boolean hasPaymentOptionsBlock);

  public boolean getHasPaymentOptionsBlock() {
    return this.mHasPaymentOptionsBlock;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return this.mDarkModeEnable;
  }

  /**
   * Overloads without a component use the default one from DataBindingUtil. The deprecated
   * overloads that take a component do the actual inflation.
   */
  @NonNull
  public static ItemSheetFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSheetFeesBinding)ViewDataBinding.<ItemSheetFeesBinding>inflateInternal(inflater, R.layout.item_sheet_fees, root, attachToRoot, component);
  }

  /**
   * Creates the layout with no parent and unattached, so the caller must place the returned root.
   */
  @NonNull
  public static ItemSheetFeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSheetFeesBinding)ViewDataBinding.<ItemSheetFeesBinding>inflateInternal(inflater, R.layout.item_sheet_fees, null, false, component);
  }

  /**
   * Attaches a binding to an existing view. The cast relies on that view having come from
   * item_sheet_fees.
   */
  public static ItemSheetFeesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetFeesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSheetFeesBinding)bind(component, view, R.layout.item_sheet_fees);
  }
}

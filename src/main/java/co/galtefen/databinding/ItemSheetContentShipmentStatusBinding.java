/*
 * Declares the binding contract for the shipment status row. It holds five view references taken
 * from the inflated layout and five bindable values, each with a plain getter. The setters are
 * abstract, and a concrete subclass implements them to push each value into the views. Callers get
 * an instance through inflate or bind and then call the setters. The getters only return the last
 * stored value and never read the views.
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
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public abstract class ItemSheetContentShipmentStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView circle;

  @NonNull
  public final ImageView manageArrow;

  @NonNull
  public final DefaultFontTextView manageBtn;

  @NonNull
  public final DefaultFontTextView referenceIdTextView;

  @NonNull
  public final DefaultFontTextView statusText;

  /**
   * The protected fields below are written by the subclass setters and read by the getters. Until
   * a setter runs they hold their Java defaults: false, 0 or null.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected int mStatusColor;

  @Bindable
  protected boolean mIsVendor;

  @Bindable
  protected String mStatusName;

  @Bindable
  protected String mStatusReferenceId;

  /**
   * Receives views that the subclass has already found and cast, and passes _localFieldCount to
   * the base class unchanged. The parameter order must match the order the subclass passes them
   * in.
   */
  protected ItemSheetContentShipmentStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView circle, ImageView manageArrow,
      DefaultFontTextView manageBtn, DefaultFontTextView referenceIdTextView,
      DefaultFontTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circle = circle;
    this.manageArrow = manageArrow;
    this.manageBtn = manageBtn;
    this.referenceIdTextView = referenceIdTextView;
    this.statusText = statusText;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  /**
   * Returns the stored flag, not anything read back from a view.
   */
  public boolean getDarkModeEnable() {
    return this.mDarkModeEnable;
  }

  public abstract void setStatusColor(int statusColor);

  public int getStatusColor() {
    return this.mStatusColor;
  }

  public abstract void setIsVendor(boolean isVendor);

  public boolean getIsVendor() {
    return this.mIsVendor;
  }

  public abstract void setStatusName(String statusName);

  public String getStatusName() {
    return this.mStatusName;
  }

  public abstract void setStatusReferenceId(String statusReferenceId);

  public String getStatusReferenceId() {
    return this.mStatusReferenceId;
  }

  /**
   * Uses the default binding component and passes root and attachToRoot through unchanged to the
   * inflation of item_sheet_content_shipment_status.
   */
  @NonNull
  public static ItemSheetContentShipmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation for the overload above. The result is cast to this type, which holds
   * because the layout id is fixed.
   */
  @NonNull
  @Deprecated
  public static ItemSheetContentShipmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSheetContentShipmentStatusBinding)ViewDataBinding.<ItemSheetContentShipmentStatusBinding>inflateInternal(inflater, R.layout.item_sheet_content_shipment_status, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ItemSheetContentShipmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetContentShipmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSheetContentShipmentStatusBinding)ViewDataBinding.<ItemSheetContentShipmentStatusBinding>inflateInternal(inflater, R.layout.item_sheet_content_shipment_status, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this same layout. The cast relies on the
   * view having come from that layout id.
   */
  public static ItemSheetContentShipmentStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetContentShipmentStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSheetContentShipmentStatusBinding)bind(component, view, R.layout.item_sheet_content_shipment_status);
  }
}

/*
 * Declares the public face of the shipment sheet binding: the container view, the nested binding
 * of the included status layout, six bindable values with getters, and abstract setters that a
 * subclass implements to schedule a rebind. Static factories inflate the sheet_content_shipment
 * layout or attach to an already inflated root. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads that take one.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class SheetContentShipmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ItemSheetContentShipmentStatusBinding statusContainer;

  /**
   * The backing fields are protected so subclass setters write them directly; each getter returns
   * the last value set, not what a view currently shows.
   */
  @Bindable
  protected boolean mShowStatus;

  @Bindable
  protected String mStatusName;

  @Bindable
  protected int mStatusColor;

  @Bindable
  protected String mStatusReferenceId;

  @Bindable
  protected boolean mIsVendor;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the two views are taken
   * from the bindings array the subclass builds.
   */
  protected SheetContentShipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ItemSheetContentShipmentStatusBinding statusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.statusContainer = statusContainer;
  }

  public abstract void setShowStatus(boolean showStatus);

  public boolean getShowStatus() {
    return mShowStatus;
  }

  public abstract void setStatusName(String statusName);

  public String getStatusName() {
    return mStatusName;
  }

  public abstract void setStatusColor(int statusColor);

  public int getStatusColor() {
    return mStatusColor;
  }

  public abstract void setStatusReferenceId(String statusReferenceId);

  public String getStatusReferenceId() {
    return mStatusReferenceId;
  }

  public abstract void setIsVendor(boolean isVendor);

  public boolean getIsVendor() {
    return mIsVendor;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public static SheetContentShipmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot has the usual LayoutInflater meaning: true adds the inflated view to root,
    // false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetContentShipmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<SheetContentShipmentBinding>inflateInternal(inflater, R.layout.sheet_content_shipment, root, attachToRoot, component);
  }

  public static SheetContentShipmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetContentShipmentBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent, so the root's layout params from the layout resource are not
    // applied until the view is added somewhere.
    return ViewDataBinding.<SheetContentShipmentBinding>inflateInternal(inflater, R.layout.sheet_content_shipment, null, false, component);
  }

  public static SheetContentShipmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetContentShipmentBinding bind(View view, Object component) {
    // The view must be the root of a sheet_content_shipment layout, or the cast to this type
    // fails.
    return (SheetContentShipmentBinding)bind(component, view, R.layout.sheet_content_shipment);
  }
}

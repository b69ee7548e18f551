/*
 * Abstract binding for the order_item_coupon_code layout. It exposes an edit text and a read-only
 * text view, and holds one bindable darkModeEnable flag. The getter reads that field directly,
 * while the abstract setter lets the concrete subclass store the value and schedule a rebind. The
 * static inflate and bind overloads delegate to ViewDataBinding for this layout id.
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
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class OrderItemCouponCodeBinding extends ViewDataBinding {
  @NonNull
  public final AbsEditText editText;

  @NonNull
  public final AbsTextView viewText;

  /**
   * Written only through the subclass setter, which also marks it dirty. Assigning it directly
   * would change what the getter returns without any rebind. Defaults to false.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  protected OrderItemCouponCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsEditText editText, AbsTextView viewText) {
    // The local field count is passed up unchanged. The view references below are the ones the
    // subclass cast from its bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.viewText = viewText;
  }

  /**
   * Implementations must store the value in mDarkModeEnable, flag it dirty and request a rebind,
   * so the colors follow the new mode.
   */
  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static OrderItemCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderItemCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding for the new view.
    return ViewDataBinding.<OrderItemCouponCodeBinding>inflateInternal(inflater, R.layout.order_item_coupon_code, root, attachToRoot, component);
  }

  @NonNull
  public static OrderItemCouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderItemCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached view with no parent layout params.
    return ViewDataBinding.<OrderItemCouponCodeBinding>inflateInternal(inflater, R.layout.order_item_coupon_code, null, false, component);
  }

  public static OrderItemCouponCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderItemCouponCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for an existing view of this layout.
    return (OrderItemCouponCodeBinding)bind(component, view, R.layout.order_item_coupon_code);
  }
}

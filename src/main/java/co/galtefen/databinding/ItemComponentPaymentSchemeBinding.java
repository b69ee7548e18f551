/*
 * Declares the typed handle for the item_component_payment_scheme layout: references to its
 * container and next-arrow views, and one bindable dark-mode flag. Instances come from the static
 * inflate and bind factories, which resolve the layout through ViewDataBinding. The enclosing item
 * binding holds one and passes its own dark-mode flag in through setDarkModeEnable, whose
 * implementation stores the value in mDarkModeEnable and schedules a rebind.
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

public abstract class ItemComponentPaymentSchemeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView nextArrowView;

  /**
   * Read back by getDarkModeEnable; it stays false until a value is set.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Stores the two views as given; the local field count tells the base class how many observed
   * fields to track.
   */
  protected ItemComponentPaymentSchemeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView nextArrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nextArrowView = nextArrowView;
  }

  /**
   * Implementations store the flag and schedule a rebind of the background instead of changing it
   * at once.
   */
  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  /**
   * Uses the default binding component and funnels into the explicit-component overload.
   */
  @NonNull
  public static ItemComponentPaymentSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComponentPaymentSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemComponentPaymentSchemeBinding>inflateInternal(inflater, R.layout.item_component_payment_scheme, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComponentPaymentSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the row is not attached anywhere.
   */
  @NonNull
  @Deprecated
  public static ItemComponentPaymentSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemComponentPaymentSchemeBinding>inflateInternal(inflater, R.layout.item_component_payment_scheme, null, false, component);
  }

  /**
   * The view must be the root of an already inflated item_component_payment_scheme layout; the
   * cast below fails otherwise.
   */
  public static ItemComponentPaymentSchemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComponentPaymentSchemeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemComponentPaymentSchemeBinding)bind(component, view, R.layout.item_component_payment_scheme);
  }
}

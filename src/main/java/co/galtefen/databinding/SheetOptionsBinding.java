/*
 * Declares the five views and the darkModeEnable property of the sheet_options layout, plus static
 * factories that inflate that layout or bind an existing view tree to it. A subclass fills the
 * view fields through the constructor and implements setDarkModeEnable. The inflate and bind
 * overloads without a component argument forward to the ones that take one, passing
 * DataBindingUtil.getDefaultComponent().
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

public abstract class SheetOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final ImageView imageMoveToShipping;

  @NonNull
  public final ImageView imageRemoveOrder;

  @NonNull
  public final LinearLayout moveToSg;

  @NonNull
  public final LinearLayout removeFromOrder;

  /**
   * Holds the last value given to setDarkModeEnable; getDarkModeEnable returns it, and
   * SheetOptionsBindingImpl reads it when binding colors.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Stores the views the subclass takes from its bindings array. The fields are final, so they
   * keep these views for the life of the binding.
   */
  protected SheetOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cancel, ImageView imageMoveToShipping, ImageView imageRemoveOrder,
      LinearLayout moveToSg, LinearLayout removeFromOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.imageMoveToShipping = imageMoveToShipping;
    this.imageRemoveOrder = imageRemoveOrder;
    this.moveToSg = moveToSg;
    this.removeFromOrder = removeFromOrder;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static SheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters and becomes the parent of the inflated
    // layout only if attachToRoot is true.
    return ViewDataBinding.<SheetOptionsBinding>inflateInternal(inflater, R.layout.sheet_options, root, attachToRoot, component);
  }

  @NonNull
  public static SheetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<SheetOptionsBinding>inflateInternal(inflater, R.layout.sheet_options, null, false, component);
  }

  public static SheetOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SheetOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view tree was inflated from R.layout.sheet_options.
    return (SheetOptionsBinding)bind(component, view, R.layout.sheet_options);
  }
}

/*
 * Exposes the add-to-cart success dialog layout as a binding whose only view field is its
 * StyleableConstraintLayout root. The inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads hand the layout
 * resource to the library's inflate or bind helpers, and the concrete subclass fills rootView
 * through the protected constructor.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;

public abstract class DialogAddToCartSuccessBinding extends ViewDataBinding {
  @NonNull
  public final StyleableConstraintLayout rootView;

  protected DialogAddToCartSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  @NonNull
  public static DialogAddToCartSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows the usual LayoutInflater rule: when true the new views are added to
    // root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddToCartSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddToCartSuccessBinding>inflateInternal(inflater, R.layout.dialog_add_to_cart_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddToCartSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddToCartSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view is returned unattached and takes no layout
    // parameters from a parent.
    return ViewDataBinding.<DialogAddToCartSuccessBinding>inflateInternal(inflater, R.layout.dialog_add_to_cart_success, null, false, component);
  }

  public static DialogAddToCartSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddToCartSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_add_to_cart_success.
    return (DialogAddToCartSuccessBinding)bind(component, view, R.layout.dialog_add_to_cart_success);
  }
}

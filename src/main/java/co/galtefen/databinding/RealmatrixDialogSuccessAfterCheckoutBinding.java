/*
 * Holds the four views of the realmatrix_dialog_success_after_checkout layout, a close image and
 * three AbsTextView fields. It has no bindable variables, so nothing is rebound from data and
 * callers use the views directly. The inflate and bind overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones. Those call
 * ViewDataBinding with the layout id and cast the result.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class RealmatrixDialogSuccessAfterCheckoutBinding extends ViewDataBinding {
  public final ImageView close;

  public final AbsTextView message;

  public final AbsTextView myWorkspace;

  public final AbsTextView shoppingHistory;

  /**
   * Assigns the supplied views without any checks and forwards the binding component, root and
   * field count to ViewDataBinding.
   */
  protected RealmatrixDialogSuccessAfterCheckoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, AbsTextView message, AbsTextView myWorkspace,
      AbsTextView shoppingHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.message = message;
    this.myWorkspace = myWorkspace;
    this.shoppingHistory = shoppingHistory;
  }

  public static RealmatrixDialogSuccessAfterCheckoutBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RealmatrixDialogSuccessAfterCheckoutBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return (RealmatrixDialogSuccessAfterCheckoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.realmatrix_dialog_success_after_checkout, root, attachToRoot, component);
  }

  public static RealmatrixDialogSuccessAfterCheckoutBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RealmatrixDialogSuccessAfterCheckoutBinding inflate(
      LayoutInflater inflater, Object component) {
    // A null parent and false attach return the root view detached from any container.
    return (RealmatrixDialogSuccessAfterCheckoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.realmatrix_dialog_success_after_checkout, null, false, component);
  }

  public static RealmatrixDialogSuccessAfterCheckoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RealmatrixDialogSuccessAfterCheckoutBinding bind(View view,
      Object component) {
    // Wraps an existing view tree for this layout rather than inflating a new one.
    return (RealmatrixDialogSuccessAfterCheckoutBinding)bind(component, view, R.layout.realmatrix_dialog_success_after_checkout);
  }
}

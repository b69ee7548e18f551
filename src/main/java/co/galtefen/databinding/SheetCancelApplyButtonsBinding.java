/*
 * Declares the binding for the sheet_cancel_apply_buttons layout, exposing the apply and cancel
 * text views, a constraint guideline and a separator view. Static inflate overloads create the
 * layout, attached to a parent or detached, and bind overloads wrap a view that is already
 * inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent() to deprecated
 * overloads that hand R.layout.sheet_cancel_apply_buttons to ViewDataBinding.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public abstract class SheetCancelApplyButtonsBinding extends ViewDataBinding {
  public final DefaultFontTextView applyButton;

  public final DefaultFontTextView cancelButton;

  public final Guideline guideline6;

  public final View separator;

  /**
   * All four fields are final and assigned here, so a subclass must supply them in the order
   * apply, cancel, guideline, separator.
   */
  protected SheetCancelApplyButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DefaultFontTextView applyButton, DefaultFontTextView cancelButton,
      Guideline guideline6, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.guideline6 = guideline6;
    this.separator = separator;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the new
   * hierarchy.
   */
  @NonNull
  public static SheetCancelApplyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal, which inflates this layout id and returns the typed binding.
   */
  @NonNull
  @Deprecated
  public static SheetCancelApplyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SheetCancelApplyButtonsBinding>inflateInternal(inflater, R.layout.sheet_cancel_apply_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static SheetCancelApplyButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated views are never attached here.
   */
  @NonNull
  @Deprecated
  public static SheetCancelApplyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SheetCancelApplyButtonsBinding>inflateInternal(inflater, R.layout.sheet_cancel_apply_buttons, null, false, component);
  }

  /**
   * Use for a view already inflated from sheet_cancel_apply_buttons; no new views are created.
   */
  @NonNull
  public static SheetCancelApplyButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the inherited bind for this layout id to the abstract type.
   */
  @NonNull
  @Deprecated
  public static SheetCancelApplyButtonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SheetCancelApplyButtonsBinding)bind(component, view, R.layout.sheet_cancel_apply_buttons);
  }
}

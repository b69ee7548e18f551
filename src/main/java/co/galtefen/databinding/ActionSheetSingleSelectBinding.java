/*
 * Abstract binding for the single-select sheet layout, holding its two views as final fields that
 * a subclass fills. Every inflate and bind overload ends in inflateInternal or bind with
 * R.layout.action_sheet_single_select. The overloads without a component pass DataBindingUtil's
 * default one.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;

/**
 * Binding for the single-select action sheet: a close button and the list of choices.
 */
public abstract class ActionSheetSingleSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView list;

  /**
   * Views arrive already found by the subclass; the local field count goes straight to
   * ViewDataBinding.
   */
  protected ActionSheetSingleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.list = list;
  }

  @NonNull
  public static ActionSheetSingleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout parameters; the view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionSheetSingleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionSheetSingleSelectBinding>inflateInternal(inflater, R.layout.action_sheet_single_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActionSheetSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionSheetSingleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attaching, so the returned root gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActionSheetSingleSelectBinding>inflateInternal(inflater, R.layout.action_sheet_single_select, null, false, component);
  }

  public static ActionSheetSingleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionSheetSingleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (ActionSheetSingleSelectBinding)bind(component, view, R.layout.action_sheet_single_select);
  }
}

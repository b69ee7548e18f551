/*
 * Declares the binding contract for the item_top_filter_overflow_text_only layout: one bindable
 * StructuredListItem, read through getItem and written by an abstract setItem, plus static
 * factories. Each inflate or bind overload without a component argument fills in DataBindingUtil's
 * default component. It then delegates to its deprecated counterpart, which inflates or binds that
 * layout resource and casts the result to this type.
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

import co.galtefen.alsma.data.model.StructuredListItem;

public abstract class ItemTopFilterOverflowTextOnlyBinding extends ViewDataBinding {
  /**
   * Only a subclass's setItem writes this field; getItem just reads it, so it stays null until
   * setItem runs.
   */
  @Bindable
  protected StructuredListItem mItem;

  protected ItemTopFilterOverflowTextOnlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable StructuredListItem item);

  @Nullable
  public StructuredListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemTopFilterOverflowTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopFilterOverflowTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot go straight to the inflation, so with attachToRoot false the new
    // root is not added to root.
    return ViewDataBinding.<ItemTopFilterOverflowTextOnlyBinding>inflateInternal(inflater, co.galtefen.R.layout.item_top_filter_overflow_text_only, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopFilterOverflowTextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopFilterOverflowTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached from any parent.
    return ViewDataBinding.<ItemTopFilterOverflowTextOnlyBinding>inflateInternal(inflater, co.galtefen.R.layout.item_top_filter_overflow_text_only, null, false, component);
  }

  public static ItemTopFilterOverflowTextOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopFilterOverflowTextOnlyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already exists from this layout instead of inflating a new one.
    return (ItemTopFilterOverflowTextOnlyBinding)bind(component, view, co.galtefen.R.layout.item_top_filter_overflow_text_only);
  }
}

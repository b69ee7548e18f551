/*
 * Declares the typed binding for the item_calendar_action_overflow_item layout, which holds one
 * ParamStatus item for the subclass to render. Callers get an instance in one of two ways: inflate
 * overloads build the views from the layout, and bind attaches to an existing view. They then hand
 * over the item through setItem. Each overload without a component argument forwards to its
 * component-taking twin, passing the data binding default component.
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
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;

public abstract class ItemCalendarActionOverflowItemBinding extends ViewDataBinding {
  /**
   * Last value passed to setItem. Only the subclass writes it, and getItem returns it as stored,
   * so it may be null.
   */
  @Bindable
  protected AlsmaActivityParams.ParamStatus mItem;

  protected ItemCalendarActionOverflowItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left abstract so the subclass can raise its dirty bit and request a rebind as well as storing
   * the value.
   */
  public abstract void setItem(@Nullable AlsmaActivityParams.ParamStatus item);

  @Nullable
  public AlsmaActivityParams.ParamStatus getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCalendarActionOverflowItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarActionOverflowItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the views from the layout resource and wraps them in this binding. With attachToRoot
    // false, the root only supplies layout params.
    return ViewDataBinding.<ItemCalendarActionOverflowItemBinding>inflateInternal(inflater, R.layout.item_calendar_action_overflow_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarActionOverflowItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarActionOverflowItemBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view comes back unattached, and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<ItemCalendarActionOverflowItemBinding>inflateInternal(inflater, R.layout.item_calendar_action_overflow_item, null, false, component);
  }

  @NonNull
  public static ItemCalendarActionOverflowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarActionOverflowItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_calendar_action_overflow_item.
    return (ItemCalendarActionOverflowItemBinding)bind(component, view, R.layout.item_calendar_action_overflow_item);
  }
}

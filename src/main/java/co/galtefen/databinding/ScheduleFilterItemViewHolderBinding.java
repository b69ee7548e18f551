/*
 * Declares a binding for the schedule_filter_item_view_holder layout that exposes no views and no
 * variables, only what ViewDataBinding itself provides. Its static factories either inflate that
 * layout or wrap a view that is already inflated. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload that names
 * R.layout.schedule_filter_item_view_holder.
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

public abstract class ScheduleFilterItemViewHolderBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight to ViewDataBinding; the implementing class supplies 0.
   */
  protected ScheduleFilterItemViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ScheduleFilterItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal, which inflates this layout id and returns the typed binding for
   * it.
   */
  @NonNull
  @Deprecated
  public static ScheduleFilterItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScheduleFilterItemViewHolderBinding>inflateInternal(inflater, R.layout.schedule_filter_item_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ScheduleFilterItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ScheduleFilterItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScheduleFilterItemViewHolderBinding>inflateInternal(inflater, R.layout.schedule_filter_item_view_holder, null, false, component);
  }

  @NonNull
  public static ScheduleFilterItemViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the inherited bind for this layout id to the abstract binding type.
   */
  @NonNull
  @Deprecated
  public static ScheduleFilterItemViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ScheduleFilterItemViewHolderBinding)bind(component, view, R.layout.schedule_filter_item_view_holder);
  }
}

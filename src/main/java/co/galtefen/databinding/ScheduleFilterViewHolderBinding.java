/*
 * Declares the binding for the schedule_filter_view_holder layout and exposes its LinearLayout
 * scheduleContainer to callers. The static inflate overloads create the layout, either under a
 * parent and attached to it or detached, and the bind overloads wrap an existing view. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() through the deprecated overloads
 * to ViewDataBinding with R.layout.schedule_filter_view_holder.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class ScheduleFilterViewHolderBinding extends ViewDataBinding {
  /**
   * Final reference handed in by the subclass constructor; it stays the same view for the life of
   * the binding.
   */
  public final LinearLayout scheduleContainer;

  /**
   * Stores the container only after ViewDataBinding has been set up with the root and local field
   * count.
   */
  protected ScheduleFilterViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout scheduleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleContainer = scheduleContainer;
  }

  @NonNull
  public static ScheduleFilterViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives layout parameters and, with attachToRoot true, receives the inflated hierarchy as a
   * child.
   */
  @NonNull
  @Deprecated
  public static ScheduleFilterViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScheduleFilterViewHolderBinding>inflateInternal(inflater, R.layout.schedule_filter_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ScheduleFilterViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always passes a null parent and false, so the result is never attached to anything.
   */
  @NonNull
  @Deprecated
  public static ScheduleFilterViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScheduleFilterViewHolderBinding>inflateInternal(inflater, R.layout.schedule_filter_view_holder, null, false, component);
  }

  /**
   * For a view already inflated from this layout; no new views are created.
   */
  @NonNull
  public static ScheduleFilterViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScheduleFilterViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ScheduleFilterViewHolderBinding)bind(component, view, R.layout.schedule_filter_view_holder);
  }
}

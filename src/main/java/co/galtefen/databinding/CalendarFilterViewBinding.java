/*
 * Binding for the calendar_filter_view layout that exposes only its CalendarView and has no
 * bindable variables. Every factory overload funnels into inflateInternal or bind with that layout
 * id, and uses the default component unless one is supplied.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class CalendarFilterViewBinding extends ViewDataBinding {
  /**
   * Captured once at construction and never reassigned.
   */
  @NonNull
  public final CalendarView calendarView;

  protected CalendarFilterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
  }

  @NonNull
  public static CalendarFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static CalendarFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; the calendar view is not
    // added to it.
    return ViewDataBinding.<CalendarFilterViewBinding>inflateInternal(inflater, R.layout.calendar_filter_view, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static CalendarFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the result carries no parent-derived layout parameters.
    return ViewDataBinding.<CalendarFilterViewBinding>inflateInternal(inflater, R.layout.calendar_filter_view, null, false, component);
  }

  @NonNull
  public static CalendarFilterViewBinding bind(@NonNull View view) {
    // Adds the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static CalendarFilterViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should come from calendar_filter_view; the result is cast to this binding
    // type.
    return (CalendarFilterViewBinding)bind(component, view, R.layout.calendar_filter_view);
  }
}

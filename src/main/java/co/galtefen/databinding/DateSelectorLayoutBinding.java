/*
 * Typed view holder for the date selector layout: a month header with back, next and calendar
 * buttons, a week-day pager, and seven short weekday labels. The constructor only stores the view
 * references it is handed, and subclasses supply setClickListener. The static inflate and bind
 * methods all resolve to ViewDataBinding.inflateInternal or bind for
 * R.layout.date_selector_layout. They differ only in whether a parent, an attach flag or a binding
 * component is passed, and the shorter forms fill in DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterDateSelectorToolbar;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class DateSelectorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCalendar;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final AbsTextView currentMonthText;

  @NonNull
  public final AbsTextView fridayShortLabel;

  @NonNull
  public final AbsTextView mondayShortLabel;

  @NonNull
  public final LinearLayout monthInfoContainer;

  @NonNull
  public final AbsTextView saturdayShortLabel;

  @NonNull
  public final AbsTextView sundayShortLabel;

  @NonNull
  public final AbsTextView thursdayShortLabel;

  @NonNull
  public final AbsTextView tuesdayShortLabel;

  @NonNull
  public final AbsTextView wednesdayShortLabel;

  @NonNull
  public final FrameLayout weekDaysFrame;

  @NonNull
  public final LinearLayout weekDaysNamesContainer;

  @NonNull
  public final ViewPager weekDaysViewPager;

  @Bindable
  protected FilterDateSelectorToolbar.IFilterDateSelectorActions mClickListener;

  /**
   * _localFieldCount is the number of observable objects the subclass will watch; each view
   * argument is stored as given in the matching public final field.
   */
  protected DateSelectorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnCalendar, ImageView btnNext, AbsTextView currentMonthText,
      AbsTextView fridayShortLabel, AbsTextView mondayShortLabel, LinearLayout monthInfoContainer,
      AbsTextView saturdayShortLabel, AbsTextView sundayShortLabel, AbsTextView thursdayShortLabel,
      AbsTextView tuesdayShortLabel, AbsTextView wednesdayShortLabel, FrameLayout weekDaysFrame,
      LinearLayout weekDaysNamesContainer, ViewPager weekDaysViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCalendar = btnCalendar;
    this.btnNext = btnNext;
    this.currentMonthText = currentMonthText;
    this.fridayShortLabel = fridayShortLabel;
    this.mondayShortLabel = mondayShortLabel;
    this.monthInfoContainer = monthInfoContainer;
    this.saturdayShortLabel = saturdayShortLabel;
    this.sundayShortLabel = sundayShortLabel;
    this.thursdayShortLabel = thursdayShortLabel;
    this.tuesdayShortLabel = tuesdayShortLabel;
    this.wednesdayShortLabel = wednesdayShortLabel;
    this.weekDaysFrame = weekDaysFrame;
    this.weekDaysNamesContainer = weekDaysNamesContainer;
    this.weekDaysViewPager = weekDaysViewPager;
  }

  /**
   * Subclasses decide whether storing the listener marks anything for rebinding.
   */
  public abstract void setClickListener(
      @Nullable FilterDateSelectorToolbar.IFilterDateSelectorActions clickListener);

  @Nullable
  public FilterDateSelectorToolbar.IFilterDateSelectorActions getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static DateSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout parameters and, when attachToRoot
    // is true, becomes the parent of the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DateSelectorLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.date_selector_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DateSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return (DateSelectorLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.date_selector_layout, null, false, component);
  }

  public static DateSelectorLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DateSelectorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of date_selector_layout.
    return (DateSelectorLayoutBinding)bind(component, view, R.layout.date_selector_layout);
  }
}

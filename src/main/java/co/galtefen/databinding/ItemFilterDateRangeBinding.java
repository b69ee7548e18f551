/*
 * Declares the typed view holder for the item_filter_date_range layout. It exposes a LinearLayout
 * container holding start and end date labels and an icon, and keeps one DateRangeFilterViewModel
 * variable. Callers obtain it through the inflate overloads or bind, which resolve
 * R.layout.item_filter_date_range and use DataBindingUtil's default component unless one is
 * passed. Setting the view model goes through the abstract setViewModel, so the subclass decides
 * which views it updates.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.top_filter.DateRangeFilterViewModel;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemFilterDateRangeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dateRangeContainer;

  @NonNull
  public final AbsTextView endDate;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AbsTextView startDate;

  /**
   * Last view model passed to setViewModel; getViewModel returns it, and it is null before the
   * first call.
   */
  @Bindable
  protected DateRangeFilterViewModel mViewModel;

  protected ItemFilterDateRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dateRangeContainer, AbsTextView endDate, ImageView icon, AbsTextView startDate) {
    // The local field count tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateRangeContainer = dateRangeContainer;
    this.endDate = endDate;
    this.icon = icon;
    this.startDate = startDate;
  }

  public abstract void setViewModel(@Nullable DateRangeFilterViewModel ViewModel);

  @Nullable
  public DateRangeFilterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFilterDateRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterDateRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path ends here or in the parentless overload; only this one honours root and
    // attachToRoot.
    return ViewDataBinding.<ItemFilterDateRangeBinding>inflateInternal(inflater, R.layout.item_filter_date_range, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterDateRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ItemFilterDateRangeBinding>inflateInternal(inflater, R.layout.item_filter_date_range, null, false, component);
  }

  public static ItemFilterDateRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterDateRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout, cast to this type.
    return (ItemFilterDateRangeBinding)bind(component, view, R.layout.item_filter_date_range);
  }
}

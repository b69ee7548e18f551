/*
 * Declares the filter-list row binding: five view references taken from the item_filter_list
 * layout, plus two bindable variables, a dark-mode switch and a FilterListViewModel. The static
 * inflate and bind methods create or attach a binding for that layout, using the default binding
 * component unless one is passed. The concrete subclass supplies the setters and the logic that
 * pushes variable values into the views.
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

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterListViewModel;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemFilterListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collapse;

  @NonNull
  public final FrameLayout collapseContainer;

  @NonNull
  public final LinearLayout filterItems;

  @NonNull
  public final AbsTextView filtersText;

  @NonNull
  public final AbsTextView title;

  /**
   * Read by getDarkModeEnable; only the subclass setter writes it, and that setter also marks the
   * binding dirty.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected FilterListViewModel mViewModel;

  /**
   * _localFieldCount tells the parent how many observable slots to track; the views arrive already
   * looked up from the inflated layout.
   */
  protected ItemFilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView collapse, FrameLayout collapseContainer, LinearLayout filterItems,
      AbsTextView filtersText, AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapse = collapse;
    this.collapseContainer = collapseContainer;
    this.filterItems = filterItems;
    this.filtersText = filtersText;
    this.title = title;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setViewModel(@Nullable FilterListViewModel viewModel);

  public FilterListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates item_filter_list into root, attaching it only when attachToRoot is true.
   */
  @NonNull
  public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterListBinding>inflateInternal(inflater, R.layout.item_filter_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilterListBinding>inflateInternal(inflater, R.layout.item_filter_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_filter_list.
   */
  public static ItemFilterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFilterListBinding)bind(component, view, R.layout.item_filter_list);
  }
}

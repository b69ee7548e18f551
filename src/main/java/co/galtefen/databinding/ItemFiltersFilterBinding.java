/*
 * Declares the binding for the item_filters_filter layout, which exposes no view fields, only two
 * bindable variables: the filter parameter to show and the listener for deleting it. The static
 * inflate and bind methods create or attach a binding for that layout, using the default binding
 * component unless one is supplied. The concrete subclass implements both setters.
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
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder;

public abstract class ItemFiltersFilterBinding extends ViewDataBinding {
  /**
   * The filter parameter the row displays; written by the subclass setItem.
   */
  @Bindable
  protected IFilterParameter mItem;

  /**
   * The delete listener; written by the subclass setDelClickListener.
   */
  @Bindable
  protected FilterItemViewHolder.DeleteFilterClickListener mDelClickListener;

  /**
   * No view references are passed, so callers reach the layout's views through getRoot().
   */
  protected ItemFiltersFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable IFilterParameter item);

  public IFilterParameter getItem() {
    return mItem;
  }

  public abstract void setDelClickListener(
      @Nullable FilterItemViewHolder.DeleteFilterClickListener delClickListener);

  public FilterItemViewHolder.DeleteFilterClickListener getDelClickListener() {
    return mDelClickListener;
  }

  @NonNull
  public static ItemFiltersFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_filters_filter with an explicit component; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  @Deprecated
  public static ItemFiltersFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFiltersFilterBinding>inflateInternal(inflater, R.layout.item_filters_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFiltersFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFiltersFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFiltersFilterBinding>inflateInternal(inflater, R.layout.item_filters_filter, null, false, component);
  }

  public static ItemFiltersFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view that was inflated from item_filters_filter.
   */
  @Deprecated
  public static ItemFiltersFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFiltersFilterBinding)bind(component, view, R.layout.item_filters_filter);
  }
}

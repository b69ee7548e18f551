/*
 * Declares the binding for the item_filters_list_item layout. It exposes the check box and holds
 * the bindable view model. The static methods either inflate the layout or attach to an existing
 * view through ViewDataBinding and DataBindingUtil. The view model setter is abstract, so storing
 * a new model and refreshing the views is left to the subclass.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.filter.FiltersListItemViewModel;

public abstract class ItemFiltersListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * Holds the current model; getViewModel returns it as is, which is null until a model is set.
   */
  @Bindable
  protected FiltersListItemViewModel mViewModel;

  protected ItemFiltersListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setViewModel(@Nullable FiltersListItemViewModel viewModel);

  @Nullable
  public FiltersListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFiltersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers without a custom component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFiltersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_filters_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFiltersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFiltersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached and the caller must add
    // it to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_filters_list_item, null, false, component);
  }

  public static ItemFiltersListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFiltersListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding be matched to the view; the cast holds only when view is the
    // root of item_filters_list_item.
    return (ItemFiltersListItemBinding)bind(component, view, R.layout.item_filters_list_item);
  }
}

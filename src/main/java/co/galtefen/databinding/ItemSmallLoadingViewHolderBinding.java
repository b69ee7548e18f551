/*
 * Abstract binding for the small loading row. It declares no variables and exposes no child views,
 * so it only supplies the constructor and the factory methods. Every inflate overload ends in
 * inflateInternal with the item_small_loading_view_holder layout, and bind wraps an existing view
 * of that layout; the overloads without a component use DataBindingUtil's default one.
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

public abstract class ItemSmallLoadingViewHolderBinding extends ViewDataBinding {
  /**
   * Only passes its arguments to ViewDataBinding, since there are no views or variables to store.
   */
  protected ItemSmallLoadingViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSmallLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmallLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the root and attach flags are all the caller controls.
    return ViewDataBinding.<ItemSmallLoadingViewHolderBinding>inflateInternal(inflater, R.layout.item_small_loading_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmallLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmallLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving it to the caller to place the view.
    return ViewDataBinding.<ItemSmallLoadingViewHolderBinding>inflateInternal(inflater, R.layout.item_small_loading_view_holder, null, false, component);
  }

  public static ItemSmallLoadingViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmallLoadingViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from item_small_loading_view_holder.
    return (ItemSmallLoadingViewHolderBinding)bind(component, view, R.layout.item_small_loading_view_holder);
  }
}

/*
 * Declares the binding for the item_large_loading_view_holder layout, which exposes no views and
 * no variables. Its static inflate and bind overloads create or attach a binding for that layout
 * id. When no component is supplied, DataBindingUtil's default component is used.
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

public abstract class ItemLargeLoadingViewHolderBinding extends ViewDataBinding {
  protected ItemLargeLoadingViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes the local field count straight through; this class stores no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLargeLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLargeLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLargeLoadingViewHolderBinding>inflateInternal(inflater, R.layout.item_large_loading_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLargeLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLargeLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false.
    return ViewDataBinding.<ItemLargeLoadingViewHolderBinding>inflateInternal(inflater, R.layout.item_large_loading_view_holder, null, false, component);
  }

  public static ItemLargeLoadingViewHolderBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout. It is useful mainly for reaching the root, since no
    // other views are exposed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLargeLoadingViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemLargeLoadingViewHolderBinding)bind(component, view, R.layout.item_large_loading_view_holder);
  }
}

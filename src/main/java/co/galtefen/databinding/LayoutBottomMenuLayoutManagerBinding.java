/*
 * Holds the single LinearLayout of the bottom menu layout and offers static factories that inflate
 * that layout or bind to an existing view. Each overload without a component argument forwards to
 * its deprecated counterpart with DataBindingUtil's default component. That counterpart calls
 * ViewDataBinding with this layout's resource.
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

public abstract class LayoutBottomMenuLayoutManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  protected LayoutBottomMenuLayoutManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once in the constructor; the final field is never reassigned.
    this.container = container;
  }

  @NonNull
  public static LayoutBottomMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or root only supplies its
    // layout parameters.
    return ViewDataBinding.<LayoutBottomMenuLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_bottom_menu_layout_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is returned unattached.
    return ViewDataBinding.<LayoutBottomMenuLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_bottom_menu_layout_manager, null, false, component);
  }

  public static LayoutBottomMenuLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomMenuLayoutManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding ViewDataBinding.bind returns for this layout resource to this type.
    return (LayoutBottomMenuLayoutManagerBinding)bind(component, view, R.layout.layout_bottom_menu_layout_manager);
  }
}

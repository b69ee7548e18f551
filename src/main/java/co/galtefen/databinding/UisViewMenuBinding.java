/*
 * Declares the view holder for the uis_view_menu layout, exposing a ScrollView and a LinearLayout.
 * It binds no variables, so callers only inflate or bind it and then work with the two views
 * directly.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class UisViewMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout navigationItemsContainer;

  @NonNull
  public final ScrollView scrollContainer;

  protected UisViewMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout navigationItemsContainer, ScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationItemsContainer = navigationItemsContainer;
    this.scrollContainer = scrollContainer;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only lends layout
   * parameters to the inflated view.
   */
  @NonNull
  public static UisViewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UisViewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UisViewMenuBinding>inflateInternal(inflater, R.layout.uis_view_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result has no layout parameters until it is added somewhere.
   */
  @NonNull
  public static UisViewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UisViewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UisViewMenuBinding>inflateInternal(inflater, R.layout.uis_view_menu, null, false, component);
  }

  /**
   * Wraps a view already inflated from uis_view_menu; no inflation happens.
   */
  public static UisViewMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UisViewMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (UisViewMenuBinding)bind(component, view, R.layout.uis_view_menu);
  }
}

/*
 * Declares the binding type for the filters layout manager layout. It holds one bindable
 * FiltersConfiguration and the container LinearLayout at the root of
 * R.layout.layout_filters_layout_manager. setConfig is abstract and left to a subclass, while
 * getConfig returns the stored field. Instances come from the static inflate and bind factories.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;

public abstract class LayoutFiltersLayoutManagerBinding extends ViewDataBinding {
  @Bindable
  protected FiltersLayoutManager.FiltersConfiguration mConfig;

  /**
   * The root LinearLayout of the layout, set once in the constructor.
   */
  public final LinearLayout container;

  protected LayoutFiltersLayoutManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setConfig(FiltersLayoutManager.FiltersConfiguration config);

  public FiltersLayoutManager.FiltersConfiguration getConfig() {
    return mConfig;
  }

  /**
   * Overloads without a component use DataBindingUtil's default; the deprecated ones take a
   * component explicitly.
   */
  @NonNull
  public static LayoutFiltersLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFiltersLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFiltersLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_filters_layout_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFiltersLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFiltersLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFiltersLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_filters_layout_manager, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static LayoutFiltersLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFiltersLayoutManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutFiltersLayoutManagerBinding)bind(component, view, R.layout.layout_filters_layout_manager);
  }
}

/*
 * Exposes the four views of the statistic filters layout and one nullable bindable configuration.
 * The views are a filters container, a horizontally scrolling view, a compact container and a flow
 * container. Instances come from the static inflate overloads, which build the
 * layout_statistic_filters_layout_manager tree, or from bind, which wraps an existing one. The
 * three-argument and one-argument inflate forms only add the default component and forward the
 * call. setConfig is left to the subclass, and getConfig reads back the protected mConfig field.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.presentation.view.containers.StyleableFlowLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;

public abstract class LayoutStatisticFiltersLayoutManagerBinding extends ViewDataBinding {
  @NonNull
  public final StyleableLinearLayout compactContainer;

  @NonNull
  public final StyleableLinearLayout filtersContainer;

  @NonNull
  public final StyleableFlowLayout flowContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollableView;

  /**
   * This starts as null, Java's default for object fields, and only a subclass writes it.
   */
  @Bindable
  protected FiltersLayoutManager.FiltersConfiguration mConfig;

  /**
   * The containers arrive already found, in the order compactContainer, filtersContainer,
   * flowContainer, horizontalScrollableView, and each is stored once in a final field.
   */
  protected LayoutStatisticFiltersLayoutManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StyleableLinearLayout compactContainer,
      StyleableLinearLayout filtersContainer, StyleableFlowLayout flowContainer,
      HorizontalScrollView horizontalScrollableView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compactContainer = compactContainer;
    this.filtersContainer = filtersContainer;
    this.flowContainer = flowContainer;
    this.horizontalScrollableView = horizontalScrollableView;
  }

  public abstract void setConfig(@Nullable FiltersLayoutManager.FiltersConfiguration config);

  @Nullable
  public FiltersLayoutManager.FiltersConfiguration getConfig() {
    return mConfig;
  }

  @NonNull
  public static LayoutStatisticFiltersLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStatisticFiltersLayoutManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The inflated view is attached only when root is non-null and attachToRoot is true. A
    // non-null root still supplies layout parameters when attachToRoot is false.
    return ViewDataBinding.<LayoutStatisticFiltersLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_statistic_filters_layout_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStatisticFiltersLayoutManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStatisticFiltersLayoutManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned view is detached and its layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<LayoutStatisticFiltersLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_statistic_filters_layout_manager, null, false, component);
  }

  public static LayoutStatisticFiltersLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStatisticFiltersLayoutManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding that ViewDataBinding.bind returns for this layout id to this
    // class.
    return (LayoutStatisticFiltersLayoutManagerBinding)bind(component, view, R.layout.layout_statistic_filters_layout_manager);
  }
}

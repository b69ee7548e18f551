/*
 * Holds the views and bindable values for the item_statistic_filter layout. The views are a card,
 * a drop icon and a filter name text, and the values are a title, a filter id and a click
 * listener. Instances come from the static inflate or bind methods, which pass that layout id to
 * ViewDataBinding. A concrete subclass implements the setters that store each value and schedule
 * the views for refresh. The getters here only return the protected fields.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Abstract, so inflate and bind return the concrete subclass that ViewDataBinding builds for
 * item_statistic_filter.
 */
public abstract class ItemStatisticFilterBinding extends ViewDataBinding {
  @NonNull
  public final StyleableCardView bgFilterItem;

  @NonNull
  public final ImageView dropIcon;

  @NonNull
  public final AbsTextView filterName;

  /**
   * The m-prefixed fields start as null, so each getter returns null until the subclass's setter
   * has written its field.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mFilterId;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Receives views already found in the inflated layout and keeps them as final fields; the
   * component, root and field count go to ViewDataBinding unchanged.
   */
  protected ItemStatisticFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableCardView bgFilterItem, ImageView dropIcon, AbsTextView filterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgFilterItem = bgFilterItem;
    this.dropIcon = dropIcon;
    this.filterName = filterName;
  }

  /**
   * Each abstract setter is the subclass's entry point for one input.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setFilterId(@Nullable String filterId);

  @Nullable
  public String getFilterId() {
    return mFilterId;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Supplies the default binding component; root gives layout parameters and, when attachToRoot is
   * true, becomes the new view's parent.
   */
  @NonNull
  public static ItemStatisticFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStatisticFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed here as this class.
    return ViewDataBinding.<ItemStatisticFilterBinding>inflateInternal(inflater, R.layout.item_statistic_filter,
        root, attachToRoot, component);
  }

  @NonNull
  public static ItemStatisticFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and without layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStatisticFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemStatisticFilterBinding>inflateInternal(inflater, R.layout.item_statistic_filter, null, false, component);
  }

  /**
   * Builds the binding for a view inflated from item_statistic_filter, using the default
   * component.
   */
  public static ItemStatisticFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStatisticFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id resolves to this class's implementation.
    return (ItemStatisticFilterBinding)bind(component, view, R.layout.item_statistic_filter);
  }
}

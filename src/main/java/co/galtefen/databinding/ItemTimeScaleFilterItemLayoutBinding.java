/*
 * Declares the typed binding for the item_time_scale_filter_item_layout layout, which holds three
 * bindable variables: a selected flag, a filter parameter and a listener for filter selection. It
 * exposes no view fields, so the layout's views are reached only through their bindings. The
 * setters are left abstract for a generated subclass, and the getters return the stored fields.
 * The static inflate and bind methods create or attach the layout and cast the result to this
 * type.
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
import co.galtefen.alsma.data.model.filter.FilterParameter;
import co.galtefen.alsma.presentation.adapter.listener.FilterParameterClickListener;

public abstract class ItemTimeScaleFilterItemLayoutBinding extends ViewDataBinding {
  /**
   * Kept in the mSelected field and returned by getSelected; the abstract setSelected below
   * supplies the way to change it.
   */
  @Bindable
  protected boolean mSelected;

  @Bindable
  protected FilterParameter mFilterParam;

  @Bindable
  protected FilterParameterClickListener mFilterSelectedListener;

  /**
   * Only forwards the local field count to the base class, since this binding stores no views.
   */
  protected ItemTimeScaleFilterItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Like the other two setters, this has no body here, so calling it relies on the concrete
   * subclass built for this layout.
   */
  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return mSelected;
  }

  /**
   * Takes a nullable parameter, so a binding can be cleared by passing null.
   */
  public abstract void setFilterParam(@Nullable FilterParameter filterParam);

  @Nullable
  public FilterParameter getFilterParam() {
    return mFilterParam;
  }

  public abstract void setFilterSelectedListener(
      @Nullable FilterParameterClickListener filterSelectedListener);

  @Nullable
  public FilterParameterClickListener getFilterSelectedListener() {
    return mFilterSelectedListener;
  }

  @NonNull
  public static ItemTimeScaleFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the overload below, which does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeScaleFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base result is cast to this type, which holds because the layout id passed is the one
    // this binding belongs to.
    return (ItemTimeScaleFilterItemLayoutBinding)inflateInternal(inflater, R.layout.item_time_scale_filter_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimeScaleFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeScaleFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view is returned unattached.
    return (ItemTimeScaleFilterItemLayoutBinding)inflateInternal(inflater, R.layout.item_time_scale_filter_item_layout, null, false, component);
  }

  public static ItemTimeScaleFilterItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeScaleFilterItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Intended for a view that was already inflated from this layout; the layout id tells the base
    // class which binding to build.
    return (ItemTimeScaleFilterItemLayoutBinding)bind(component, view, R.layout.item_time_scale_filter_item_layout);
  }
}

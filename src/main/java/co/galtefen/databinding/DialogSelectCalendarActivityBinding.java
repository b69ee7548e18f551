/*
 * Declares the typed binding for a calendar-selection dialog, driven by three bindable
 * RecyclerView parts: an adapter, a layout manager and an item decoration. Getters return the
 * stored fields. The abstract setters are left to the subclass, which stores each value and
 * schedules a rebind that applies it to the list. The static factories inflate or bind the
 * dialog_select_calendar_activity layout through ViewDataBinding, using the default binding
 * component unless one is given.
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
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;

public abstract class DialogSelectCalendarActivityBinding extends ViewDataBinding {
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration;

  protected DialogSelectCalendarActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view references are kept here; the subclass holds the list view privately, so callers
    // reach it only through these three properties.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter Adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager);

  @Nullable
  public RecyclerView.LayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration ItemDecoration);

  @Nullable
  public RecyclerView.ItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  @NonNull
  public static DialogSelectCalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectCalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogSelectCalendarActivityBinding>inflateInternal(inflater, R.layout.dialog_select_calendar_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogSelectCalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectCalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach; the caller must add the returned root view.
    return ViewDataBinding.<DialogSelectCalendarActivityBinding>inflateInternal(inflater, R.layout.dialog_select_calendar_activity, null, false, bindingComponent);
  }

  public static DialogSelectCalendarActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectCalendarActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on view being the root of this layout, since the lookup is keyed by the
    // layout id.
    return (DialogSelectCalendarActivityBinding)bind(bindingComponent, view, R.layout.dialog_select_calendar_activity);
  }
}

/*
 * Declares a binding for the sheet_select_layout layout with two bindable values, an adapter and
 * item decorations. Both are set through abstract setters that a subclass implements, and both can
 * be read back through getters. The static inflate and bind overloads create the binding from that
 * layout or attach it to an existing view. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class SheetSelectLayoutBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setItemDecorations; getItemDecorations returns it as stored.
   */
  @Bindable
  protected RecyclerView.ItemDecoration mItemDecorations;

  /**
   * Stored as a raw RecyclerView.Adapter, so an adapter of any view holder type is accepted.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * No view fields are passed in, because SheetSelectLayoutBindingImpl keeps the layout's single
   * bound view privately.
   */
  protected SheetSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemDecorations(RecyclerView.ItemDecoration ItemDecorations);

  public RecyclerView.ItemDecoration getItemDecorations() {
    return mItemDecorations;
  }

  public abstract void setAdapter(RecyclerView.Adapter Adapter);

  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static SheetSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SheetSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters and becomes the parent of the inflated
    // layout only if attachToRoot is true.
    return ViewDataBinding.<SheetSelectLayoutBinding>inflateInternal(inflater, R.layout.sheet_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SheetSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SheetSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SheetSelectLayoutBinding>inflateInternal(inflater, R.layout.sheet_select_layout, null, false, component);
  }

  public static SheetSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SheetSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.sheet_select_layout.
    return (SheetSelectLayoutBinding)bind(component, view, R.layout.sheet_select_layout);
  }
}

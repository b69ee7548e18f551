/*
 * Declares the typed binding for the item_group_container layout: four view references fixed at
 * construction and six bindable variables. The variables are two click listeners, pick and delete
 * mode flags, a table item and a check-image drawable. Getters return the stored fields, while
 * every setter is abstract, so the concrete subclass decides which changes mark views dirty. The
 * static inflate and bind methods all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_group_container. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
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
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.containers.SynergyGroupLayout;

public abstract class ItemGroupContainerBinding extends ViewDataBinding {
  @NonNull
  public final CheckableImageView checkbox;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final SynergyGroupLayout fieldsContainer;

  @NonNull
  public final StyleableLinearLayout root;

  /**
   * These protected fields hold the variable values that the subclass setters write and the public
   * getters return.
   */
  @Bindable
  protected IDeleteViewClickListener mDelClickListener;

  @Bindable
  protected boolean mPickMode;

  @Bindable
  protected boolean mDeleteMode;

  @Bindable
  protected IPickableClickListener mPickClickListener;

  @Bindable
  protected StructuredTableItem mTableItem;

  @Bindable
  protected Drawable mSrcCheckImage;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the concrete subclass
   * passes 1 so it can observe the table item.
   */
  protected ItemGroupContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckableImageView checkbox, LinearLayout contentContainer,
      SynergyGroupLayout fieldsContainer, StyleableLinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.contentContainer = contentContainer;
    this.fieldsContainer = fieldsContainer;
    this.root = root;
  }

  public abstract void setDelClickListener(@Nullable IDeleteViewClickListener delClickListener);

  @Nullable
  public IDeleteViewClickListener getDelClickListener() {
    return mDelClickListener;
  }

  public abstract void setPickMode(boolean pickMode);

  public boolean getPickMode() {
    return mPickMode;
  }

  public abstract void setDeleteMode(boolean deleteMode);

  public boolean getDeleteMode() {
    return mDeleteMode;
  }

  public abstract void setPickClickListener(@Nullable IPickableClickListener pickClickListener);

  @Nullable
  public IPickableClickListener getPickClickListener() {
    return mPickClickListener;
  }

  public abstract void setTableItem(@Nullable StructuredTableItem tableItem);

  @Nullable
  public StructuredTableItem getTableItem() {
    return mTableItem;
  }

  public abstract void setSrcCheckImage(@Nullable Drawable srcCheckImage);

  @Nullable
  public Drawable getSrcCheckImage() {
    return mSrcCheckImage;
  }

  @NonNull
  public static ItemGroupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupContainerBinding>inflateInternal(inflater, R.layout.item_group_container, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGroupContainerBinding>inflateInternal(inflater, R.layout.item_group_container, null, false, component);
  }

  @NonNull
  public static ItemGroupContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.item_group_container and casts the result to this type.
    return (ItemGroupContainerBinding)bind(component, view, R.layout.item_group_container);
  }
}

/*
 * Declares the dropdown-menu row binding. The checked flag and the content-type item are held here
 * as bindable fields, while the concrete subclass implements the setters that also schedule a
 * rebind. Static inflate and bind methods create or attach an instance for the item_dropdown_menu
 * layout, and the shorter overloads pass the default binding component.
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
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;

public abstract class ItemDropdownMenuBinding extends ViewDataBinding {
  /**
   * Read back by getChecked; the subclass's setChecked writes it and also marks it dirty and
   * requests a rebind.
   */
  @Bindable
  protected boolean mChecked;

  @Bindable
  protected ContentTypeDelegate.ContentType mItem;

  protected ItemDropdownMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChecked(boolean Checked);

  public boolean getChecked() {
    return mChecked;
  }

  /**
   * Null is allowed; the implementation then binds null text and an icon resource of 0.
   */
  public abstract void setItem(@Nullable ContentTypeDelegate.ContentType Item);

  @Nullable
  public ContentTypeDelegate.ContentType getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDropdownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component currently set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDropdownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; the cast holds
    // because this layout's binding type is this class.
    return (ItemDropdownMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_dropdown_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDropdownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDropdownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so the view is not attached and gets no layout params from
    // a parent.
    return (ItemDropdownMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_dropdown_menu, null, false, component);
  }

  public static ItemDropdownMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDropdownMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to an already inflated view of this layout instead of inflating a new
    // one.
    return (ItemDropdownMenuBinding)bind(component, view, R.layout.item_dropdown_menu);
  }
}

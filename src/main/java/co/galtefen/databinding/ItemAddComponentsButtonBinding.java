/*
 * Declares the binding type for the item_add_components_button layout, which exposes no view
 * references and two bindable values: an SR object and a dark-mode flag. Callers get an instance
 * from the static inflate or bind methods and set values through the abstract setters, which the
 * concrete subclass implements.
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
import co.galtefen.alsma.presentation.resources.SR;

public abstract class ItemAddComponentsButtonBinding extends ViewDataBinding {
  /**
   * mSr stays null until setSr runs; the getter returns the field directly.
   */
  @Bindable
  protected SR mSr;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * No view fields are passed because this binding exposes none; _localFieldCount goes to the base
   * class unchanged.
   */
  protected ItemAddComponentsButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSr(@Nullable SR sr);

  @Nullable
  public SR getSr() {
    return mSr;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  /**
   * Reports false before any call to setDarkModeEnable.
   */
  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static ItemAddComponentsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddComponentsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddComponentsButtonBinding>inflateInternal(inflater, R.layout.item_add_components_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddComponentsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddComponentsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemAddComponentsButtonBinding>inflateInternal(inflater, R.layout.item_add_components_button, null, false, component);
  }

  @NonNull
  public static ItemAddComponentsButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddComponentsButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class from the layout id, so the cast holds only for a view
    // inflated from this layout.
    return (ItemAddComponentsButtonBinding)bind(component, view, R.layout.item_add_components_button);
  }
}

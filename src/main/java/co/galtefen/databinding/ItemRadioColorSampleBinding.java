/*
 * Declares the binding for a radio color sample item with a bindable checked state and form entity
 * plus two views, the color sample and the root StyleableFrameLayout. The getters return the
 * protected fields, and the setters are left to the subclass. The static inflate and bind
 * overloads resolve to R.layout.item_radio_color_sample and use DataBindingUtil's default
 * component when none is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.view.ColorSampleView;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;

public abstract class ItemRadioColorSampleBinding extends ViewDataBinding {
  @Bindable
  protected boolean mIsChecked;
  @Bindable
  protected FormEntity mEntity;

  protected ItemRadioColorSampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorSampleView colorSample, StyleableFrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorSample = colorSample;
    // The field root is the layout's own top view (bindings[0] in the subclass). The inflate
    // parameter root is a different thing: the parent ViewGroup.
    this.root = root;
  }

  public abstract void setIsChecked(boolean isChecked);

  public boolean getIsChecked() {
    return mIsChecked;
  }

  /**
   * In the subclass this only stores the entity and does not schedule a rebind.
   */
  public abstract void setEntity(FormEntity entity);

  public FormEntity getEntity() {
    return mEntity;
  }

  /**
   * colorSample has no binding expression and is found by its id. Callers reach it only through
   * this field.
   */
  public final ColorSampleView colorSample;

  public final StyleableFrameLayout root;

  public static ItemRadioColorSampleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioColorSampleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id fixes which layout is inflated, and the result is cast to this type.
    return ViewDataBinding.<ItemRadioColorSampleBinding>inflateInternal(inflater, R.layout.item_radio_color_sample, root, attachToRoot, component);
  }

  public static ItemRadioColorSampleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioColorSampleBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemRadioColorSampleBinding>inflateInternal(inflater, R.layout.item_radio_color_sample, null, false, component);
  }

  public static ItemRadioColorSampleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioColorSampleBinding bind(View view, Object component) {
    // view must be the root of an item_radio_color_sample layout for the cast to hold.
    return (ItemRadioColorSampleBinding)bind(component, view, R.layout.item_radio_color_sample);
  }
}

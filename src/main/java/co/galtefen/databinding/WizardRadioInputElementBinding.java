/*
 * Abstract binding for the wizard_radio_input_element layout that holds three bindable values: a
 * text color state list, a background drawable and a RadioElementViewModel. Each value has an
 * abstract setter and a plain getter. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and uses
 * DataBindingUtil.getDefaultComponent() when no component is passed. The concrete subclass stores
 * the values, tracks dirty bits and writes them to the view.
 */
package co.galtefen.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.wizard.cards.input.RadioElementViewModel;

public abstract class WizardRadioInputElementBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setters; the getters return the last value set, or null before
   * any set.
   */
  @Bindable
  protected ColorStateList mStatefulTextColor;

  @Bindable
  protected Drawable mStatefulDrawable;

  @Bindable
  protected RadioElementViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register for change
   * events.
   */
  protected WizardRadioInputElementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStatefulTextColor(@Nullable ColorStateList statefulTextColor);

  @Nullable
  public ColorStateList getStatefulTextColor() {
    return mStatefulTextColor;
  }

  public abstract void setStatefulDrawable(@Nullable Drawable statefulDrawable);

  @Nullable
  public Drawable getStatefulDrawable() {
    return mStatefulDrawable;
  }

  public abstract void setViewModel(@Nullable RadioElementViewModel viewModel);

  @Nullable
  public RadioElementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WizardRadioInputElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardRadioInputElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and the caller adds the view.
    return ViewDataBinding.<WizardRadioInputElementBinding>inflateInternal(inflater, R.layout.wizard_radio_input_element, root, attachToRoot, component);
  }

  @NonNull
  public static WizardRadioInputElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardRadioInputElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root view is detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<WizardRadioInputElementBinding>inflateInternal(inflater, R.layout.wizard_radio_input_element, null, false, component);
  }

  @NonNull
  public static WizardRadioInputElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardRadioInputElementBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on the lookup by
    // R.layout.wizard_radio_input_element returning this binding type.
    return (WizardRadioInputElementBinding)bind(component, view, R.layout.wizard_radio_input_element);
  }
}

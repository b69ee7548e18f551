/*
 * Exposes typed handles to the confirm button and the radio container of the
 * wizard_radio_input_controls layout. It also has one bindable variable that tells whether the
 * controls lie horizontally. The setter is abstract so a subclass can record the change and
 * rebind, while the getter returns the stored value. The static inflate and bind overloads resolve
 * the layout by id and forward the default component when none is given.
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
import co.galtefen.alsma.presentation.view.containers.SameWidthLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Abstract so a subclass supplies the resolved views and applies the orientation value.
 */
public abstract class WizardRadioInputControlsBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView confirmBtn;

  /**
   * The container that holds the radio options; options are added to it, not to the root.
   */
  @NonNull
  public final SameWidthLinearLayout radioContainer;

  /**
   * A boxed Boolean, so null is a third state next to true and false, and unboxing it without a
   * null check throws a NullPointerException.
   */
  @Bindable
  protected Boolean mIsHorizontal;

  protected WizardRadioInputControlsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView confirmBtn, SameWidthLinearLayout radioContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.radioContainer = radioContainer;
  }

  /**
   * Abstract so the subclass can mark the value dirty and request a rebind when it changes.
   */
  public abstract void setIsHorizontal(@Nullable Boolean isHorizontal);

  @Nullable
  public Boolean getIsHorizontal() {
    // Returns the last value set, which is null until the setter is called.
    return mIsHorizontal;
  }

  @NonNull
  public static WizardRadioInputControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards the default component so both inflate paths give the same binding.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardRadioInputControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<WizardRadioInputControlsBinding>inflateInternal(inflater, R.layout.wizard_radio_input_controls, parent, attachToParent, component);
  }

  @NonNull
  public static WizardRadioInputControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardRadioInputControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, so the caller must attach the returned root.
    return ViewDataBinding.<WizardRadioInputControlsBinding>inflateInternal(inflater, R.layout.wizard_radio_input_controls, null, false, component);
  }

  public static WizardRadioInputControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardRadioInputControlsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an inflated view by this layout id and casts it to this type.
    return (WizardRadioInputControlsBinding)bind(component, view, R.layout.wizard_radio_input_controls);
  }
}

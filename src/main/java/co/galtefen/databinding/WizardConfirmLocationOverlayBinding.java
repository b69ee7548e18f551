/*
 * Declares the typed handle for the location-confirm overlay layout. The handle holds the address
 * text view and offers static factories that either inflate the layout or attach to a view that
 * already exists. Every factory ends in ViewDataBinding.inflateInternal or bind with the same
 * layout resource. The overloads without a component pass DataBindingUtil.getDefaultComponent() on
 * to the deprecated ones.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Binding for the overlay that asks to confirm the location, with a button to enter the address
 * by hand.
 */
public abstract class WizardConfirmLocationOverlayBinding extends ViewDataBinding {
  /**
   * Final and set only from the constructor argument, so it stays the same view for the life of
   * the binding.
   */
  @NonNull
  public final AbsTextView enterAddressField;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * implementation passes 0.
   */
  protected WizardConfirmLocationOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView enterAddressField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterAddressField = enterAddressField;
  }

  @NonNull
  public static WizardConfirmLocationOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and leaves the real work to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardConfirmLocationOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns its binding. With attachToRoot false, the parent
    // only supplies layout parameters.
    return ViewDataBinding.<WizardConfirmLocationOverlayBinding>inflateInternal(inflater, R.layout.wizard_confirm_location_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static WizardConfirmLocationOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardConfirmLocationOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<WizardConfirmLocationOverlayBinding>inflateInternal(inflater, R.layout.wizard_confirm_location_overlay, null, false, component);
  }

  public static WizardConfirmLocationOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardConfirmLocationOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, which is why the result is cast to this type.
    return (WizardConfirmLocationOverlayBinding)bind(component, view, R.layout.wizard_confirm_location_overlay);
  }
}

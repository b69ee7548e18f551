/*
 * Declares the typed handle for the location toolbar layout, with a back button image and a
 * bindable title string. Callers set the title through setTitleText, which the concrete subclass
 * implements, and read it back with getTitleText. The static inflate and bind factories all
 * resolve to the same layout resource. The plain overloads supply
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import co.galtefen.alsma.presentation.view.AbsImageView;

/**
 * Binding for the toolbar of the location step: a back button and the title text.
 */
public abstract class WizardConfirmLocationToolbarBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor from the view the subclass maps.
   */
  @NonNull
  public final AbsImageView backBtn;

  /**
   * Written by the subclass's setter and read directly by getTitleText.
   */
  @Bindable
  protected String mTitleText;

  /**
   * The subclass passes its own local field count and the mapped back button view.
   */
  protected WizardConfirmLocationToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsImageView backBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
  }

  /**
   * Abstract, so that storing the value and scheduling a rebind are left to the subclass.
   */
  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    // Returns whatever was last stored, or null if nothing has been set yet.
    return mTitleText;
  }

  @NonNull
  public static WizardConfirmLocationToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardConfirmLocationToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the toolbar layout and returns its binding, adding it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<WizardConfirmLocationToolbarBinding>inflateInternal(inflater, R.layout.wizard_confirm_location_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static WizardConfirmLocationToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardConfirmLocationToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the toolbar is inflated detached.
    return ViewDataBinding.<WizardConfirmLocationToolbarBinding>inflateInternal(inflater, R.layout.wizard_confirm_location_toolbar, null, false, component);
  }

  public static WizardConfirmLocationToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardConfirmLocationToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (WizardConfirmLocationToolbarBinding)bind(component, view, R.layout.wizard_confirm_location_toolbar);
  }
}

/*
 * Gives the ways to get a binding for wizard_field_activity_button, either by inflating the layout
 * or by binding a view already inflated from it. The binding has no variables and no fields.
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

/**
 * Binding for wizard_field_activity_button. Nothing reads its views.
 */
public abstract class WizardFieldActivityButtonBinding extends ViewDataBinding {
  protected WizardFieldActivityButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WizardFieldActivityButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardFieldActivityButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WizardFieldActivityButtonBinding>inflateInternal(inflater, R.layout.wizard_field_activity_button, root, attachToRoot, component);
  }

  @NonNull
  public static WizardFieldActivityButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardFieldActivityButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent, so it gets no layout params until it is added to one.
    return ViewDataBinding.<WizardFieldActivityButtonBinding>inflateInternal(inflater, R.layout.wizard_field_activity_button, null, false, component);
  }

  public static WizardFieldActivityButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardFieldActivityButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id goes along with the view, so the view must come from this layout.
    return (WizardFieldActivityButtonBinding)bind(component, view, R.layout.wizard_field_activity_button);
  }
}

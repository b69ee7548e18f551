/*
 * Declares the binding for the wizard_view_fragment layout, whose only exposed view is the
 * FrameLayout wizardContainerRoot, and which has no bindable variables. Static inflate methods
 * create the layout and its binding, and bind attaches a binding to an existing view. The
 * overloads without a component pass the default component on to the deprecated ones that take it.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class WizardViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout wizardContainerRoot;

  protected WizardViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout wizardContainerRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from the mapped root view and never reassigned.
    this.wizardContainerRoot = wizardContainerRoot;
  }

  @NonNull
  public static WizardViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the new view is added to root depends on attachToRoot; either way, root supplies the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WizardViewFragmentBinding>inflateInternal(inflater, R.layout.wizard_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WizardViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<WizardViewFragmentBinding>inflateInternal(inflater, R.layout.wizard_view_fragment, null, false, component);
  }

  @NonNull
  public static WizardViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardViewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an already inflated wizard_view_fragment layout.
    return (WizardViewFragmentBinding)bind(component, view, R.layout.wizard_view_fragment);
  }
}

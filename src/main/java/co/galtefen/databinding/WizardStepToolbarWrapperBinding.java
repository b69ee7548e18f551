/*
 * Declares the typed binding for the wizard_step_toolbar_wrapper layout. It exposes a FrameLayout
 * for step content, the nested toolbar binding, and a bindable title that the subclass copies into
 * that toolbar. The inflate overloads end in ViewDataBinding.inflateInternal with this layout id,
 * and the bind overloads cast the result of ViewDataBinding.bind. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class WizardStepToolbarWrapperBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final WizardStepToolbarBinding toolbar;

  @Bindable
  protected String mTitle;

  protected WizardStepToolbarWrapperBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull FrameLayout contentContainer,
      @NonNull WizardStepToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static WizardStepToolbarWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated view only when root is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardStepToolbarWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WizardStepToolbarWrapperBinding>inflateInternal(inflater, R.layout.wizard_step_toolbar_wrapper, root, attachToRoot, component);
  }

  @NonNull
  public static WizardStepToolbarWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardStepToolbarWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached; the caller adds the root view.
    return ViewDataBinding.<WizardStepToolbarWrapperBinding>inflateInternal(inflater, R.layout.wizard_step_toolbar_wrapper, null, false, component);
  }

  public static WizardStepToolbarWrapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardStepToolbarWrapperBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view of this layout; the layout id chooses the binding class.
    return (WizardStepToolbarWrapperBinding)bind(component, view, R.layout.wizard_step_toolbar_wrapper);
  }
}

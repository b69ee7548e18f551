/*
 * Declares the typed binding for the wizard_step_navigation_bottom layout. It exposes the large
 * button, the binding of the included navigation bar and a bindable click listener whose setter
 * the subclass supplies. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and both bind overloads end in ViewDataBinding.bind; the overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import co.galtefen.alsma.presentation.wizard.view.WizardProgressBarButtonView;

public abstract class WizardStepNavigationBottomBinding extends ViewDataBinding {
  @NonNull
  public final WizardProgressBarButtonView largeButton;

  @NonNull
  public final WizardStepsNavigationBarBinding wizardNavigationBar;

  @Bindable
  protected View.OnClickListener mOnLargeButtonClick;

  protected WizardStepNavigationBottomBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull WizardProgressBarButtonView largeButton,
      @NonNull WizardStepsNavigationBarBinding wizardNavigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.largeButton = largeButton;
    this.wizardNavigationBar = wizardNavigationBar;
  }

  @Nullable
  public View.OnClickListener getOnLargeButtonClick() {
    return mOnLargeButtonClick;
  }

  /**
   * Subclasses implement this; the setter shown for the implementation only stores the listener.
   */
  public abstract void setOnLargeButtonClick(@Nullable View.OnClickListener onLargeButtonClick);

  @NonNull
  public static WizardStepNavigationBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardStepNavigationBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WizardStepNavigationBottomBinding>inflateInternal(inflater, R.layout.wizard_step_navigation_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static WizardStepNavigationBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardStepNavigationBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<WizardStepNavigationBottomBinding>inflateInternal(inflater, R.layout.wizard_step_navigation_bottom, null, false, component);
  }

  public static WizardStepNavigationBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardStepNavigationBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout; the layout id tells the library
    // which binding class to create before the cast.
    return (WizardStepNavigationBottomBinding)bind(component, view, R.layout.wizard_step_navigation_bottom);
  }
}

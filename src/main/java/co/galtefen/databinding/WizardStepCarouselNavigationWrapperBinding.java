/*
 * Abstract binding for the wizard_step_carousel_navigation_wrapper layout. It exposes a
 * PageSupportingRecyclerView for the steps and the nested bottom navigation bar binding, plus one
 * bindable click listener for a large button. The setter is abstract and left to the concrete
 * subclass. Every static inflate and bind overload passes this layout id to ViewDataBinding and
 * uses the default component when none is given.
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
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView;

public abstract class WizardStepCarouselNavigationWrapperBinding extends ViewDataBinding {
  @NonNull
  public final PageSupportingRecyclerView stepsContainer;

  /**
   * The bar is a binding, not a view, so its own views and variables are reached through this
   * object.
   */
  @NonNull
  public final WizardStepNavigationBottomBinding wizardNavigationBar;

  /**
   * Stored by the subclass setter; the getter returns the last listener set, or null.
   */
  @Bindable
  protected View.OnClickListener mOnLargeButtonClick;

  /**
   * The subclass must pass the steps list and the bar's binding in this order; both are kept as
   * final fields.
   */
  protected WizardStepCarouselNavigationWrapperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PageSupportingRecyclerView stepsContainer,
      WizardStepNavigationBottomBinding wizardNavigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepsContainer = stepsContainer;
    this.wizardNavigationBar = wizardNavigationBar;
  }

  public abstract void setOnLargeButtonClick(@Nullable View.OnClickListener onLargeButtonClick);

  @Nullable
  public View.OnClickListener getOnLargeButtonClick() {
    return mOnLargeButtonClick;
  }

  @NonNull
  public static WizardStepCarouselNavigationWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardStepCarouselNavigationWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<WizardStepCarouselNavigationWrapperBinding>inflateInternal(inflater, R.layout.wizard_step_carousel_navigation_wrapper, root, attachToRoot, component);
  }

  @NonNull
  public static WizardStepCarouselNavigationWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardStepCarouselNavigationWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root view stays detached until the caller adds it.
    return ViewDataBinding.<WizardStepCarouselNavigationWrapperBinding>inflateInternal(inflater, R.layout.wizard_step_carousel_navigation_wrapper, null, false, component);
  }

  @NonNull
  public static WizardStepCarouselNavigationWrapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardStepCarouselNavigationWrapperBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast depends on the lookup by this
    // layout id returning this binding type.
    return (WizardStepCarouselNavigationWrapperBinding)bind(component, view, R.layout.wizard_step_carousel_navigation_wrapper);
  }
}

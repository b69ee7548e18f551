/*
 * Declares the typed binding for the wizard_step_toolbar layout. It exposes the back button and
 * title text view, and holds a bindable title whose setter the subclass supplies. The static
 * inflate overloads pass this layout id to ViewDataBinding.inflateInternal, and the bind overloads
 * cast the result of ViewDataBinding.bind. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class WizardStepToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AbsImageView backBtn;

  @NonNull
  public final AbsTextView titleTextView;

  @Bindable
  protected String mTitle;

  protected WizardStepToolbarBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AbsImageView backBtn,
      @NonNull AbsTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.titleTextView = titleTextView;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static WizardStepToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is attached to root only when root is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardStepToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WizardStepToolbarBinding>inflateInternal(inflater, R.layout.wizard_step_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static WizardStepToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardStepToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached; the caller must place the root view itself.
    return ViewDataBinding.<WizardStepToolbarBinding>inflateInternal(inflater, R.layout.wizard_step_toolbar, null, false, component);
  }

  public static WizardStepToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardStepToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout; the layout id selects the binding class
    // before the cast.
    return (WizardStepToolbarBinding)bind(component, view, R.layout.wizard_step_toolbar);
  }
}

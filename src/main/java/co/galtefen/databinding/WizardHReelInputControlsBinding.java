/*
 * Exposes typed handles to the confirm button and pager of the wizard_h_reel_input_controls
 * layout, plus static factories that produce them. The inflate overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads hand the
 * layout id to ViewDataBinding.inflateInternal. The bind overloads do the same for a view that is
 * already inflated.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Abstract because a subclass has to find the views in the hierarchy and hand them to the
 * protected constructor.
 */
public abstract class WizardHReelInputControlsBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView confirmBtn;

  @NonNull
  public final ViewPager2 pager;

  protected WizardHReelInputControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView confirmBtn, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.pager = pager;
  }

  @NonNull
  public static WizardHReelInputControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so this call and the four-argument one inflate the same layout.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardHReelInputControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<WizardHReelInputControlsBinding>inflateInternal(inflater, R.layout.wizard_h_reel_input_controls, parent, attachToParent, component);
  }

  @NonNull
  public static WizardHReelInputControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardHReelInputControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<WizardHReelInputControlsBinding>inflateInternal(inflater, R.layout.wizard_h_reel_input_controls, null, false, component);
  }

  public static WizardHReelInputControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardHReelInputControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view by this layout id and casts the result to this type.
    return (WizardHReelInputControlsBinding)bind(component, view, R.layout.wizard_h_reel_input_controls);
  }
}

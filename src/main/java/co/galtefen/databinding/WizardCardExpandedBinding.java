/*
 * Holds the typed view handles and three bindable strings of the expanded wizard card layout, plus
 * factories that inflate R.layout.wizard_card_expanded or bind an existing view of it. A subclass
 * passes views resolved from the layout into the constructor and implements the setters, while the
 * getters just return the protected fields. Overloads without a component use DataBindingUtil's
 * default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class WizardCardExpandedBinding extends ViewDataBinding {
  /**
   * Found by id only; the subclass writes text to just the title and value views.
   */
  @NonNull
  public final View greyBg;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline9;

  /**
   * A plain container that nothing in the binding writes into.
   */
  @NonNull
  public final FrameLayout inputControlsContainer;

  @NonNull
  public final LottieAnimationView stepImageView;

  @NonNull
  public final AbsTextView titleTextView;

  @NonNull
  public final AbsTextView valueTextView;

  @NonNull
  public final ImageView waves;

  /**
   * Protected so the generated subclass assigns it directly in its setters.
   */
  @Bindable
  protected String mStepName;

  @Bindable
  protected String mStepValue;

  @Bindable
  protected String mValueType;

  /**
   * Receives views already cast from the subclass's mapping array and passes the observable-slot
   * count to the base.
   */
  protected WizardCardExpandedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View greyBg, Guideline guideline10, Guideline guideline9,
      FrameLayout inputControlsContainer, LottieAnimationView stepImageView,
      AbsTextView titleTextView, AbsTextView valueTextView, ImageView waves) {
    super(_bindingComponent, _root, _localFieldCount);
    this.greyBg = greyBg;
    this.guideline10 = guideline10;
    this.guideline9 = guideline9;
    this.inputControlsContainer = inputControlsContainer;
    this.stepImageView = stepImageView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
    this.waves = waves;
  }

  @Nullable
  public String getStepName() {
    return mStepName;
  }

  @Nullable
  public String getStepValue() {
    return mStepValue;
  }

  @Nullable
  public String getValueType() {
    return mValueType;
  }

  /**
   * Abstract; each implementation decides whether a new value marks a view for rebinding.
   */
  public abstract void setStepName(@Nullable String stepName);

  public abstract void setStepValue(@Nullable String stepValue);

  public abstract void setValueType(@Nullable String valueType);

  @NonNull
  public static WizardCardExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardCardExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<WizardCardExpandedBinding>inflateInternal(inflater, R.layout.wizard_card_expanded, root, attachToRoot, component);
  }

  @NonNull
  public static WizardCardExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardCardExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root carries no parent layout params until added.
    return ViewDataBinding.<WizardCardExpandedBinding>inflateInternal(inflater, R.layout.wizard_card_expanded, null, false, component);
  }

  public static WizardCardExpandedBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast relies on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardCardExpandedBinding bind(@NonNull View view, @Nullable Object component) {
    return (WizardCardExpandedBinding)bind(component, view, R.layout.wizard_card_expanded);
  }
}

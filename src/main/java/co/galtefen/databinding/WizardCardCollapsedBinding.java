/*
 * Declares the typed view handles and bindable variables of the collapsed wizard card layout, and
 * the static factories that inflate it or attach to an existing view of it. The constructor only
 * stores views already resolved by a subclass. The abstract setters leave change tracking and view
 * updates to that subclass, while the getters just return the protected fields. Every inflate and
 * bind overload ends in the library helpers with R.layout.wizard_card_collapsed, using the default
 * binding component when none is passed.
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
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class WizardCardCollapsedBinding extends ViewDataBinding {
  @NonNull
  public final WizardStepNavigationBottomBinding bottomNavigation;

  @NonNull
  public final StyleableCardView card;

  @NonNull
  public final LottieAnimationView stepImageView;

  @NonNull
  public final AbsTextView titleTextView;

  @NonNull
  public final AbsTextView valueTextView;

  @NonNull
  public final AbsTextView valueTypeTextView;

  /**
   * Protected so the generated subclass can assign it in its setter before requesting a rebind.
   */
  @Bindable
  protected String mStepName;

  @Bindable
  protected String mStepValue;

  @Bindable
  protected String mValueType;

  /**
   * No view of this layout shows it directly; the subclass forwards it to the included bottom
   * navigation binding.
   */
  @Bindable
  protected View.OnClickListener mOnLargeButtonClick;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the views arrive
   * already cast from its mapping array.
   */
  protected WizardCardCollapsedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WizardStepNavigationBottomBinding bottomNavigation, StyleableCardView card,
      LottieAnimationView stepImageView, AbsTextView titleTextView, AbsTextView valueTextView,
      AbsTextView valueTypeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.card = card;
    this.stepImageView = stepImageView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
    this.valueTypeTextView = valueTypeTextView;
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

  @Nullable
  public View.OnClickListener getOnLargeButtonClick() {
    return mOnLargeButtonClick;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setStepName(@Nullable String stepName);

  public abstract void setStepValue(@Nullable String stepValue);

  public abstract void setValueType(@Nullable String valueType);

  public abstract void setOnLargeButtonClick(@Nullable View.OnClickListener onLargeButtonClick);

  @NonNull
  public static WizardCardCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set globally through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardCardCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root still
    // supplies layout params.
    return ViewDataBinding.<WizardCardCollapsedBinding>inflateInternal(inflater, R.layout.wizard_card_collapsed, root, attachToRoot, component);
  }

  @NonNull
  public static WizardCardCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardCardCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<WizardCardCollapsedBinding>inflateInternal(inflater, R.layout.wizard_card_collapsed, null, false, component);
  }

  public static WizardCardCollapsedBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the cast in the overload relies on the view
    // really coming from wizard_card_collapsed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardCardCollapsedBinding bind(@NonNull View view, @Nullable Object component) {
    return (WizardCardCollapsedBinding)bind(component, view, R.layout.wizard_card_collapsed);
  }
}

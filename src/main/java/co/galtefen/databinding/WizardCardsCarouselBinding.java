/*
 * Declares the carousel layout's two handles, the included bottom navigation binding and a
 * ViewPager2, together with four bindable variables and their getters, and leaves the setters to a
 * subclass. Static inflate and bind overloads resolve to R.layout.wizard_cards_carousel through
 * the library helpers, substituting DataBindingUtil's default component where none is given.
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
import androidx.viewpager2.widget.ViewPager2;

import co.galtefen.R;

public abstract class WizardCardsCarouselBinding extends ViewDataBinding {
  /**
   * A child binding of an included layout rather than a view.
   */
  @NonNull
  public final WizardStepNavigationBottomBinding bottomNavigation;

  @NonNull
  public final ViewPager2 carousel;

  /**
   * Protected so the generated subclass can assign it in its setter.
   */
  @Bindable
  protected String mStepName;

  @Bindable
  protected String mStepValue;

  @Bindable
  protected String mValueType;

  @Bindable
  protected View.OnClickListener mOnLargeButtonClick;

  /**
   * Only stores the views already resolved by the subclass; the base handles component, root and
   * field count.
   */
  protected WizardCardsCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WizardStepNavigationBottomBinding bottomNavigation, ViewPager2 carousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.carousel = carousel;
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
   * Implemented by the subclass, which owns dirty tracking and view updates.
   */
  public abstract void setStepName(@Nullable String stepName);

  public abstract void setStepValue(@Nullable String stepValue);

  public abstract void setValueType(@Nullable String valueType);

  public abstract void setOnLargeButtonClick(@Nullable View.OnClickListener onLargeButtonClick);

  @NonNull
  public static WizardCardsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardCardsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<WizardCardsCarouselBinding>inflateInternal(inflater, R.layout.wizard_cards_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static WizardCardsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardCardsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.<WizardCardsCarouselBinding>inflateInternal(inflater, R.layout.wizard_cards_carousel, null, false, component);
  }

  public static WizardCardsCarouselBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast in the overload relies on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardCardsCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    return (WizardCardsCarouselBinding)bind(component, view, R.layout.wizard_cards_carousel);
  }
}

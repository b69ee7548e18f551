/*
 * Describes the bindable holder for the item_wizard_card layout: five views are exposed as final
 * public fields, and one view model is kept in a protected @Bindable field behind an abstract
 * setter and a plain getter. The static inflate and bind overloads build or attach an instance,
 * supplying the default DataBindingComponent when none is passed, and leave the view-model wiring
 * to the subclass.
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
import co.galtefen.alsma.presentation.wizard.cards.ItemWizardCarouselCardViewModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ItemWizardCardBinding extends ViewDataBinding {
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
   * getViewModel returns this field directly, null until a setter stores a model.
   */
  @Bindable
  protected ItemWizardCarouselCardViewModel mViewModel;

  /**
   * Views are kept exactly as passed; _localFieldCount tells ViewDataBinding how many observable
   * slots the subclass may register.
   */
  protected ItemWizardCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableCardView card, LottieAnimationView stepImageView, AbsTextView titleTextView,
      AbsTextView valueTextView, AbsTextView valueTypeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.stepImageView = stepImageView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
    this.valueTypeTextView = valueTypeTextView;
  }

  public abstract void setViewModel(@Nullable ItemWizardCarouselCardViewModel viewModel);

  @Nullable
  public ItemWizardCarouselCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemWizardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the card is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWizardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWizardCardBinding>inflateInternal(inflater, R.layout.item_wizard_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWizardCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWizardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWizardCardBinding>inflateInternal(inflater, R.layout.item_wizard_card, null, false, component);
  }

  public static ItemWizardCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWizardCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_wizard_card; the result is cast to this type.
    return (ItemWizardCardBinding)bind(component, view, R.layout.item_wizard_card);
  }
}

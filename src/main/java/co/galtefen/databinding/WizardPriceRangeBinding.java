/*
 * Declares typed handles to the price range layout and two bindable inputs: a
 * WizardPriceRangeViewModel and a CircleOutlineProvider. There are eleven view fields, and
 * searchField is a nested binding for an included layout rather than a plain view. The setters are
 * abstract so a subclass can mark state dirty and schedule a rebind. The getters simply return the
 * stored fields. The static inflate and bind overloads resolve the layout by id and forward the
 * default component when none is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.CircleOutlineProvider;
import co.galtefen.alsma.presentation.view.VerticalDottedLineView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.wizard.priceRange.WizardPriceRangeViewModel;

/**
 * Abstract so a subclass supplies the resolved views and defines how the two variables reach them.
 */
public abstract class WizardPriceRangeBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView averageValueLabel;

  @NonNull
  public final AbsTextView averageValueView;

  @NonNull
  public final AbsTextView buttonView;

  @NonNull
  public final ImageView maxImage;

  @NonNull
  public final AbsTextView maxTextView;

  @NonNull
  public final ImageView minImage;

  @NonNull
  public final AbsTextView minTextView;

  /**
   * A binding for the included search field layout; its views and its own variables are reached
   * through this object, not directly.
   */
  @NonNull
  public final WizardEditSearchFieldBinding searchField;

  @NonNull
  public final AbsTextView titleView;

  @NonNull
  public final ImageView valueImage;

  @NonNull
  public final VerticalDottedLineView verticalLine;

  /**
   * Read by the subclass during binding; setViewModel also registers for its change callbacks,
   * which a plain field write would skip.
   */
  @Bindable
  protected WizardPriceRangeViewModel mViewModel;

  /**
   * Holds the outline to apply to the value image; null is passed through as is.
   */
  @Bindable
  protected CircleOutlineProvider mCircleOutline;

  /**
   * The argument order here must match the subclass's casts, because several parameters share the
   * AbsTextView type and a swap would still compile.
   */
  protected WizardPriceRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView averageValueLabel, AbsTextView averageValueView, AbsTextView buttonView,
      ImageView maxImage, AbsTextView maxTextView, ImageView minImage, AbsTextView minTextView,
      WizardEditSearchFieldBinding searchField, AbsTextView titleView, ImageView valueImage,
      VerticalDottedLineView verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageValueLabel = averageValueLabel;
    this.averageValueView = averageValueView;
    this.buttonView = buttonView;
    this.maxImage = maxImage;
    this.maxTextView = maxTextView;
    this.minImage = minImage;
    this.minTextView = minTextView;
    this.searchField = searchField;
    this.titleView = titleView;
    this.valueImage = valueImage;
    this.verticalLine = verticalLine;
  }

  /**
   * Abstract so the subclass can record the new model, watch it for changes and request a rebind.
   */
  public abstract void setViewModel(@Nullable WizardPriceRangeViewModel viewModel);

  @Nullable
  public WizardPriceRangeViewModel getViewModel() {
    // Returns the last model set, or null before any call.
    return mViewModel;
  }

  /**
   * Abstract so the subclass can flag only the outline as changed and request a rebind.
   */
  public abstract void setCircleOutline(@Nullable CircleOutlineProvider circleOutline);

  @Nullable
  public CircleOutlineProvider getCircleOutline() {
    return mCircleOutline;
  }

  @NonNull
  public static WizardPriceRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component so both inflate paths produce the same binding.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardPriceRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<WizardPriceRangeBinding>inflateInternal(inflater, R.layout.wizard_price_range, parent, attachToParent, component);
  }

  @NonNull
  public static WizardPriceRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardPriceRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<WizardPriceRangeBinding>inflateInternal(inflater, R.layout.wizard_price_range, null, false, component);
  }

  public static WizardPriceRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardPriceRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an inflated view by this layout id and casts it to this type.
    return (WizardPriceRangeBinding)bind(component, view, R.layout.wizard_price_range);
  }
}

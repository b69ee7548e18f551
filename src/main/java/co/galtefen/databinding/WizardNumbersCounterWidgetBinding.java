/*
 * Exposes typed handles to the four interactive views of the wizard_numbers_counter_widget layout:
 * a confirm button, a counter widget, and minus and plus image buttons. There are no bindable
 * variables, so callers work with the views directly. The static inflate and bind overloads
 * resolve the layout by its id. Those without a component argument forward DataBindingUtil's
 * default component to the overloads that take one.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.CounterWidget;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Abstract because a subclass supplies the resolved views and the rebind logic.
 */
public abstract class WizardNumbersCounterWidgetBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView confirmBtn;

  @NonNull
  public final CounterWidget counterWidget;

  @NonNull
  public final AbsImageView minusBtn;

  @NonNull
  public final AbsImageView plusBtn;

  /**
   * The subclass passes the views in this parameter order, so the two image buttons must not be
   * swapped when the constructor changes.
   */
  protected WizardNumbersCounterWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView confirmBtn, CounterWidget counterWidget,
      AbsImageView minusBtn, AbsImageView plusBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.counterWidget = counterWidget;
    this.minusBtn = minusBtn;
    this.plusBtn = plusBtn;
  }

  @NonNull
  public static WizardNumbersCounterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards the default component, so this and the four-argument overload give the same result.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardNumbersCounterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<WizardNumbersCounterWidgetBinding>inflateInternal(inflater, R.layout.wizard_numbers_counter_widget, parent, attachToParent, component);
  }

  @NonNull
  public static WizardNumbersCounterWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardNumbersCounterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, leaving the caller to add the returned root to a
    // hierarchy.
    return ViewDataBinding.<WizardNumbersCounterWidgetBinding>inflateInternal(inflater, R.layout.wizard_numbers_counter_widget, null, false, component);
  }

  public static WizardNumbersCounterWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardNumbersCounterWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding for an inflated view through this layout id and casts it to this type.
    return (WizardNumbersCounterWidgetBinding)bind(component, view, R.layout.wizard_numbers_counter_widget);
  }
}

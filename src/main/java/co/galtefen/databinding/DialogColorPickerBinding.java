/*
 * Holds references to the color picker dialog's views: the picker controls, a result swatch, a
 * color text field, a recent-colors row and the buttons. It declares no bindable variables, so its
 * fields are plain view references for the code using the binding. The static inflate and bind
 * methods resolve to the dialog_color_picker layout, using the default component when none is
 * given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.color.HuePicker;
import co.galtefen.alsma.presentation.view.color.OpacityPicker;
import co.galtefen.alsma.presentation.view.color.RoundColorView;
import co.galtefen.alsma.presentation.view.color.SatValPicker;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class DialogColorPickerBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView clearButton;

  @NonNull
  public final HuePicker huePicker;

  @NonNull
  public final OpacityPicker opacityPicker;

  @NonNull
  public final LinearLayout recentColorsLayout;

  @NonNull
  public final RoundColorView resultColorView;

  @NonNull
  public final SatValPicker saturationValuePicker;

  @NonNull
  public final AbsTextView saveButton;

  @NonNull
  public final AbsEditText textColorField;

  /**
   * Receives the views the subclass has already located and keeps them in final fields, so each
   * reference is fixed for the binding's life.
   */
  protected DialogColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView clearButton, HuePicker huePicker, OpacityPicker opacityPicker,
      LinearLayout recentColorsLayout, RoundColorView resultColorView,
      SatValPicker saturationValuePicker, AbsTextView saveButton, AbsEditText textColorField) {
    // The local field count is passed through for the superclass to size its observers.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.huePicker = huePicker;
    this.opacityPicker = opacityPicker;
    this.recentColorsLayout = recentColorsLayout;
    this.resultColorView = resultColorView;
    this.saturationValuePicker = saturationValuePicker;
    this.saveButton = saveButton;
    this.textColorField = textColorField;
  }

  /**
   * Inflates under root with the default component; with attachToRoot false, the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts an explicit component; every inflate overload ends in inflateInternal with the
   * dialog_color_picker layout.
   */
  @NonNull
  @Deprecated
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogColorPickerBinding>inflateInternal(inflater, R.layout.dialog_color_picker, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent view.
   */
  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogColorPickerBinding>inflateInternal(inflater, R.layout.dialog_color_picker, null, false, component);
  }

  /**
   * Binds a view already inflated elsewhere; the cast assumes it came from dialog_color_picker.
   */
  public static DialogColorPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogColorPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogColorPickerBinding)bind(component, view, R.layout.dialog_color_picker);
  }
}

/*
 * Exposes four views of the phone-number form (a flag image, an arrow image, a country-code label
 * and the number input) together with two bindable strings for country code and hint. Instances
 * come from the static inflate and bind factories, which all resolve R.layout.form_view_phone
 * through ViewDataBinding. The setters are abstract, so a subclass decides how the values reach
 * the views, and the getters read the protected fields back.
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
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FormViewPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowBtn;

  @NonNull
  public final AbsTextView countryCodeTextView;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final AbsEditText phoneInput;

  @Bindable
  protected String mCountryCode;

  @Bindable
  protected String mHint;

  /**
   * Stores the views a subclass has already located in final fields, so each reference is fixed
   * for the binding's lifetime. The two ImageView arguments share a type, so swapping them would
   * still compile.
   */
  protected FormViewPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowBtn, AbsTextView countryCodeTextView, ImageView flagImageView,
      AbsEditText phoneInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowBtn = arrowBtn;
    this.countryCodeTextView = countryCodeTextView;
    this.flagImageView = flagImageView;
    this.phoneInput = phoneInput;
  }

  public abstract void setCountryCode(@Nullable String countryCode);

  /**
   * Reads the field directly; this class never assigns it, so the value is whatever the subclass
   * setter stored.
   */
  @Nullable
  public String getCountryCode() {
    return mCountryCode;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  @NonNull
  public static FormViewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormViewPhoneBinding>inflateInternal(inflater, R.layout.form_view_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false leave the returned root detached for the caller to add.
    return ViewDataBinding.<FormViewPhoneBinding>inflateInternal(inflater, R.layout.form_view_phone, null, false, component);
  }

  public static FormViewPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (FormViewPhoneBinding)bind(component, view, R.layout.form_view_phone);
  }
}

/*
 * Declares the view handles and bindable values for the sheet_content_payment_scheme layout. There
 * are seven views: the scheme name and brief, a total line title and value, a next arrow, a
 * payment-methods container and the root. The values are string fields for the total text, payment
 * name and payment info, plus a dark-mode flag. The constructor stores the views once, values
 * change only through abstract setters, and the getters return the last value set rather than what
 * a view displays. Static inflate and bind methods create or attach a binding for this layout.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public abstract class SheetContentPaymentSchemeBinding extends ViewDataBinding {
  @NonNull
  public final DefaultFontTextView lineTotalTitle;

  @NonNull
  public final DefaultFontTextView lineTotalValue;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final LinearLayout paymentMethodsContainer;

  @NonNull
  public final DefaultFontTextView paymentSchemeBrief;

  @NonNull
  public final DefaultFontTextView paymentSchemeName;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Stays null until setLineTotalText is called, like the other two string values.
   */
  @Bindable
  protected String mLineTotalText;

  @Bindable
  protected String mPaymentName;

  @Bindable
  protected String mPaymentInfo;

  /**
   * Stays false until setDarkModeEnable is called.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  protected SheetContentPaymentSchemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultFontTextView lineTotalTitle, DefaultFontTextView lineTotalValue, ImageView nextArrow,
      LinearLayout paymentMethodsContainer, DefaultFontTextView paymentSchemeBrief,
      DefaultFontTextView paymentSchemeName, ConstraintLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineTotalTitle = lineTotalTitle;
    this.lineTotalValue = lineTotalValue;
    this.nextArrow = nextArrow;
    this.paymentMethodsContainer = paymentMethodsContainer;
    this.paymentSchemeBrief = paymentSchemeBrief;
    this.paymentSchemeName = paymentSchemeName;
    this.rootContainer = rootContainer;
  }

  /**
   * Abstract, so the implementing binding decides how storing the value updates the views.
   */
  public abstract void setLineTotalText(@Nullable String lineTotalText);

  @Nullable
  public String getLineTotalText() {
    // Returns the stored field directly rather than reading any view.
    return mLineTotalText;
  }

  public abstract void setPaymentName(@Nullable String paymentName);

  @Nullable
  public String getPaymentName() {
    return mPaymentName;
  }

  public abstract void setPaymentInfo(@Nullable String paymentInfo);

  @Nullable
  public String getPaymentInfo() {
    return mPaymentInfo;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static SheetContentPaymentSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetContentPaymentSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<SheetContentPaymentSchemeBinding>inflateInternal(inflater, R.layout.sheet_content_payment_scheme, root, attachToRoot, component);
  }

  @NonNull
  public static SheetContentPaymentSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetContentPaymentSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // place it in a hierarchy.
    return ViewDataBinding.<SheetContentPaymentSchemeBinding>inflateInternal(inflater, R.layout.sheet_content_payment_scheme, null, false, component);
  }

  public static SheetContentPaymentSchemeBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetContentPaymentSchemeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from sheet_content_payment_scheme.
    return (SheetContentPaymentSchemeBinding)bind(component, view, R.layout.sheet_content_payment_scheme);
  }
}

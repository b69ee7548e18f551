/*
 * Typed view holder for the activity_new_qr_scanner layout. It exposes the layout's barcode
 * scanner view, switches, icons, text views, containers and guideline as final fields. It also
 * keeps three bindable values: the auto-validate flag, the error text and the auto-validate label.
 * Their setters are abstract, so a concrete subclass decides how each value reaches the views,
 * while the getters return whatever the last setter call stored. Callers get an instance through
 * the static inflate or bind factories, and every one of them hands the same layout resource to
 * ViewDataBinding.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ActivityNewQrScannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout autoValidateContainer;

  @NonNull
  public final Switch autoValidateSwitch;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AbsTextView errorText;

  @NonNull
  public final ImageView flashSwitch;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final AbsTextView infoText;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  @Bindable
  protected boolean mHasAutoValidateOption;

  @Bindable
  protected String mError;

  @Bindable
  protected String mAutoValidateText;

  /**
   * The view arguments arrive already resolved from the inflated tree. _localFieldCount is passed
   * to ViewDataBinding, which uses it to size its tracking of observed objects.
   */
  protected ActivityNewQrScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout autoValidateContainer, Switch autoValidateSwitch, ImageView close,
      FrameLayout contentContainer, AbsTextView errorText, ImageView flashSwitch,
      Guideline guideline8, AbsTextView infoText, DecoratedBarcodeView zxingBarcodeScanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoValidateContainer = autoValidateContainer;
    this.autoValidateSwitch = autoValidateSwitch;
    this.close = close;
    this.contentContainer = contentContainer;
    this.errorText = errorText;
    this.flashSwitch = flashSwitch;
    this.guideline8 = guideline8;
    this.infoText = infoText;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  /**
   * The implementation stores the flag, marks it dirty and schedules a rebind, so the getter below
   * returns the new value before the container's visibility has actually changed.
   */
  public abstract void setHasAutoValidateOption(boolean hasAutoValidateOption);

  public boolean getHasAutoValidateOption() {
    return mHasAutoValidateOption;
  }

  /**
   * A null or empty error is allowed here; the implementation treats both the same when choosing
   * the error view's visibility.
   */
  public abstract void setError(String error);

  public String getError() {
    return mError;
  }

  public abstract void setAutoValidateText(String autoValidateText);

  public String getAutoValidateText() {
    return mAutoValidateText;
  }

  /**
   * Uses the default binding component. The inflated tree is added to root only when attachToRoot
   * is true; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityNewQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewQrScannerBinding>inflateInternal(inflater, R.layout.activity_new_qr_scanner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityNewQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewQrScannerBinding>inflateInternal(inflater, R.layout.activity_new_qr_scanner, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_new_qr_scanner instead of inflating a new tree.
   */
  public static ActivityNewQrScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewQrScannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewQrScannerBinding)bind(component, view, R.layout.activity_new_qr_scanner);
  }
}

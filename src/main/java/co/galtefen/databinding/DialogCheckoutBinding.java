/*
 * Declares the checkout dialog binding: a message text view plus a dark-mode flag that a subclass
 * turns into colors. The inflate and bind methods all resolve to the dialog_checkout layout, using
 * the default component when none is given.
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class DialogCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView messageText;

  /**
   * Returned by getDarkModeEnable. It stays false until setDarkModeEnable runs, and only the
   * subclass setter changes it.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  protected DialogCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  /**
   * Implementations store the flag and schedule the color update for the next binding pass.
   */
  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static DialogCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_checkout; with attachToRoot false, the parent only supplies layout
    // parameters.
    return ViewDataBinding.<DialogCheckoutBinding>inflateInternal(inflater, R.layout.dialog_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCheckoutBinding>inflateInternal(inflater, R.layout.dialog_checkout, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component; the view must come from
   * dialog_checkout.
   */
  public static DialogCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCheckoutBinding)bind(component, view, R.layout.dialog_checkout);
  }
}

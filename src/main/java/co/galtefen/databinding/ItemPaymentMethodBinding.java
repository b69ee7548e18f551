/*
 * Abstract binding for the item_payment_method layout. It exposes the image view and the sum text
 * view as public fields and keeps four bindable values: a Glide DrawableRequestBuilder, a payment
 * sum, a method name and a dark-mode flag. A subclass implements the setters and applies the
 * values to views. The static methods inflate or bind the layout and return it typed as this
 * class.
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
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

import com.bumptech.glide.DrawableRequestBuilder;

public abstract class ItemPaymentMethodBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the views mapped out of the layout, so callers can reach them
   * directly.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final DefaultFontTextView sum;

  /**
   * Request used to load the image; the getter returns whatever was last stored, including null.
   */
  @Bindable
  protected DrawableRequestBuilder mRequest;

  @Bindable
  protected String mPaymentSum;

  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected String mPaymentMethodName;

  /**
   * Takes the view references the subclass found, in the order image then sum.
   */
  protected ItemPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, DefaultFontTextView sum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.sum = sum;
  }

  public abstract void setRequest(@Nullable DrawableRequestBuilder request);

  @Nullable
  public DrawableRequestBuilder getRequest() {
    return mRequest;
  }

  public abstract void setPaymentSum(@Nullable String paymentSum);

  @Nullable
  public String getPaymentSum() {
    return mPaymentSum;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setPaymentMethodName(@Nullable String paymentMethodName);

  @Nullable
  public String getPaymentMethodName() {
    return mPaymentMethodName;
  }

  /**
   * With attachToRoot false, the view is created with root's layout params but is left for the
   * caller to add.
   */
  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentMethodBinding>inflateInternal(inflater, R.layout.item_payment_method, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentMethodBinding>inflateInternal(inflater, R.layout.item_payment_method, null, false, component);
  }

  /**
   * Works on an already inflated item_payment_method view, using the default component from
   * DataBindingUtil.
   */
  public static ItemPaymentMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPaymentMethodBinding)bind(component, view, R.layout.item_payment_method);
  }
}

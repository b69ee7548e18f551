/*
 * Abstract binding for the item_payment_method_line layout. It exposes four views (a Guideline,
 * left and right text views, and a card image) and stores three bindable values: a left string, a
 * right string and a Glide DrawableRequestBuilder. A subclass implements the setters that push
 * those values into the views. The static methods inflate or bind the layout and return it typed
 * as this class.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

import com.bumptech.glide.DrawableRequestBuilder;

public abstract class ItemPaymentMethodLineBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline5;

  /**
   * The leftText view field and the mLeftText string are separate: getLeftText returns the string,
   * not this view.
   */
  @NonNull
  public final DefaultFontTextView leftText;

  @NonNull
  public final ImageView paymentCardImage;

  /**
   * Likewise separate from mRightText, which is what getRightText returns.
   */
  @NonNull
  public final DefaultFontTextView rightText;

  @Bindable
  protected String mLeftText;

  @Bindable
  protected String mRightText;

  /**
   * Request for the card image; getGlide returns the last one stored, possibly null.
   */
  @Bindable
  protected DrawableRequestBuilder mGlide;

  /**
   * Stores the views the subclass mapped from the layout; the fields are final, so they stay fixed
   * for the life of the binding.
   */
  protected ItemPaymentMethodLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline5, DefaultFontTextView leftText, ImageView paymentCardImage,
      DefaultFontTextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline5 = guideline5;
    this.leftText = leftText;
    this.paymentCardImage = paymentCardImage;
    this.rightText = rightText;
  }

  public abstract void setLeftText(@Nullable String leftText);

  @Nullable
  public String getLeftText() {
    return mLeftText;
  }

  public abstract void setRightText(@Nullable String rightText);

  @Nullable
  public String getRightText() {
    return mRightText;
  }

  public abstract void setGlide(@Nullable DrawableRequestBuilder glide);

  @Nullable
  public DrawableRequestBuilder getGlide() {
    return mGlide;
  }

  /**
   * Inflates with the default component; when attachToRoot is true, the new tree is added to root.
   */
  @NonNull
  public static ItemPaymentMethodLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentMethodLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentMethodLineBinding>inflateInternal(inflater, R.layout.item_payment_method_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentMethodLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentMethodLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentMethodLineBinding>inflateInternal(inflater, R.layout.item_payment_method_line, null, false, component);
  }

  public static ItemPaymentMethodLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, so it assumes the view was inflated from item_payment_method_line.
   */
  @Deprecated
  public static ItemPaymentMethodLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPaymentMethodLineBinding)bind(component, view, R.layout.item_payment_method_line);
  }
}

/*
 * Declares the bound views and bindable state of the radio option sheet item, plus the static
 * entry points that inflate or attach its layout. Subclasses implement the setters, which must
 * store into the protected m fields that the getters return. The view references passed to the
 * constructor are final and stay fixed for the life of the binding.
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
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

import com.bumptech.glide.DrawableRequestBuilder;

public abstract class ItemSheetContentRadioOptionBinding extends ViewDataBinding {
  /**
   * Check box beside the option; the implementation sets its checked state from mIsChecked.
   */
  @NonNull
  public final CheckableImageView checkBox;

  /**
   * Secondary line; the implementation fills it from mSubTitle and hides it when that is null or
   * empty.
   */
  @NonNull
  public final DefaultFontTextView infoLine;

  /**
   * Title text view; both its text (mName) and its color (mDarkModeEnable) are bound.
   */
  @NonNull
  public final DefaultFontTextView name;

  /**
   * Image loaded through mGlide; the implementation sets it to GONE when mGlide is null.
   */
  @NonNull
  public final ImageView paymentCardImage;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Glide request builder for the card image; null is allowed and hides the image.
   */
  @Bindable
  protected DrawableRequestBuilder mGlide;

  @Bindable
  protected boolean mIsChecked;

  @Bindable
  protected String mName;

  @Bindable
  protected String mSubTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * come from the layout mapping and are stored as given.
   */
  protected ItemSheetContentRadioOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckableImageView checkBox, DefaultFontTextView infoLine,
      DefaultFontTextView name, ImageView paymentCardImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.infoLine = infoLine;
    this.name = name;
    this.paymentCardImage = paymentCardImage;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setGlide(DrawableRequestBuilder glide);

  public DrawableRequestBuilder getGlide() {
    return mGlide;
  }

  public abstract void setIsChecked(boolean isChecked);

  public boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setName(String name);

  public String getName() {
    return mName;
  }

  public abstract void setSubTitle(String subTitle);

  public String getSubTitle() {
    return mSubTitle;
  }

  /**
   * Uses the default binding component. Root supplies layout params and is attached to only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemSheetContentRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetContentRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_sheet_content_radio_option and returns the binding created for
    // its root.
    return ViewDataBinding.<ItemSheetContentRadioOptionBinding>inflateInternal(inflater, R.layout.item_sheet_content_radio_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSheetContentRadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetContentRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ItemSheetContentRadioOptionBinding>inflateInternal(inflater, R.layout.item_sheet_content_radio_option, null, false, component);
  }

  public static ItemSheetContentRadioOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetContentRadioOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. The view must be that
    // layout's root for the cast to hold.
    return (ItemSheetContentRadioOptionBinding)bind(component, view, R.layout.item_sheet_content_radio_option);
  }
}

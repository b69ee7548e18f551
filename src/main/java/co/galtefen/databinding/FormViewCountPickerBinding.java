/*
 * Declares the abstract binding for the form_view_count_picker layout: a count text with minus and
 * plus buttons inside a content container, plus two view stubs for a label, titleStub and
 * leftLabelStub. Seven bindable values, each with an abstract setter and a getter, describe the
 * label, its icons and the color mode. The concrete subclass stores these values, decides which
 * stub is visible, and forwards label values into whichever stub binding has been inflated. Static
 * factories either inflate the layout or bind an existing view.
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
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FormViewCountPickerBinding extends ViewDataBinding {
  @NonNull
  public final StyleableLinearLayout content;

  @NonNull
  public final AbsTextView countText;

  /**
   * A stub's view and binding exist only after inflation; until then only its ViewStub is
   * reachable through the proxy.
   */
  @NonNull
  public final ViewStubProxy leftLabelStub;

  @NonNull
  public final ImageView minusBtn;

  @NonNull
  public final ImageView plusBtn;

  @NonNull
  public final StyleableConstraintLayout root;

  @NonNull
  public final ViewStubProxy titleStub;

  /**
   * Selects the dark or light text color resource for countText.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Forwarded only to the title stub's binding, never to the left label.
   */
  @Bindable
  protected boolean mIsNotAtView;

  /**
   * Decides, together with mLabelIsVisible, which stub is shown. The left label shows only when
   * both are true; the title shows only when this is false and the label is visible.
   */
  @Bindable
  protected boolean mIsLeftLabel;

  @Bindable
  protected boolean mLabelIsVisible;

  /**
   * Passed unchanged into each inflated stub binding.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected boolean mIsMandatory;

  @Bindable
  protected boolean mIsHideIcon;

  protected FormViewCountPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableLinearLayout content, AbsTextView countText, ViewStubProxy leftLabelStub,
      ImageView minusBtn, ImageView plusBtn, StyleableConstraintLayout root,
      ViewStubProxy titleStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.countText = countText;
    this.leftLabelStub = leftLabelStub;
    this.minusBtn = minusBtn;
    this.plusBtn = plusBtn;
    this.root = root;
    this.titleStub = titleStub;
  }

  public abstract void setDarkModeEnable(boolean DarkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setIsNotAtView(boolean IsNotAtView);

  public boolean getIsNotAtView() {
    return mIsNotAtView;
  }

  public abstract void setIsLeftLabel(boolean IsLeftLabel);

  public boolean getIsLeftLabel() {
    return mIsLeftLabel;
  }

  public abstract void setLabelIsVisible(boolean LabelIsVisible);

  public boolean getLabelIsVisible() {
    return mLabelIsVisible;
  }

  public abstract void setTitle(String Title);

  public String getTitle() {
    return mTitle;
  }

  public abstract void setIsMandatory(boolean IsMandatory);

  public boolean getIsMandatory() {
    return mIsMandatory;
  }

  public abstract void setIsHideIcon(boolean IsHideIcon);

  public boolean getIsHideIcon() {
    return mIsHideIcon;
  }

  @NonNull
  public static FormViewCountPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewCountPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; the returned binding's fields hold the
    // inflated views.
    return ViewDataBinding.<FormViewCountPickerBinding>inflateInternal(inflater, R.layout.form_view_count_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewCountPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewCountPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FormViewCountPickerBinding>inflateInternal(inflater, R.layout.form_view_count_picker, null, false, component);
  }

  public static FormViewCountPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewCountPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from form_view_count_picker.
    return (FormViewCountPickerBinding)bind(component, view, R.layout.form_view_count_picker);
  }
}

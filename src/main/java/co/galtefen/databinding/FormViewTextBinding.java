/*
 * Declares the binding for a text form row. It holds final references to fourteen views captured
 * from R.layout.form_view_text and six bindable variables that getters read back, with abstract
 * setters for the concrete binding to implement. Five of the references are ViewStubProxy objects,
 * so the views behind titleStub, leftLabelStub, editTextStub, editTextPassStub and qrImageViewStub
 * exist only after those stubs are inflated. The static inflate and bind overloads create or
 * attach the binding, and use DataBindingUtil.getDefaultComponent() unless a component is passed.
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
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.ContentTextView;

public abstract class FormViewTextBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View bottomestSeparator;

  @NonNull
  public final ImageView composerBtn;

  /**
   * A ViewStubProxy wraps the stub, and its getRoot and getBinding return nothing until the stub
   * is inflated, so check isInflated first.
   */
  @NonNull
  public final ViewStubProxy editTextPassStub;

  @NonNull
  public final ViewStubProxy editTextStub;

  @NonNull
  public final ImageView hintIconBtn;

  @NonNull
  public final ViewStubProxy leftLabelStub;

  @NonNull
  public final ViewStubProxy qrImageViewStub;

  @NonNull
  public final StyleableRelativeLayout rootContainer;

  @NonNull
  public final ContentTextView text;

  @NonNull
  public final ViewStubProxy titleStub;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final StyleableLinearLayout underTitleContainer;

  @NonNull
  public final AbsTextView valueCopyBtn;

  /**
   * A primitive, so it reads false until it is set, unlike the boxed Boolean flags here, which
   * start null.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * A boxed Boolean, so a caller of getIsComposerBtnVisible must check for null before unboxing it
   * or get a NullPointerException; the same holds for the hint and copy-button flags.
   */
  @Bindable
  protected Boolean mIsComposerBtnVisible;

  @Bindable
  protected Boolean mIsHintBtnVisible;

  /**
   * A primitive like mDarkModeEnable, so getIsNotAtView never returns null.
   */
  @Bindable
  protected boolean mIsNotAtView;

  @Bindable
  protected Boolean mIsValueCopyBtn;

  @Bindable
  protected View.OnClickListener mOnCopyClick;

  /**
   * The parameter order decides which captured view goes into which field, so a concrete binding
   * must pass the views in this exact order, which is alphabetical by field name.
   */
  protected FormViewTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSeparator, View bottomestSeparator, ImageView composerBtn,
      ViewStubProxy editTextPassStub, ViewStubProxy editTextStub, ImageView hintIconBtn,
      ViewStubProxy leftLabelStub, ViewStubProxy qrImageViewStub,
      StyleableRelativeLayout rootContainer, ContentTextView text, ViewStubProxy titleStub,
      View topSeparator, StyleableLinearLayout underTitleContainer, AbsTextView valueCopyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator = bottomSeparator;
    this.bottomestSeparator = bottomestSeparator;
    this.composerBtn = composerBtn;
    this.editTextPassStub = editTextPassStub;
    this.editTextStub = editTextStub;
    this.hintIconBtn = hintIconBtn;
    this.leftLabelStub = leftLabelStub;
    this.qrImageViewStub = qrImageViewStub;
    this.rootContainer = rootContainer;
    this.text = text;
    this.titleStub = titleStub;
    this.topSeparator = topSeparator;
    this.underTitleContainer = underTitleContainer;
    this.valueCopyBtn = valueCopyBtn;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setIsComposerBtnVisible(@Nullable Boolean isComposerBtnVisible);

  @Nullable
  public Boolean getIsComposerBtnVisible() {
    return mIsComposerBtnVisible;
  }

  public abstract void setIsHintBtnVisible(@Nullable Boolean isHintBtnVisible);

  @Nullable
  public Boolean getIsHintBtnVisible() {
    return mIsHintBtnVisible;
  }

  public abstract void setIsNotAtView(boolean isNotAtView);

  public boolean getIsNotAtView() {
    return mIsNotAtView;
  }

  public abstract void setIsValueCopyBtn(@Nullable Boolean isValueCopyBtn);

  @Nullable
  public Boolean getIsValueCopyBtn() {
    return mIsValueCopyBtn;
  }

  public abstract void setOnCopyClick(@Nullable View.OnClickListener onCopyClick);

  @Nullable
  public View.OnClickListener getOnCopyClick() {
    return mOnCopyClick;
  }

  @NonNull
  public static FormViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component has been set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, the root supplies layout parameters but the
    // inflated view is not added to it.
    return ViewDataBinding.<FormViewTextBinding>inflateInternal(inflater, R.layout.form_view_text, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // the caller adds it.
    return ViewDataBinding.<FormViewTextBinding>inflateInternal(inflater, R.layout.form_view_text, null, false, component);
  }

  public static FormViewTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated view instead of creating one; the cast assumes the view came
    // from form_view_text.
    return (FormViewTextBinding)bind(component, view, R.layout.form_view_text);
  }
}

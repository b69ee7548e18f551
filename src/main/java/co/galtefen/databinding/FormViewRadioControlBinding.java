/*
 * Exposes eleven views of the radio-control form layout, from the toolbar and left labels and the
 * selected and options texts to the cancel button, arrow and surrounding containers. It also holds
 * ten bindable values: a title with two image sources, a toolbar style, two texts and four display
 * flags. Instances come from the static inflate and bind factories, which resolve
 * R.layout.form_view_radio_control through ViewDataBinding. Every setter is abstract, leaving how
 * values reach the views to a subclass, and each getter reads back its protected field without
 * this class ever assigning it.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class FormViewRadioControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowDrawable;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final StyleableLinearLayout controlButtonsLayout;

  @NonNull
  public final StyleableLinearLayout dropDownContainer;

  @NonNull
  public final LabelTextView leftLabel;

  @NonNull
  public final AbsTextView optionsText;

  @NonNull
  public final FrameLayout selectedContainer;

  @NonNull
  public final AbsTextView selectedText;

  @NonNull
  public final RelativeLayout selectorContainer;

  @NonNull
  public final LabelTextView toolbar;

  /**
   * The primitive flags start false until their setters run.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Unlike the other flags this one is boxed, so it may be null. getHasLeftLabel returns that null
   * unchanged, and a caller unboxing it must check first.
   */
  @Bindable
  protected Boolean mHasLeftLabel;

  @Bindable
  protected boolean mHasTitle;

  @Bindable
  protected boolean mIsNotAtView;

  @Bindable
  protected String mOptionsText;

  @Bindable
  protected String mSelectedText;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Drawable mTitleImagePlaceholder;

  @Bindable
  protected ImageData mTitleLeftImage;

  @Bindable
  protected ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

  /**
   * Stores the eleven views in final fields, with arguments in alphabetical order. Several pairs
   * share a type (two ImageViews, two StyleableLinearLayouts, two AbsTextViews, two
   * LabelTextViews), so a misordered subclass call still compiles.
   */
  protected FormViewRadioControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowDrawable, ImageView cancelButton, LinearLayout content,
      StyleableLinearLayout controlButtonsLayout, StyleableLinearLayout dropDownContainer,
      LabelTextView leftLabel, AbsTextView optionsText, FrameLayout selectedContainer,
      AbsTextView selectedText, RelativeLayout selectorContainer, LabelTextView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDrawable = arrowDrawable;
    this.cancelButton = cancelButton;
    this.content = content;
    this.controlButtonsLayout = controlButtonsLayout;
    this.dropDownContainer = dropDownContainer;
    this.leftLabel = leftLabel;
    this.optionsText = optionsText;
    this.selectedContainer = selectedContainer;
    this.selectedText = selectedText;
    this.selectorContainer = selectorContainer;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, like every setter here, so how the flag reaches the views is decided by a subclass.
   */
  public abstract void setDarkModeEnable(boolean DarkModeEnable);

  /**
   * Reads the field directly; nothing in this class assigns it.
   */
  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setHasLeftLabel(@Nullable Boolean HasLeftLabel);

  @Nullable
  public Boolean getHasLeftLabel() {
    // Can return null even though the other flag getters return primitives.
    return mHasLeftLabel;
  }

  public abstract void setHasTitle(boolean HasTitle);

  public boolean getHasTitle() {
    return mHasTitle;
  }

  public abstract void setIsNotAtView(boolean IsNotAtView);

  public boolean getIsNotAtView() {
    return mIsNotAtView;
  }

  public abstract void setOptionsText(@Nullable String OptionsText);

  @Nullable
  public String getOptionsText() {
    return mOptionsText;
  }

  public abstract void setSelectedText(@Nullable String SelectedText);

  @Nullable
  public String getSelectedText() {
    return mSelectedText;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitleImagePlaceholder(@Nullable Drawable TitleImagePlaceholder);

  @Nullable
  public Drawable getTitleImagePlaceholder() {
    return mTitleImagePlaceholder;
  }

  public abstract void setTitleLeftImage(@Nullable ImageData TitleLeftImage);

  @Nullable
  public ImageData getTitleLeftImage() {
    return mTitleLeftImage;
  }

  public abstract void setToolbarStyle(
      @Nullable ToolbarLayoutManager.ToolbarStyle ToolbarStyle);

  @Nullable
  public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
    return mToolbarStyle;
  }

  @NonNull
  public static FormViewRadioControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument form, which
    // inflates form_view_radio_control.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewRadioControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormViewRadioControlBinding>inflateInternal(inflater, R.layout.form_view_radio_control, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewRadioControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewRadioControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller receives a detached root.
    return ViewDataBinding.<FormViewRadioControlBinding>inflateInternal(inflater, R.layout.form_view_radio_control, null, false, component);
  }

  public static FormViewRadioControlBinding bind(@NonNull View view) {
    // Attaches a binding to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewRadioControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (FormViewRadioControlBinding)bind(component, view, R.layout.form_view_radio_control);
  }
}

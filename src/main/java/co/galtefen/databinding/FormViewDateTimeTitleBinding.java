/*
 * Abstract holder for the date-time title form layout: it keeps typed references to that layout's
 * views and the backing fields for six bindable values. A subclass supplies the setters, which
 * store a value and schedule a rebind. Callers get an instance from one of the static inflate or
 * bind methods, which all resolve R.layout.form_view_date_time_title through ViewDataBinding, and
 * then push values in through the setters. The getters only read the backing fields, so they
 * report the last value set, not what the views currently show.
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
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class FormViewDateTimeTitleBinding extends ViewDataBinding {
  /**
   * Proxy for a stub that becomes real views only when it is inflated; its nested binding exists
   * only after that.
   */
  @NonNull
  public final ViewStubProxy dateTimeEditModeContainerStub;

  @NonNull
  public final StyleableConstraintLayout dateTimeViewModeContainer;

  @NonNull
  public final LabelTextView dateTimeViewModeTitle;

  @NonNull
  public final ContentTextView dateTimeViewModeValue;

  /**
   * Second stub proxy; the subclass forwards most bindable values to the binding this stub
   * produces once it is inflated.
   */
  @NonNull
  public final ViewStubProxy editTitleStub;

  @NonNull
  public final StyleableLinearLayout leftLabelAndValueContainer;

  @NonNull
  public final LabelTextView leftLabelTitle;

  @NonNull
  public final AbsImageView leftLabelTitleImage;

  /**
   * Backing fields are protected so the subclass setters can write them before flagging the
   * change; each keeps its Java default (false or null) until set.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected SynergyDimension mIconLabelSpace;

  @Bindable
  protected boolean mIsHideIcon;

  @Bindable
  protected boolean mIsMandatory;

  @Bindable
  protected boolean mIsNotAtView;

  @Bindable
  protected String mTitle;

  /**
   * Receives views the subclass has already located; each argument is assigned to the matching
   * final field, so the order of the subclass call must match this parameter list.
   */
  protected FormViewDateTimeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy dateTimeEditModeContainerStub, StyleableConstraintLayout dateTimeViewModeContainer,
      LabelTextView dateTimeViewModeTitle, ContentTextView dateTimeViewModeValue,
      ViewStubProxy editTitleStub, StyleableLinearLayout leftLabelAndValueContainer,
      LabelTextView leftLabelTitle, AbsImageView leftLabelTitleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTimeEditModeContainerStub = dateTimeEditModeContainerStub;
    this.dateTimeViewModeContainer = dateTimeViewModeContainer;
    this.dateTimeViewModeTitle = dateTimeViewModeTitle;
    this.dateTimeViewModeValue = dateTimeViewModeValue;
    this.editTitleStub = editTitleStub;
    this.leftLabelAndValueContainer = leftLabelAndValueContainer;
    this.leftLabelTitle = leftLabelTitle;
    this.leftLabelTitleImage = leftLabelTitleImage;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind; the getter below only
   * returns the stored field.
   */
  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setIsNotAtView(boolean isNotAtView);

  public boolean getIsNotAtView() {
    return mIsNotAtView;
  }

  public abstract void setIsMandatory(boolean isMandatory);

  public boolean getIsMandatory() {
    return mIsMandatory;
  }

  /**
   * A null title is accepted and stored as it is.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setIsHideIcon(boolean isHideIcon);

  public boolean getIsHideIcon() {
    return mIsHideIcon;
  }

  /**
   * A null spacing is accepted and later passed on unchanged to the binding adapter.
   */
  public abstract void setIconLabelSpace(@Nullable SynergyDimension iconLabelSpace);

  @Nullable
  public SynergyDimension getIconLabelSpace() {
    return mIconLabelSpace;
  }

  /**
   * Uses the default binding component; the new root is attached to root only when attachToRoot is
   * true, as with LayoutInflater.
   */
  @NonNull
  public static FormViewDateTimeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewDateTimeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormViewDateTimeTitleBinding>inflateInternal(inflater, R.layout.form_view_date_time_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FormViewDateTimeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewDateTimeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FormViewDateTimeTitleBinding>inflateInternal(inflater, R.layout.form_view_date_time_title, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static FormViewDateTimeTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewDateTimeTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FormViewDateTimeTitleBinding)bind(component, view, R.layout.form_view_date_time_title);
  }
}

/*
 * Holds the views and bindable inputs for one row of the item_structured_list layout. The views
 * include a title, sublines, a gallery container, an image, a checkbox, an action area and an
 * embedded calendar-button binding. Callers inflate or bind the layout through the static methods,
 * then pass in the row's data through the abstract setters. That data covers the item, two subline
 * items, a brief text, five listener objects, an action and a calendar view model. It also covers
 * the dark-mode, pick, delete and gallery-to-subline flags and the subline date flags. The
 * subclass implementing the setters decides which views each value reaches, while the getters only
 * return the protected fields.
 */
package co.galtefen.databinding;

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
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Abstract, so instances come from inflate or bind, which return the concrete subclass registered
 * for item_structured_list.
 */
public abstract class ItemStructuredListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final CheckableImageView checkbox;

  @NonNull
  public final LinearLayout galleryItemsContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout ratingBarSubline;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Unlike the other final fields, this is a nested binding rather than a view. Its root sits
   * inside this row, and its own inputs are set on that binding object.
   */
  @NonNull
  public final FormViewCalendarActivityButtonBinding statusIcon;

  @NonNull
  public final LinearLayout sublinesContainer;

  @NonNull
  public final AbsTextView switchAccountBtn;

  @NonNull
  public final AbsTextView textSubline2;

  @NonNull
  public final AbsTextView title;

  @NonNull
  public final LinearLayout verticalLine;

  /**
   * The three boolean modes are primitives, so they start false and can never be null.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected boolean mPickMode;

  @Bindable
  protected boolean mDeleteMode;

  /**
   * Boxed, so unlike the boolean modes it can hold null as well as a flag value.
   */
  @Bindable
  protected Integer mSublineDateFlags;

  /**
   * Object inputs start as null, and each getter returns null until the subclass's setter has
   * written its field.
   */
  @Bindable
  protected StructuredListItem mItem;

  @Bindable
  protected IDeleteViewClickListener mDelClickListener;

  @Bindable
  protected IClickableClickListener mItemClickListener;

  @Bindable
  protected IActivityClickListener mActionClickListener;

  @Bindable
  protected AlsmaActivity mAction;

  @Bindable
  protected IPickableClickListener mPickClickListener;

  @Bindable
  protected SublineItem mSubline1;

  @Bindable
  protected SublineItem mSubline2;

  @Bindable
  protected String mBrief;

  @Bindable
  protected boolean mIsGalleryToSublineEnabled;

  @Bindable
  protected CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;

  /**
   * Called by the subclass with views already found in the inflated layout. It only stores them,
   * in parameter order, and hands the component, root and field count to ViewDataBinding.
   */
  protected ItemStructuredListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionContainer, ImageView actionView, CheckableImageView checkbox,
      LinearLayout galleryItemsContainer, ImageView image, LinearLayout ratingBarSubline,
      RelativeLayout rootLayout, FormViewCalendarActivityButtonBinding statusIcon,
      LinearLayout sublinesContainer, AbsTextView switchAccountBtn, AbsTextView textSubline2,
      AbsTextView title, LinearLayout verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.actionView = actionView;
    this.checkbox = checkbox;
    this.galleryItemsContainer = galleryItemsContainer;
    this.image = image;
    this.ratingBarSubline = ratingBarSubline;
    this.rootLayout = rootLayout;
    this.statusIcon = statusIcon;
    this.sublinesContainer = sublinesContainer;
    this.switchAccountBtn = switchAccountBtn;
    this.textSubline2 = textSubline2;
    this.title = title;
    this.verticalLine = verticalLine;
  }

  /**
   * Each getter reads its m-field directly, so it reflects a new value only once the subclass's
   * setter has written that field.
   */
  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setPickMode(boolean pickMode);

  public boolean getPickMode() {
    return mPickMode;
  }

  public abstract void setDeleteMode(boolean deleteMode);

  public boolean getDeleteMode() {
    return mDeleteMode;
  }

  /**
   * Takes the boxed Integer, so passing null is allowed here.
   */
  public abstract void setSublineDateFlags(@Nullable Integer sublineDateFlags);

  @Nullable
  public Integer getSublineDateFlags() {
    return mSublineDateFlags;
  }

  /**
   * The row's main model; what it fills in is decided by the subclass.
   */
  public abstract void setItem(@Nullable StructuredListItem item);

  @Nullable
  public StructuredListItem getItem() {
    return mItem;
  }

  /**
   * The five listener setters each accept null; whether null clears a click handler depends on the
   * subclass.
   */
  public abstract void setDelClickListener(@Nullable IDeleteViewClickListener delClickListener);

  @Nullable
  public IDeleteViewClickListener getDelClickListener() {
    return mDelClickListener;
  }

  public abstract void setItemClickListener(@Nullable IClickableClickListener itemClickListener);

  @Nullable
  public IClickableClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setActionClickListener(@Nullable IActivityClickListener actionClickListener);

  @Nullable
  public IActivityClickListener getActionClickListener() {
    return mActionClickListener;
  }

  public abstract void setAction(@Nullable AlsmaActivity action);

  @Nullable
  public AlsmaActivity getAction() {
    return mAction;
  }

  public abstract void setPickClickListener(@Nullable IPickableClickListener pickClickListener);

  @Nullable
  public IPickableClickListener getPickClickListener() {
    return mPickClickListener;
  }

  /**
   * The two subline inputs are separate fields, so each can be set or cleared without touching the
   * other.
   */
  public abstract void setSubline1(@Nullable SublineItem subline1);

  @Nullable
  public SublineItem getSubline1() {
    return mSubline1;
  }

  public abstract void setSubline2(@Nullable SublineItem subline2);

  @Nullable
  public SublineItem getSubline2() {
    return mSubline2;
  }

  public abstract void setBrief(@Nullable String brief);

  @Nullable
  public String getBrief() {
    return mBrief;
  }

  public abstract void setIsGalleryToSublineEnabled(boolean isGalleryToSublineEnabled);

  public boolean getIsGalleryToSublineEnabled() {
    return mIsGalleryToSublineEnabled;
  }

  /**
   * The model type is nested in CalendarActivityButtonView; the statusIcon binding holds the
   * matching calendar-button views.
   */
  public abstract void setCalendarViewModel(@Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel);

  @Nullable
  public CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
    return mCalendarViewModel;
  }

  /**
   * Supplies the default component. root gives layout parameters and, when attachToRoot is true,
   * becomes the parent of the new row.
   */
  @NonNull
  public static ItemStructuredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStructuredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_structured_list and returns the binding built for it,
    // typed here as this class.
    return ViewDataBinding.<ItemStructuredListBinding>inflateInternal(inflater, R.layout.item_structured_list, root, attachToRoot, component);
  }

  /**
   * With no parent given, the row is inflated detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ItemStructuredListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStructuredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and false explicitly, matching the one-argument overload above.
    return ViewDataBinding.<ItemStructuredListBinding>inflateInternal(inflater, R.layout.item_structured_list, null, false, component);
  }

  /**
   * For a view already inflated from item_structured_list; uses the default component.
   */
  public static ItemStructuredListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStructuredListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id, so the view must come from that
    // layout for the cast to hold.
    return (ItemStructuredListBinding)bind(component, view, R.layout.item_structured_list);
  }
}

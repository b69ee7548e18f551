/*
 * Declares the views and bindable state of one roadmap step in a sheet, plus the static calls that
 * inflate or attach item_sheet_content_roadmap. The implementation uses mIsFirst and mIsLast to
 * hide the connecting parts at each end, mIsClickable to show the next arrow, and mDarkModeEnable
 * to pick the name color. The setters are abstract and must write the protected m fields that the
 * getters return.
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

public abstract class ItemSheetContentRoadmapBinding extends ViewDataBinding {
  /**
   * Set to GONE by the implementation when mIsFirst is true.
   */
  @NonNull
  public final ImageView arrowEndDown;

  /**
   * Shows the drawable given by mIndicatorDrawableResource.
   */
  @NonNull
  public final ImageView indicator;

  /**
   * Secondary text; hidden when mInfo is null or empty.
   */
  @NonNull
  public final DefaultFontTextView info;

  @NonNull
  public final DefaultFontTextView name;

  /**
   * The only view shown on true rather than hidden on true: VISIBLE only when mIsClickable is
   * true.
   */
  @NonNull
  public final ImageView nextArrow;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Drawable resource id for the indicator. It stays 0 until a setter runs.
   */
  @Bindable
  protected int mIndicatorDrawableResource;

  @Bindable
  protected String mInfo;

  @Bindable
  protected boolean mIsClickable;

  @Bindable
  protected boolean mIsFirst;

  @Bindable
  protected boolean mIsLast;

  /**
   * Text written into the name view; the name's color comes from mDarkModeEnable instead.
   */
  @Bindable
  protected String mTitleName;

  /**
   * _localFieldCount is the number of observed fields. The five views come from the layout mapping
   * and are kept for the binding's lifetime.
   */
  protected ItemSheetContentRoadmapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowEndDown, ImageView indicator, DefaultFontTextView info,
      DefaultFontTextView name, ImageView nextArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowEndDown = arrowEndDown;
    this.indicator = indicator;
    this.info = info;
    this.name = name;
    this.nextArrow = nextArrow;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setIndicatorDrawableResource(int indicatorDrawableResource);

  public int getIndicatorDrawableResource() {
    return mIndicatorDrawableResource;
  }

  public abstract void setInfo(String info);

  public String getInfo() {
    return mInfo;
  }

  public abstract void setIsClickable(boolean isClickable);

  public boolean getIsClickable() {
    return mIsClickable;
  }

  public abstract void setIsFirst(boolean isFirst);

  public boolean getIsFirst() {
    return mIsFirst;
  }

  public abstract void setIsLast(boolean isLast);

  public boolean getIsLast() {
    return mIsLast;
  }

  public abstract void setTitleName(String titleName);

  public String getTitleName() {
    return mTitleName;
  }

  /**
   * Uses the default component. The inflated root is attached to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ItemSheetContentRoadmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetContentRoadmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the roadmap layout and returns the binding created for its root.
    return ViewDataBinding.<ItemSheetContentRoadmapBinding>inflateInternal(inflater, R.layout.item_sheet_content_roadmap, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSheetContentRoadmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetContentRoadmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view must be added to a hierarchy by the caller.
    return ViewDataBinding.<ItemSheetContentRoadmapBinding>inflateInternal(inflater, R.layout.item_sheet_content_roadmap, null, false, component);
  }

  public static ItemSheetContentRoadmapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetContentRoadmapBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that is the root of this layout; any other view
    // fails the cast.
    return (ItemSheetContentRoadmapBinding)bind(component, view, R.layout.item_sheet_content_roadmap);
  }
}

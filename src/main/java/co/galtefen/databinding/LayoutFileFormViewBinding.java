/*
 * Declares the binding type for the file form layout. It holds the bindable values the layout
 * reads: dark mode, two images and a placeholder, a hint, three click listeners and several
 * visibility switches. It also keeps final references to the layout's views. Setters are abstract
 * and left to a subclass, while each getter only returns its protected field. Callers get an
 * instance from the static inflate or bind factories for R.layout.layout_file_form_view, then push
 * values through the setters.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutFileFormViewBinding extends ViewDataBinding {
  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected ImageData mLoadTopImage;

  @Bindable
  protected Drawable mLoadImagePlaceholder;

  @Bindable
  protected Spanned mHint;

  @Bindable
  protected boolean mHasAction;

  @Bindable
  protected View.OnClickListener mSelectClickListener;

  @Bindable
  protected View.OnClickListener mViewClickListener;

  @Bindable
  protected View.OnClickListener mActionClickListener;

  @Bindable
  protected boolean mHasTurtleStyle;

  @Bindable
  protected boolean mTitleIsVisibile;

  @Bindable
  protected ImageData mImage;

  @Bindable
  protected boolean mIsImageVisible;

  /**
   * Public view references filled from the layout's mapped views; root here is the top
   * StyleableLinearLayout, not the parent ViewGroup passed to inflate.
   */
  public final AbsTextView actionButton;

  public final FrameLayout actionButtonFrame;

  public final AbsTextView actionButtonTitle;

  public final StyleableFrameLayout actionButtonTopFrame;

  public final ImageView icon;

  public final StyleableLinearLayout root;

  /**
   * Hands the binding component, root view and count of observed local fields to ViewDataBinding,
   * then stores each view reference.
   */
  protected LayoutFileFormViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView actionButton, FrameLayout actionButtonFrame, AbsTextView actionButtonTitle,
      StyleableFrameLayout actionButtonTopFrame, ImageView icon, StyleableLinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.actionButtonFrame = actionButtonFrame;
    this.actionButtonTitle = actionButtonTitle;
    this.actionButtonTopFrame = actionButtonTopFrame;
    this.icon = icon;
    this.root = root;
  }

  /**
   * Each setter is abstract; the getter beside it returns the last stored value, which for object
   * types is null until something is set.
   */
  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setLoadTopImage(ImageData loadTopImage);

  public ImageData getLoadTopImage() {
    return mLoadTopImage;
  }

  public abstract void setLoadImagePlaceholder(Drawable loadImagePlaceholder);

  public Drawable getLoadImagePlaceholder() {
    return mLoadImagePlaceholder;
  }

  public abstract void setHint(Spanned hint);

  public Spanned getHint() {
    return mHint;
  }

  public abstract void setHasAction(boolean hasAction);

  public boolean getHasAction() {
    return mHasAction;
  }

  public abstract void setSelectClickListener(View.OnClickListener selectClickListener);

  public View.OnClickListener getSelectClickListener() {
    return mSelectClickListener;
  }

  public abstract void setViewClickListener(View.OnClickListener viewClickListener);

  public View.OnClickListener getViewClickListener() {
    return mViewClickListener;
  }

  public abstract void setActionClickListener(View.OnClickListener actionClickListener);

  public View.OnClickListener getActionClickListener() {
    return mActionClickListener;
  }

  public abstract void setHasTurtleStyle(boolean hasTurtleStyle);

  public boolean getHasTurtleStyle() {
    return mHasTurtleStyle;
  }

  public abstract void setTitleIsVisibile(boolean titleIsVisibile);

  public boolean getTitleIsVisibile() {
    return mTitleIsVisibile;
  }

  public abstract void setImage(ImageData Image);

  public ImageData getImage() {
    return mImage;
  }

  public abstract void setIsImageVisible(boolean isImageVisible);

  public boolean getIsImageVisible() {
    return mIsImageVisible;
  }

  /**
   * Uses the default binding component from DataBindingUtil; with attachToRoot true the inflated
   * view is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static LayoutFileFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFileFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_file_form_view and returns the binding it creates,
    // typed as this class.
    return ViewDataBinding.<LayoutFileFormViewBinding>inflateInternal(inflater, R.layout.layout_file_form_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFileFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFileFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view whose root layout parameters
    // are not resolved against any parent.
    return ViewDataBinding.<LayoutFileFormViewBinding>inflateInternal(inflater, R.layout.layout_file_form_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static LayoutFileFormViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFileFormViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under this layout id and casts it to this type.
    return (LayoutFileFormViewBinding)bind(component, view, R.layout.layout_file_form_view);
  }
}

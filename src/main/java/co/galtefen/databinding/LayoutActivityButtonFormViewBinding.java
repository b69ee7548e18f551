/*
 * Describes the bindable holder for the layout_activity_button_form_view layout: six views are
 * exposed as final public fields, and six inputs (a text string, a click listener, image data, a
 * placeholder drawable and two boolean flags) sit in protected @Bindable fields behind abstract
 * setters and plain getters. Instances come from the static inflate and bind overloads, which pass
 * the default DataBindingComponent unless the deprecated overloads are given one. How each input
 * reaches the views is left to the subclass that implements the setters.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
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
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutActivityButtonFormViewBinding extends ViewDataBinding {
  @NonNull
  public final StyleableFrameLayout allRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  /**
   * Not the same as ViewDataBinding.getRoot(), which returns the layout's top view; this is the
   * StyleableLinearLayout passed to the constructor.
   */
  @NonNull
  public final StyleableLinearLayout root;

  @NonNull
  public final AbsTextView textView;

  @Bindable
  protected String mText;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected ImageData mImage;

  @Bindable
  protected Drawable mImagePlaceholder;

  /**
   * Primitive flags: their getters never return null, and the fields start false by Java default.
   */
  @Bindable
  protected boolean mIsImageVisible;

  @Bindable
  protected boolean mIsLineVisible;

  /**
   * Stores each view as passed; _localFieldCount sets how many observable slots a subclass may
   * register.
   */
  protected LayoutActivityButtonFormViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StyleableFrameLayout allRoot, ImageView icon, View leftLine,
      View rightLine, StyleableLinearLayout root, AbsTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRoot = allRoot;
    this.icon = icon;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.root = root;
    this.textView = textView;
  }

  /**
   * Setters are abstract, so the subclass decides which views each input updates and when.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setImage(@Nullable ImageData image);

  @Nullable
  public ImageData getImage() {
    return mImage;
  }

  public abstract void setImagePlaceholder(@Nullable Drawable imagePlaceholder);

  @Nullable
  public Drawable getImagePlaceholder() {
    return mImagePlaceholder;
  }

  public abstract void setIsImageVisible(boolean isImageVisible);

  public boolean getIsImageVisible() {
    return mIsImageVisible;
  }

  public abstract void setIsLineVisible(boolean isLineVisible);

  public boolean getIsLineVisible() {
    return mIsLineVisible;
  }

  @NonNull
  public static LayoutActivityButtonFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivityButtonFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_activity_button_form_view and returns its binding typed as
    // this class.
    return ViewDataBinding.<LayoutActivityButtonFormViewBinding>inflateInternal(inflater, R.layout.layout_activity_button_form_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActivityButtonFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivityButtonFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutActivityButtonFormViewBinding>inflateInternal(inflater, R.layout.layout_activity_button_form_view, null, false, component);
  }

  public static LayoutActivityButtonFormViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActivityButtonFormViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from layout_activity_button_form_view; the result is cast to this
    // type.
    return (LayoutActivityButtonFormViewBinding)bind(component, view, R.layout.layout_activity_button_form_view);
  }
}

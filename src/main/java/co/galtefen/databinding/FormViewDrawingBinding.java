/*
 * Abstract holder for the drawing form layout, keeping typed references to its ten views plus one
 * bindable flag. The views include a drawing view, an image view, clear and upload buttons and a
 * title stub. The subclass implements setIsNotAtView and keeps the views in step with it. The
 * static inflate and bind methods all resolve R.layout.form_view_drawing through ViewDataBinding.
 */
package co.galtefen.databinding;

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
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.DrawingView;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FormViewDrawingBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final AbsTextView clearButton;

  @NonNull
  public final ImageView drawingImage;

  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final StyleableRelativeLayout rootContainer;

  /**
   * The subclass forwards isNotAtView to this stub's binding once the stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy titleStub;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final StyleableLinearLayout underTitleContainer;

  @NonNull
  public final AbsTextView uploadButton;

  /**
   * Backing field for the only bindable value here; false until a setter stores something.
   */
  @Bindable
  protected boolean mIsNotAtView;

  /**
   * Each argument is assigned to the field of the same name, so the subclass must pass the views
   * in exactly this order.
   */
  protected FormViewDrawingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSeparator, AbsTextView clearButton, ImageView drawingImage,
      DrawingView drawingView, FrameLayout frameView, StyleableRelativeLayout rootContainer,
      ViewStubProxy titleStub, View topSeparator, StyleableLinearLayout underTitleContainer,
      AbsTextView uploadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator = bottomSeparator;
    this.clearButton = clearButton;
    this.drawingImage = drawingImage;
    this.drawingView = drawingView;
    this.frameView = frameView;
    this.rootContainer = rootContainer;
    this.titleStub = titleStub;
    this.topSeparator = topSeparator;
    this.underTitleContainer = underTitleContainer;
    this.uploadButton = uploadButton;
  }

  public abstract void setIsNotAtView(boolean isNotAtView);

  /**
   * Returns the stored flag, not anything read back from the views.
   */
  public boolean getIsNotAtView() {
    return mIsNotAtView;
  }

  /**
   * Uses the default component; the inflated root is attached to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static FormViewDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormViewDrawingBinding>inflateInternal(inflater, R.layout.form_view_drawing, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must place the returned root view itself.
   */
  @NonNull
  public static FormViewDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FormViewDrawingBinding>inflateInternal(inflater, R.layout.form_view_drawing, null, false, component);
  }

  /**
   * Binds to an existing view of form_view_drawing rather than inflating a new one.
   */
  public static FormViewDrawingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewDrawingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FormViewDrawingBinding)bind(component, view, R.layout.form_view_drawing);
  }
}

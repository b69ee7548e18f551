/*
 * Declares the abstract binding for the form_view_color_sample layout: final fields for its four
 * views, a bindable hide-icon flag, and static factories that either inflate the layout or bind an
 * existing view. The factories return an instance created by the data binding library, and the
 * concrete subclass supplies setIsHideIcon, which stores the flag and rebinds the icon's
 * visibility.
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
import co.galtefen.alsma.presentation.view.ColorSampleView;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;

public abstract class FormViewColorSampleBinding extends ViewDataBinding {
  @NonNull
  public final ColorSampleView colorSample;

  @NonNull
  public final StyleableFrameLayout contentContainer;

  @NonNull
  public final StyleableConstraintLayout root;

  @NonNull
  public final ImageView titleIcon;

  /**
   * Written only through setIsHideIcon and returned unchanged by getIsHideIcon.
   */
  @Bindable
  protected boolean mIsHideIcon;

  protected FormViewColorSampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorSampleView colorSample, StyleableFrameLayout contentContainer,
      StyleableConstraintLayout root, ImageView titleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorSample = colorSample;
    this.contentContainer = contentContainer;
    this.root = root;
    this.titleIcon = titleIcon;
  }

  public abstract void setIsHideIcon(boolean IsHideIcon);

  public boolean getIsHideIcon() {
    return mIsHideIcon;
  }

  @NonNull
  public static FormViewColorSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. The overload it calls attaches the inflated view to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewColorSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormViewColorSampleBinding>inflateInternal(inflater, R.layout.form_view_color_sample, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewColorSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewColorSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attach returns a detached view tree with no parent
    // layout params.
    return ViewDataBinding.<FormViewColorSampleBinding>inflateInternal(inflater, R.layout.form_view_color_sample, null, false, component);
  }

  public static FormViewColorSampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewColorSampleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from form_view_color_sample, the layout id bind is
    // given.
    return (FormViewColorSampleBinding)bind(component, view, R.layout.form_view_color_sample);
  }
}

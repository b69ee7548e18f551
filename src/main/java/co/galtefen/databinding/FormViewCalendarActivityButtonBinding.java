/*
 * Defines the binding contract for the form_view_calendar_activity_button layout. It exposes the
 * clickable area and the root frame, plus three bindable inputs: a
 * CalendarActivityButtonViewModel, a text size and a height. Getters read the protected fields.
 * The setters are abstract, so a subclass can flag exactly which views need refreshing. The static
 * inflate and bind methods build an instance from the layout or attach one to a view, with the
 * short overloads using DataBindingUtil's default component.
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

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;

public abstract class FormViewCalendarActivityButtonBinding extends ViewDataBinding {
  /**
   * Clickable inner area; the concrete binding sets its background from the view model.
   */
  @NonNull
  public final StyleableLinearLayout clickableArea;

  /**
   * Root frame of the layout; the concrete binding sets its height from mHeight.
   */
  @NonNull
  public final StyleableFrameLayout rootLayout;

  /**
   * May be null, in which case the concrete binding writes null drawables and text.
   */
  @Bindable
  protected CalendarActivityButtonView.CalendarActivityButtonViewModel mViewModel;

  /**
   * The concrete binding treats 0 as unset and falls back to 14.
   */
  @Bindable
  protected float mTextSize;

  /**
   * Primitive field, so it reads 0 until setHeight is called.
   */
  @Bindable
  protected int mHeight;

  /**
   * Views arrive already found; _localFieldCount goes to ViewDataBinding, which sizes its
   * observable slots from it.
   */
  protected FormViewCalendarActivityButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StyleableLinearLayout clickableArea, StyleableFrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickableArea = clickableArea;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel viewModel);

  @Nullable
  public CalendarActivityButtonView.CalendarActivityButtonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTextSize(float textSize);

  public float getTextSize() {
    return mTextSize;
  }

  public abstract void setHeight(int height);

  public int getHeight() {
    return mHeight;
  }

  @NonNull
  public static FormViewCalendarActivityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormViewCalendarActivityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<FormViewCalendarActivityButtonBinding>inflateInternal(inflater, R.layout.form_view_calendar_activity_button, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewCalendarActivityButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormViewCalendarActivityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left detached.
    return ViewDataBinding.<FormViewCalendarActivityButtonBinding>inflateInternal(inflater, R.layout.form_view_calendar_activity_button, null, false, component);
  }

  @NonNull
  public static FormViewCalendarActivityButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormViewCalendarActivityButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (FormViewCalendarActivityButtonBinding)bind(component, view, R.layout.form_view_calendar_activity_button);
  }
}

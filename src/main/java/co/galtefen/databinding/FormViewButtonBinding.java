/*
 * Defines the binding contract for the form_view_button layout. It exposes the button container
 * and its text view but declares no bindable variables, so callers work on those views directly.
 * The static inflate and bind methods build an instance from the layout or attach one to an
 * existing view, with the short overloads supplying DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FormViewButtonBinding extends ViewDataBinding {
  /**
   * Outer container of the layout, set once by the constructor.
   */
  @NonNull
  public final StyleableFrameLayout activityButton;

  /**
   * Text view inside the button; no bound variable feeds it, so its content is up to the caller.
   */
  @NonNull
  public final AbsTextView activityButtonText;

  /**
   * Both views arrive already found, and this class does no lookups of its own.
   */
  protected FormViewButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableFrameLayout activityButton, AbsTextView activityButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityButton = activityButton;
    this.activityButtonText = activityButtonText;
  }

  @NonNull
  public static FormViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only takes layout params from
    // it.
    return ViewDataBinding.<FormViewButtonBinding>inflateInternal(inflater, R.layout.form_view_button, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached view.
    return ViewDataBinding.<FormViewButtonBinding>inflateInternal(inflater, R.layout.form_view_button, null, false, component);
  }

  @NonNull
  public static FormViewButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormViewButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from form_view_button.
    return (FormViewButtonBinding)bind(component, view, R.layout.form_view_button);
  }
}

/*
 * Abstract holder for the date editing layout, keeping typed references to a number-picker row,
 * the root layout and a text view, plus the bindable dark mode flag whose setter a subclass
 * implements. The static inflate and bind methods all resolve R.layout.form_view_edit_date through
 * ViewDataBinding.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FormViewEditDateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout numberPickerLayout;

  @NonNull
  public final StyleableRelativeLayout rootLayout;

  @NonNull
  public final AbsTextView text2;

  /**
   * False until the subclass setter stores a value.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Fields are assigned one to one in argument order, so callers must pass the picker row, the
   * root and the text view in that order.
   */
  protected FormViewEditDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout numberPickerLayout, StyleableRelativeLayout rootLayout, AbsTextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberPickerLayout = numberPickerLayout;
    this.rootLayout = rootLayout;
    this.text2 = text2;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  /**
   * Returns the stored flag, not a value read from the views.
   */
  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  /**
   * Uses the default component; the view is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static FormViewEditDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewEditDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormViewEditDateBinding>inflateInternal(inflater, R.layout.form_view_edit_date, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add the returned root view to a hierarchy.
   */
  @NonNull
  public static FormViewEditDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewEditDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FormViewEditDateBinding>inflateInternal(inflater, R.layout.form_view_edit_date, null, false, component);
  }

  /**
   * Wraps an existing view of form_view_edit_date instead of inflating a new one.
   */
  public static FormViewEditDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewEditDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FormViewEditDateBinding)bind(component, view, R.layout.form_view_edit_date);
  }
}

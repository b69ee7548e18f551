/*
 * Declares the edit-quantity sheet binding: public references to the sheet's views, one bindable
 * error message with its getter and abstract setter, and static factories that inflate the
 * sheet_edit_quantity layout or attach to an existing root. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads that take one.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public abstract class SheetEditQuantityBinding extends ViewDataBinding {
  @NonNull
  public final DefaultFontTextView cancel;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final DefaultFontTextView done;

  /**
   * This view shares its name with the String variable mErrorText; getErrorText returns the
   * string, not this view.
   */
  @NonNull
  public final AbsTextView errorText;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final EditText quantityText;

  @NonNull
  public final View separator;

  @Bindable
  protected String mErrorText;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; each view is taken from
   * the bindings array the subclass builds.
   */
  protected SheetEditQuantityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultFontTextView cancel, ConstraintLayout content, DefaultFontTextView done,
      AbsTextView errorText, ImageView minus, ImageView plus, EditText quantityText, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.done = done;
    this.errorText = errorText;
    this.minus = minus;
    this.plus = plus;
    this.quantityText = quantityText;
    this.separator = separator;
  }

  public abstract void setErrorText(String errorText);

  public String getErrorText() {
    return mErrorText;
  }

  public static SheetEditQuantityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetEditQuantityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The root must be a ViewGroup when attachToRoot is true, as with LayoutInflater.
    return ViewDataBinding.<SheetEditQuantityBinding>inflateInternal(inflater, R.layout.sheet_edit_quantity, root, attachToRoot, component);
  }

  public static SheetEditQuantityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetEditQuantityBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root itself.
    return ViewDataBinding.<SheetEditQuantityBinding>inflateInternal(inflater, R.layout.sheet_edit_quantity, null, false, component);
  }

  public static SheetEditQuantityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetEditQuantityBinding bind(View view, Object component) {
    // The view must be the root of a sheet_edit_quantity layout, or the cast to this type fails.
    return (SheetEditQuantityBinding)bind(component, view, R.layout.sheet_edit_quantity);
  }
}

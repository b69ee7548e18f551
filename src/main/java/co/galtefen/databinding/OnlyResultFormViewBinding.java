/*
 * Abstract binding for the only_result_form_view layout. It holds the two views that layout binds:
 * the StyleableFrameLayout root and the LabelTextView value text. It has no bindable variables.
 * The static inflate and bind overloads resolve a data binding component and delegate to the
 * ViewDataBinding helpers for this one layout id; the library supplies the concrete subclass that
 * does the mapping.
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
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class OnlyResultFormViewBinding extends ViewDataBinding {
  @NonNull
  public final StyleableFrameLayout root;

  @NonNull
  public final LabelTextView valueText;

  /**
   * Keeps the view references that the concrete subclass has already cast from its bindings array.
   * They are final, so they cannot change after construction.
   */
  protected OnlyResultFormViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableFrameLayout root, LabelTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.valueText = valueText;
  }

  @NonNull
  public static OnlyResultFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument fill in DataBindingUtil's default component and
    // delegate to the component-taking form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnlyResultFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for the resulting view.
    return ViewDataBinding.<OnlyResultFormViewBinding>inflateInternal(inflater, R.layout.only_result_form_view, root, attachToRoot, component);
  }

  @NonNull
  public static OnlyResultFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnlyResultFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is returned detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<OnlyResultFormViewBinding>inflateInternal(inflater, R.layout.only_result_form_view, null, false, component);
  }

  public static OnlyResultFormViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnlyResultFormViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout and casts the library result to this type.
    return (OnlyResultFormViewBinding)bind(component, view, R.layout.only_result_form_view);
  }
}

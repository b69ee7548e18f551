/*
 * Declares the search-field binding's bindable state, text and onClick, which subclasses store
 * through their abstract setters, and gives the ways to get an instance. An instance comes from
 * inflating wizard_edit_search_field or from binding a view already inflated from it. The
 * overloads without a component fall back to DataBindingUtil's default component.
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

/**
 * Binding for the search field of a wizard step: shows the text and hands a click on to onClick.
 */
public abstract class WizardEditSearchFieldBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter; getText returns it as stored, null included.
   */
  @Bindable
  protected String mText;

  @Bindable
  protected View.OnClickListener mOnClick;

  protected WizardEditSearchFieldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses must store the value and schedule a rebind; this class only declares it.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static WizardEditSearchFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The three-argument form follows LayoutInflater's rules for a parent: with attachToRoot
    // false, the parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardEditSearchFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WizardEditSearchFieldBinding>inflateInternal(inflater, R.layout.wizard_edit_search_field, root, attachToRoot, component);
  }

  @NonNull
  public static WizardEditSearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardEditSearchFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the root view gets no layout params from one until it is added
    // somewhere.
    return ViewDataBinding.<WizardEditSearchFieldBinding>inflateInternal(inflater, R.layout.wizard_edit_search_field, null, false, component);
  }

  public static WizardEditSearchFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardEditSearchFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from wizard_edit_search_field, since the layout id is passed along with
    // it.
    return (WizardEditSearchFieldBinding)bind(component, view, R.layout.wizard_edit_search_field);
  }
}

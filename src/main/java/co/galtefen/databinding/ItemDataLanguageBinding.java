/*
 * Declares the binding for the language list item layout, with three bindable values: a name, a
 * checked state and a click listener. The values sit in protected fields that the getters read,
 * while the setters are abstract and are implemented by ItemDataLanguageBindingImpl. Every inflate
 * and bind overload ends at ViewDataBinding with R.layout.item_data_language, and the overloads
 * without a component pass DataBindingUtil's default component.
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

public abstract class ItemDataLanguageBinding extends ViewDataBinding {
  /**
   * These fields are written only through the subclass's setters, and the subclass's binding pass
   * reads them from there.
   */
  @Bindable
  protected CharSequence mName;

  @Bindable
  protected boolean mChecked;

  @Bindable
  protected View.OnClickListener mClickListener;

  public CharSequence getName() {
    return this.mName;
  }

  public boolean getChecked() {
    return this.mChecked;
  }

  public View.OnClickListener getClickListener() {
    return this.mClickListener;
  }

  protected ItemDataLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setName(@Nullable CharSequence name);

  public abstract void setChecked(boolean checked);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ItemDataLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root receives the inflated view or only supplies its layout
    // parameters.
    return ViewDataBinding.<ItemDataLanguageBinding>inflateInternal(inflater, R.layout.item_data_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDataLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view comes back detached, and the caller must add
    // it to a container itself.
    return ViewDataBinding.<ItemDataLanguageBinding>inflateInternal(inflater, R.layout.item_data_language, null, false, component);
  }

  public static ItemDataLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDataLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated item_data_language layout.
    return (ItemDataLanguageBinding)bind(component, view, R.layout.item_data_language);
  }
}

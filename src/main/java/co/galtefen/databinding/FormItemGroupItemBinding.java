/*
 * Defines the binding contract for the form_item_group_item layout. It holds the cancel image view
 * and two bindable strings, a title and a value. Their setters are abstract, so a subclass decides
 * how a change reaches the views. The static inflate and bind methods build an instance from the
 * layout or attach one to an existing view, and each short overload passes DataBindingUtil's
 * default component to the longer one.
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

public abstract class FormItemGroupItemBinding extends ViewDataBinding {
  /**
   * Found view from the layout, handed in by the subclass constructor and fixed for the life of
   * the binding.
   */
  @NonNull
  public final ImageView cancel;

  /**
   * Read back by getTitle; only the abstract setTitle writes it.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mValue;

  /**
   * Cancel must arrive already found, since this class assigns it once and never looks it up
   * again.
   */
  protected FormItemGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static FormItemGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormItemGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FormItemGroupItemBinding>inflateInternal(inflater, R.layout.form_item_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static FormItemGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormItemGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view comes back detached.
    return ViewDataBinding.<FormItemGroupItemBinding>inflateInternal(inflater, R.layout.form_item_group_item, null, false, component);
  }

  @NonNull
  public static FormItemGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormItemGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from form_item_group_item.
    return (FormItemGroupItemBinding)bind(component, view, R.layout.form_item_group_item);
  }
}

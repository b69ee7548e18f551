/*
 * Typed view holder for autocomplete_list_item. It exposes the root StyleableLinearLayout and two
 * text views, and keeps two nullable bindable values: the AutocompleteListItem and an
 * IClickableClickListener. Their setters are abstract, and the getters return the last stored
 * value. The static factories inflate the layout or wrap an existing view of it, each passing the
 * same layout resource to ViewDataBinding.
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
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class AutocompleteListItemBinding extends ViewDataBinding {
  @NonNull
  public final StyleableLinearLayout itemRoot;

  @NonNull
  public final AbsTextView subline;

  @NonNull
  public final AbsTextView text;

  @Bindable
  protected AutocompleteListItem mItem;

  @Bindable
  protected IClickableClickListener mClickListener;

  /**
   * The views are already resolved when they reach here. _localFieldCount tells ViewDataBinding
   * how many observed objects to track; the implementation passes 1 for the item.
   */
  protected AutocompleteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableLinearLayout itemRoot, AbsTextView subline, AbsTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRoot = itemRoot;
    this.subline = subline;
    this.text = text;
  }

  /**
   * Null is accepted and simply stored, so getItem can return null.
   */
  public abstract void setItem(@Nullable AutocompleteListItem item);

  @Nullable
  public AutocompleteListItem getItem() {
    return mItem;
  }

  /**
   * Null is accepted. The getter then returns null until another listener is set.
   */
  public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The row is attached to root only when attachToRoot is
    // true, which matters when the caller is a list adapter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AutocompleteListItemBinding>inflateInternal(inflater, R.layout.autocomplete_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AutocompleteListItemBinding>inflateInternal(inflater, R.layout.autocomplete_list_item, null, false, component);
  }

  public static AutocompleteListItemBinding bind(@NonNull View view) {
    // Wraps an already inflated autocomplete_list_item view, for example a recycled row, without
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutocompleteListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AutocompleteListItemBinding)bind(component, view, R.layout.autocomplete_list_item);
  }
}

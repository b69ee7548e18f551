/*
 * Declares the binding for the autocomplete filters dialog, whose views are a FrameLayout
 * container and a RecyclerView list. The adapter, layout manager and item decoration are held as
 * bindable fields. Their setters are abstract, so the concrete subclass stores each value and
 * schedules the list update, while the getters here return whatever was last stored. The static
 * inflate and bind overloads resolve the default binding component and pass the
 * dialog_autocomplete_filters layout to the library helpers.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;

public abstract class DialogAutocompleteFiltersBinding extends ViewDataBinding {
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager;

  @Bindable
  protected RecyclerView.ItemDecoration mDecoration;

  @NonNull
  public final FrameLayout container;

  /**
   * The list is the view that receives the adapter, layout manager and decoration held in the
   * fields above.
   */
  @NonNull
  public final RecyclerView list;

  protected DialogAutocompleteFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.list = list;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);

  @Nullable
  public RecyclerView.LayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  public abstract void setDecoration(@Nullable RecyclerView.ItemDecoration decoration);

  @Nullable
  public RecyclerView.ItemDecoration getDecoration() {
    return mDecoration;
  }

  @NonNull
  public static DialogAutocompleteFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, the pattern every overload here that
    // lacks a component argument follows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAutocompleteFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAutocompleteFiltersBinding>inflateInternal(inflater, R.layout.dialog_autocomplete_filters, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAutocompleteFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAutocompleteFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and its root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<DialogAutocompleteFiltersBinding>inflateInternal(inflater, R.layout.dialog_autocomplete_filters, null, false, component);
  }

  public static DialogAutocompleteFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAutocompleteFiltersBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogAutocompleteFiltersBinding)bind(component, view, R.layout.dialog_autocomplete_filters);
  }
}

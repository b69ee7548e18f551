/*
 * Gives typed access to the item_ad_structured_table layout: a header container, an included
 * list-layout binding, and two bindable values, a list configuration and a RecyclerView adapter.
 * The concrete subclass implements the abstract setters and forwards both values into listLayout.
 * The static inflate and bind methods create or attach an instance for this layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;

public abstract class ItemAdStructuredTableBinding extends ViewDataBinding {
  @NonNull
  public final StyleableLinearLayout headerContainer;

  /**
   * The binding of an included layout rather than a plain view, so its own variables are set
   * through it and its rebinding is run by the parent binding.
   */
  @NonNull
  public final LayoutListLayoutManagerBinding listLayout;

  @Bindable
  protected ListConfiguration mListConfig;

  /**
   * The raw Adapter type accepts an adapter of any view holder type.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Both references come from the subclass after it maps the inflated tree.
   */
  protected ItemAdStructuredTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableLinearLayout headerContainer, LayoutListLayoutManagerBinding listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.listLayout = listLayout;
  }

  public abstract void setListConfig(@Nullable ListConfiguration listConfig);

  @Nullable
  public ListConfiguration getListConfig() {
    return mListConfig;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemAdStructuredTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdStructuredTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdStructuredTableBinding>inflateInternal(inflater, R.layout.item_ad_structured_table, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdStructuredTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdStructuredTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdStructuredTableBinding>inflateInternal(inflater, R.layout.item_ad_structured_table, null, false, component);
  }

  @NonNull
  public static ItemAdStructuredTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdStructuredTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_ad_structured_table.
    return (ItemAdStructuredTableBinding)bind(component, view, R.layout.item_ad_structured_table);
  }
}

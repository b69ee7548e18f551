/*
 * Declares the bound view holder for the uis_view_list layout, exposing its single paging
 * RecyclerView plus three bindable values: a list configuration, an adapter and a QR visibility
 * flag. Instances come from the static inflate and bind factories. The subclass implements the
 * abstract setters and decides when each value reaches the list, and the getters only return the
 * stored fields.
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
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView;

public abstract class UisViewListBinding extends ViewDataBinding {
  @NonNull
  public final PageSupportingRecyclerView list;

  /**
   * Carries the list's clip-to-padding, item decorations, layout manager, nesting, scrollability
   * and padding in one object, which the subclass applies together.
   */
  @Bindable
  protected ListConfiguration mListConfiguration;

  @Bindable
  protected RecyclerView.Adapter mListAdapter;

  /**
   * Primitive, so it reads false until set.
   */
  @Bindable
  protected boolean mIsQrVisible;

  protected UisViewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageSupportingRecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setListConfiguration(@Nullable ListConfiguration listConfiguration);

  @Nullable
  public ListConfiguration getListConfiguration() {
    return mListConfiguration;
  }

  public abstract void setListAdapter(@Nullable RecyclerView.Adapter listAdapter);

  @Nullable
  public RecyclerView.Adapter getListAdapter() {
    return mListAdapter;
  }

  public abstract void setIsQrVisible(boolean isQrVisible);

  public boolean getIsQrVisible() {
    return mIsQrVisible;
  }

  @NonNull
  public static UisViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the root only lends layout
    // parameters to the inflated list.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UisViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UisViewListBinding>inflateInternal(inflater, R.layout.uis_view_list, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static UisViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UisViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UisViewListBinding>inflateInternal(inflater, R.layout.uis_view_list, null, false, component);
  }

  /**
   * Attaches to a view already inflated from uis_view_list rather than inflating again.
   */
  public static UisViewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UisViewListBinding bind(@NonNull View view, @Nullable Object component) {
    return (UisViewListBinding)bind(component, view, R.layout.uis_view_list);
  }
}

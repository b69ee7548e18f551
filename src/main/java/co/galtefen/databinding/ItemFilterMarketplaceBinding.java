/*
 * Declares the marketplace filter row binding: a single text view taken from
 * item_filter_marketplace and a bindable MarketplaceFilterViewModel. The static inflate and bind
 * methods produce a concrete binding for that layout, falling back to the default binding
 * component. The subclass implements setViewModel and fills in the text.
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
import co.galtefen.alsma.presentation.adapter.holder.top_filter.MarketplaceFilterViewModel;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemFilterMarketplaceBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView text;

  /**
   * Written only through the subclass setViewModel, which also registers it for change callbacks.
   */
  @Bindable
  protected MarketplaceFilterViewModel mViewModel;

  protected ItemFilterMarketplaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setViewModel(@Nullable MarketplaceFilterViewModel viewModel);

  public MarketplaceFilterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFilterMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component; the others pass
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ItemFilterMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterMarketplaceBinding>inflateInternal(inflater, R.layout.item_filter_marketplace, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterMarketplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilterMarketplaceBinding>inflateInternal(inflater, R.layout.item_filter_marketplace, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from item_filter_marketplace.
   */
  public static ItemFilterMarketplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterMarketplaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFilterMarketplaceBinding)bind(component, view, R.layout.item_filter_marketplace);
  }
}

/*
 * Declares the shopping-cart screen's binding: the views and included bindings it exposes, the
 * bound values with their getters, and static factories that inflate or bind the
 * fragment_shopping_cart layout. The setters are abstract, so storing a value and triggering a
 * rebind are left to a subclass. The getters return the protected fields that those setters fill.
 * The inflate and bind overloads that take no component use DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.view.CurlyEdgesImageView;

public abstract class FragmentShoppingCartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allRoot;

  @NonNull
  public final RecyclerView cartList;

  @NonNull
  public final CurlyEdgesImageView curvyEdges;

  @NonNull
  public final CurlyEdgesImageView curvyEdgesShadow;

  /**
   * These are the bindings of included layouts, exposed so callers can reach their views and
   * variables.
   */
  @NonNull
  public final GrandTotalBarBinding grandTotalBar;

  @NonNull
  public final LayoutStatusBarBinding statusBar;

  /**
   * Bindable fields start null, and each getter returns whatever the matching setter last stored.
   */
  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  @Bindable
  protected String mTotalOrdersLine;

  @Bindable
  protected String mGrandTotalLine;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecorations;

  @Bindable
  protected String mTitleText;

  /**
   * _localFieldCount goes to the base class as the number of observed local slots the subclass
   * uses.
   */
  protected FragmentShoppingCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout allRoot, RecyclerView cartList, CurlyEdgesImageView curvyEdges,
      CurlyEdgesImageView curvyEdgesShadow, GrandTotalBarBinding grandTotalBar,
      LayoutStatusBarBinding statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRoot = allRoot;
    this.cartList = cartList;
    this.curvyEdges = curvyEdges;
    this.curvyEdgesShadow = curvyEdgesShadow;
    this.grandTotalBar = grandTotalBar;
    this.statusBar = statusBar;
  }

  public abstract void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setTotalOrdersLine(@Nullable String totalOrdersLine);

  @Nullable
  public String getTotalOrdersLine() {
    return mTotalOrdersLine;
  }

  public abstract void setGrandTotalLine(@Nullable String grandTotalLine);

  @Nullable
  public String getGrandTotalLine() {
    return mGrandTotalLine;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setItemDecorations(@Nullable RecyclerView.ItemDecoration itemDecorations);

  @Nullable
  public RecyclerView.ItemDecoration getItemDecorations() {
    return mItemDecorations;
  }

  public abstract void setTitleText(@Nullable String TitleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  /**
   * attachToRoot is passed through unchanged: with true and a non-null root, the inflated layout
   * is added to root.
   */
  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShoppingCartBinding>inflateInternal(inflater, R.layout.fragment_shopping_cart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the inflated view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShoppingCartBinding>inflateInternal(inflater, R.layout.fragment_shopping_cart, null, false, component);
  }

  public static FragmentShoppingCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShoppingCartBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by this layout id and casts the result to
    // this type.
    return (FragmentShoppingCartBinding)bind(component, view, R.layout.fragment_shopping_cart);
  }
}

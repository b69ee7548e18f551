/*
 * Holds typed references to the views of the fragment_terms_and_conds layout and to the bindings
 * of its included sub-layouts, plus four bindable variables that drive them. A binding is created
 * through the static inflate or bind methods, which hand R.layout.fragment_terms_and_conds to the
 * data binding library. The concrete subclass then fills the final fields through the protected
 * constructor. Variables are set through abstract setters that the subclass implements to store
 * the value and schedule a rebind. The getters only read back the last stored value.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.TermsAndConditionsData;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.view.AbsToolbar;
import co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener;
import co.galtefen.alsma.presentation.view.scrollable_layout.SizeNotifScrollView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentTermsAndCondsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout accountsContainer;

  @NonNull
  public final RecyclerView accountsList;

  @NonNull
  public final AbsToolbar bar;

  @NonNull
  public final AbsTextView cancelLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final SizeNotifScrollView scrollableView;

  /**
   * search is a nested binding for an included layout, not a view, so its own views are reached
   * through it; statusBar, termsClose, termsOpenPass and toolbarHolder work the same way.
   */
  @NonNull
  public final LayoutSearchViewLayoutManagerBinding search;

  @NonNull
  public final AbsTextView seletLabel;

  @NonNull
  public final LayoutStatusBarBinding statusBar;

  @NonNull
  public final FragmentTermsCloseBinding termsClose;

  @NonNull
  public final FragmentTermsOpenPassBinding termsOpenPass;

  @NonNull
  public final AbsTextView titleLabel;

  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  @Bindable
  protected OnSizeChangeListener mScrollListener;

  @Bindable
  protected TermsAndConditionsData mData;

  @Bindable
  protected SearchViewConfiguration mSearchConfig;

  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  /**
   * _localFieldCount sizes the table of observed objects in ViewDataBinding. Each remaining
   * argument is stored unchanged, so the subclass must cast every one from the matching slot of
   * its binding array before calling.
   */
  protected FragmentTermsAndCondsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout accountsContainer, RecyclerView accountsList, AbsToolbar bar,
      AbsTextView cancelLabel, View divider, ImageView imgLogo, SizeNotifScrollView scrollableView,
      LayoutSearchViewLayoutManagerBinding search, AbsTextView seletLabel,
      LayoutStatusBarBinding statusBar, FragmentTermsCloseBinding termsClose,
      FragmentTermsOpenPassBinding termsOpenPass, AbsTextView titleLabel,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountsContainer = accountsContainer;
    this.accountsList = accountsList;
    this.bar = bar;
    this.cancelLabel = cancelLabel;
    this.divider = divider;
    this.imgLogo = imgLogo;
    this.scrollableView = scrollableView;
    this.search = search;
    this.seletLabel = seletLabel;
    this.statusBar = statusBar;
    this.termsClose = termsClose;
    this.termsOpenPass = termsOpenPass;
    this.titleLabel = titleLabel;
    this.toolbarHolder = toolbarHolder;
  }

  /**
   * Abstract so the subclass can record the value, mark its dirty bit and request a rebind in one
   * step; assigning mScrollListener directly would skip that rebind.
   */
  public abstract void setScrollListener(@Nullable OnSizeChangeListener scrollListener);

  @Nullable
  public OnSizeChangeListener getScrollListener() {
    return mScrollListener;
  }

  public abstract void setData(@Nullable TermsAndConditionsData data);

  @Nullable
  public TermsAndConditionsData getData() {
    return mData;
  }

  public abstract void setSearchConfig(@Nullable SearchViewConfiguration searchConfig);

  @Nullable
  public SearchViewConfiguration getSearchConfig() {
    return mSearchConfig;
  }

  public abstract void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  /**
   * Delegates with the default binding component; when attachToRoot is true the inflated layout is
   * also added to root.
   */
  @NonNull
  public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_conds, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTermsAndCondsBinding>inflateInternal(inflater, R.layout.fragment_terms_and_conds, root, attachToRoot, component);
  }

  /**
   * With no parent the layout is inflated detached (null root, attachToRoot false), so the caller
   * must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_conds, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTermsAndCondsBinding>inflateInternal(inflater, R.layout.fragment_terms_and_conds, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from this layout, using the default
   * component.
   */
  public static FragmentTermsAndCondsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTermsAndCondsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the general type, so the result is cast; this relies
    // on the view having been inflated from fragment_terms_and_conds.
    return (FragmentTermsAndCondsBinding)bind(component, view, R.layout.fragment_terms_and_conds);
  }
}

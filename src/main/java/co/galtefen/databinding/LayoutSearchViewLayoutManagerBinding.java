/*
 * Holds typed references to the views of the search bar layout and five bindable inputs that a
 * concrete subclass applies to them. The views are the text field, the search, cancel, add, filter
 * and edit buttons, the predefined-filter strip, the header and tool holders, and the separators.
 * Callers get an instance through inflate, which builds the view tree from
 * layout_search_view_layout_manager, or through bind, which wraps a tree already inflated from
 * that layout. The constructor receives every view already located, so each view field is final
 * and set once. The inputs change only through the abstract setters, and the getters read back
 * whatever is stored.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.style.search.SearchButtonStyleable;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutSearchViewLayoutManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final AbsTextView cancel;

  @NonNull
  public final AbsTextView cancelEditListBtn;

  @NonNull
  public final ImageView cancelSearchButton;

  @NonNull
  public final ImageView contentViewType;

  @NonNull
  public final AbsTextView deleteBtn;

  @NonNull
  public final LinearLayout editBtnsContainer;

  @NonNull
  public final AbsTextView editListBtn;

  @NonNull
  public final CheckableImageView filter;

  @NonNull
  public final FrameLayout headerHolder;

  @NonNull
  public final LinearLayout predefinedFiltersContainer;

  @NonNull
  public final HorizontalScrollView predefinedFiltersScrollingContainer;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final SearchButtonStyleable searchBtnRight;

  @NonNull
  public final AbsEditText searchTextArea;

  @NonNull
  public final FrameLayout toolsHolder;

  @NonNull
  public final View topContainerSeparator;

  @NonNull
  public final View topEditBtnsContainerSeparator;

  /**
   * The bindable inputs below are protected so the subclass's setters can write them. The getters
   * here only read them, so each boolean reads false, Java's default, until something stores a
   * value.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected boolean mHasPredefined;

  @Bindable
  protected boolean mIsCancelIconVisible;

  /**
   * This is the one object-typed input and may be null, both before anything is stored and
   * whenever null is stored.
   */
  @Bindable
  protected SearchViewConfiguration mSearchConfiguration;

  @Bindable
  protected boolean mIsQrIcon;

  /**
   * The views arrive already resolved from the inflated hierarchy. _localFieldCount goes to
   * ViewDataBinding with the component and root, and it sizes that class's table of observed local
   * fields.
   */
  protected LayoutSearchViewLayoutManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addBtn, AbsTextView cancel, AbsTextView cancelEditListBtn,
      ImageView cancelSearchButton, ImageView contentViewType, AbsTextView deleteBtn,
      LinearLayout editBtnsContainer, AbsTextView editListBtn, CheckableImageView filter,
      FrameLayout headerHolder, LinearLayout predefinedFiltersContainer,
      HorizontalScrollView predefinedFiltersScrollingContainer, ImageView searchBtn,
      SearchButtonStyleable searchBtnRight, AbsEditText searchTextArea, FrameLayout toolsHolder,
      View topContainerSeparator, View topEditBtnsContainerSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.cancel = cancel;
    this.cancelEditListBtn = cancelEditListBtn;
    this.cancelSearchButton = cancelSearchButton;
    this.contentViewType = contentViewType;
    this.deleteBtn = deleteBtn;
    this.editBtnsContainer = editBtnsContainer;
    this.editListBtn = editListBtn;
    this.filter = filter;
    this.headerHolder = headerHolder;
    this.predefinedFiltersContainer = predefinedFiltersContainer;
    this.predefinedFiltersScrollingContainer = predefinedFiltersScrollingContainer;
    this.searchBtn = searchBtn;
    this.searchBtnRight = searchBtnRight;
    this.searchTextArea = searchTextArea;
    this.toolsHolder = toolsHolder;
    this.topContainerSeparator = topContainerSeparator;
    this.topEditBtnsContainerSeparator = topEditBtnsContainerSeparator;
  }

  /**
   * The getter paired with each abstract setter returns its protected field directly, so it
   * reflects only what the subclass last wrote there.
   */
  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setHasPredefined(boolean hasPredefined);

  public boolean getHasPredefined() {
    return mHasPredefined;
  }

  public abstract void setIsCancelIconVisible(boolean isCancelIconVisible);

  public boolean getIsCancelIconVisible() {
    return mIsCancelIconVisible;
  }

  /**
   * Null is an accepted argument, so code reading getSearchConfiguration must handle a null
   * result.
   */
  public abstract void setSearchConfiguration(
      @Nullable SearchViewConfiguration searchConfiguration);

  @Nullable
  public SearchViewConfiguration getSearchConfiguration() {
    return mSearchConfiguration;
  }

  public abstract void setIsQrIcon(boolean isQrIcon);

  public boolean getIsQrIcon() {
    return mIsQrIcon;
  }

  /**
   * This uses the default DataBindingComponent registered with DataBindingUtil, which is null when
   * none has been set.
   */
  @NonNull
  public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding tied to the new view.
    // The view is added to root only when root is non-null and attachToRoot is true; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<LayoutSearchViewLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_search_view_layout_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // This works like passing a null root and attachToRoot false, so the returned view has no
    // parent and no container-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchViewLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_search_view_layout_manager, null, false, component);
  }

  /**
   * This wraps a view that already exists instead of creating one. The view is expected to be the
   * root of layout_search_view_layout_manager.
   */
  public static LayoutSearchViewLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchViewLayoutManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the static ViewDataBinding.bind with this layout id, then narrows the returned
    // ViewDataBinding to this class.
    return (LayoutSearchViewLayoutManagerBinding)bind(component, view, R.layout.layout_search_view_layout_manager);
  }
}

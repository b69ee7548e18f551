/*
 * Declares the typed handle for the chat groups layout. It exposes five public views: an
 * empty-state label, the group list, a progress bar, and two included bindings for a search bar
 * and a status bar. It also holds four bindable values. The setters are abstract, so a subclass
 * decides how a new value reaches the views. The getters only read the protected fields those
 * setters write. Every static inflate and bind factory resolves to R.layout.chat_groups_layout and
 * returns the instance built by the data binding runtime.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.view.containers.AbsRecyclerView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ChatGroupsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView emptyLabel;

  @NonNull
  public final AbsRecyclerView groupList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LayoutSearchViewLayoutManagerBinding searchBar;

  @NonNull
  public final LayoutStatusBarBinding statusBarContainer;

  /**
   * Backing fields for the four bindable values. They stay false or null until a setter runs, and
   * the getters below return them unchanged.
   */
  @Bindable
  protected boolean mHasPredefined;

  @Bindable
  protected boolean mIsCancelIconVisible;

  @Bindable
  protected SearchViewConfiguration mSearchViewConfiguration;

  @Bindable
  protected boolean mIsQrIcon;

  /**
   * Receives the views already located in the inflated hierarchy. _localFieldCount sizes the base
   * class's table of observed local fields.
   */
  protected ChatGroupsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView emptyLabel, AbsRecyclerView groupList, ProgressBar progressBar,
      LayoutSearchViewLayoutManagerBinding searchBar, LayoutStatusBarBinding statusBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLabel = emptyLabel;
    this.groupList = groupList;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.statusBarContainer = statusBarContainer;
  }

  public abstract void setHasPredefined(boolean hasPredefined);

  public boolean getHasPredefined() {
    return mHasPredefined;
  }

  public abstract void setIsCancelIconVisible(boolean isCancelIconVisible);

  public boolean getIsCancelIconVisible() {
    return mIsCancelIconVisible;
  }

  public abstract void setSearchViewConfiguration(
      @Nullable SearchViewConfiguration searchViewConfiguration);

  @Nullable
  public SearchViewConfiguration getSearchViewConfiguration() {
    return mSearchViewConfiguration;
  }

  public abstract void setIsQrIcon(boolean isQrIcon);

  public boolean getIsQrIcon() {
    return mIsQrIcon;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters, following LayoutInflater rules.
   */
  @NonNull
  public static ChatGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatGroupsLayoutBinding>inflateInternal(inflater, R.layout.chat_groups_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChatGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the returned root gets no layout parameters
   * from a container.
   */
  @NonNull
  @Deprecated
  public static ChatGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatGroupsLayoutBinding>inflateInternal(inflater, R.layout.chat_groups_layout, null, false, component);
  }

  public static ChatGroupsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated. The layout id tells the runtime which binding class to
   * build for that view.
   */
  @Deprecated
  public static ChatGroupsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatGroupsLayoutBinding)bind(component, view, R.layout.chat_groups_layout);
  }
}

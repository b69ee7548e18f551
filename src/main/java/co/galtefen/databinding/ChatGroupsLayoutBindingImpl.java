/*
 * Implements the chat groups binding by recording changes as bits in mDirtyFlags and pushing only
 * the changed values into the included search bar binding. Each setter stores its value, sets its
 * bit, notifies listeners and requests a rebind. executeBindings later takes and clears the mask,
 * forwards the marked values, and then runs the status bar and search bar bindings. The 0x40 bit,
 * set by invalidateAll, forces every value through and also sets the status bar color. Every
 * method here reads or writes mDirtyFlags inside synchronized(this).
 */
package co.galtefen.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;

public class ChatGroupsLayoutBindingImpl extends ChatGroupsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, and the two includes fill slots 1 and 2. sViewsWithIds places the three
    // views with ids in slots 3 to 5, which gives the six slots that mapBindings fills.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"layout_status_bar", "layout_search_view_layout_manager"},
        new int[] {1, 2},
        new int[] {R.layout.layout_status_bar,
            R.layout.layout_search_view_layout_manager});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(co.galtefen.mygophysio.R.id.empty_label, 3);
    sViewsWithIds.put(co.galtefen.mygophysio.R.id.group_list, 4);
    sViewsWithIds.put(R.id.progressBar, 5);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ChatGroupsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ChatGroupsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
        , (co.galtefen.alsma.presentation.view.containers.AbsRecyclerView) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding) bindings[2]
        , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared before setRootTag attaches this binding to it. setContainedBinding
    // ties each include to this parent, so rebinds they request run through this binding.
    this.mboundView0.setTag(null);
    setContainedBinding(this.searchBar);
    setContainedBinding(this.statusBarContainer);
    setRootTag(root);
    // Starts with a full pass, so the first executeBindings writes every value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The mask is replaced rather than ORed, because 0x40 alone already selects every branch in
      // executeBindings: each mask there includes it.
      mDirtyFlags = 0x40L;
    }
    statusBarContainer.invalidateAll();
    searchBar.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work if this mask or either include still has unapplied changes. It checks in
   * that order and stops at the first hit.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (statusBarContainer.hasPendingBindings()) {
      return true;
    }
    if (searchBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Routes each known variable id to its typed setter and returns false for any other id. For
    // the three boolean ids, a null or non-Boolean value throws on the cast or the unboxing.
    if (124 == variableId) {
      setHasPredefined((boolean) variable);
    }
    else if (156 == variableId) {
      setIsCancelIconVisible((boolean) variable);
    }
    else if (294 == variableId) {
      setSearchViewConfiguration((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) variable);
    }
    else if (182 == variableId) {
      setIsQrIcon((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHasPredefined(boolean HasPredefined) {
    this.mHasPredefined = HasPredefined;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  public void setIsCancelIconVisible(boolean IsCancelIconVisible) {
    this.mIsCancelIconVisible = IsCancelIconVisible;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(156);
    super.requestRebind();
  }

  @Override
  public void setSearchViewConfiguration(@Nullable SearchViewConfiguration SearchViewConfiguration) {
    // Observation moves to the new object under local field 1. onFieldChange routes that field to
    // onChangeSearchViewConfiguration, which sets the same 0x2 bit as this setter.
    updateRegistration(1, SearchViewConfiguration);
    this.mSearchViewConfiguration = SearchViewConfiguration;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(294);
    super.requestRebind();
  }

  @Override
  public void setIsQrIcon(boolean IsQrIcon) {
    this.mIsQrIcon = IsQrIcon;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(182);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    statusBarContainer.setLifecycleOwner(lifecycleOwner);
    searchBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a change reported with field id 0 marks a bit and returns true. Any other local or
    // field id returns false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeStatusBarContainer((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
      case 1 :
        return onChangeSearchViewConfiguration((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) object, fieldId);
      case 2 :
        return onChangeSearchBar((co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStatusBarContainer(co.galtefen.databinding.LayoutStatusBarBinding StatusBarContainer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSearchViewConfiguration(SearchViewConfiguration SearchViewConfiguration, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSearchBar(co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding SearchBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the mask in one locked step means changes made during this pass set
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean hasPredefined = mHasPredefined;
    boolean isCancelIconVisible = mIsCancelIconVisible;
    co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchViewConfiguration = mSearchViewConfiguration;
    boolean isQrIcon = mIsQrIcon;

        // Each mask pairs a value's own bit with 0x40. For example, after only setIsQrIcon the
        // mask is 0x20. 0x20 & 0x60 is nonzero, so the QR flag is forwarded, while 0x20 & 0x42 is
        // zero, so the configuration is skipped.
        if ((dirtyFlags & 0x42L) != 0) {
          this.searchBar.setSearchConfiguration(searchViewConfiguration);
        }
        if ((dirtyFlags & 0x60L) != 0) {
          this.searchBar.setIsQrIcon(isQrIcon);
        }
        if ((dirtyFlags & 0x50L) != 0) {
          this.searchBar.setIsCancelIconVisible(isCancelIconVisible);
        }
        if ((dirtyFlags & 0x48L) != 0) {
          this.searchBar.setHasPredefined(hasPredefined);
        }
    // The status bar color is written only on a full invalidation, never on a single value change.
    if ((dirtyFlags & 0x40L) != 0) {

            statusBarContainer.setStatusBarColor(Color.parseColor("#abb0b6"));
    }
    // The includes run after their inputs are set above, so they bind the values just forwarded.
    executeBindingsOn(statusBarContainer);
    executeBindingsOn(searchBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): statusBarContainer
      flag 1 (0x2L): searchViewConfiguration
      flag 2 (0x4L): searchBar
      flag 3 (0x8L): hasPredefined
      flag 4 (0x10L): isCancelIconVisible
      flag 5 (0x20L): isQrIcon
      flag 6 (0x40L): null
    flag mapping end*/
}

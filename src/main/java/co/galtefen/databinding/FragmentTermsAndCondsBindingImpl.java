/*
 * Implements the terms-and-conditions binding: views and included bindings come from a
 * sixteen-slot array filled by mapBindings, and pending changes are tracked as bits in
 * mDirtyFlags. Setters and change callbacks only set bits and request a rebind. executeBindings
 * takes and clears the bits under the object's lock, then writes to a view only where a relevant
 * bit is set. Bit 0x200 marks a full pass, so invalidateAll makes every guarded block run. The
 * five included bindings are invalidated, queried, given the lifecycle owner and executed along
 * with this one.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTermsAndCondsBindingImpl extends FragmentTermsAndCondsBinding  {

  /**
   * Included layouts under slot 0 land in slots 11 and 12, those under slot 2 in 8 and 9, and the
   * one under slot 3 in slot 10; the casts in the private constructor depend on these exact slot
   * numbers.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0, 
        new String[] {"layout_status_bar", "layout_toolbar_layout_manager"},
        new int[] {11, 12},
        new int[] {co.galtefen.R.layout.layout_status_bar,
          co.galtefen.R.layout.layout_toolbar_layout_manager});
    sIncludes.setIncludes(2, 
        new String[] {"fragment_terms_close", "fragment_terms_open_pass"},
        new int[] {8, 9},
        new int[] {co.galtefen.R.layout.fragment_terms_close,
          co.galtefen.R.layout.fragment_terms_open_pass});
    sIncludes.setIncludes(3, 
        new String[] {"layout_search_view_layout_manager"},
        new int[] {10},
        new int[] {co.galtefen.R.layout.layout_search_view_layout_manager});
    // Views located by resource id rather than by a binding tag go to slots 13 to 15: imgLogo,
    // divider and accounts_list.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(co.galtefen.R.id.imgLogo, 13);
    sViewsWithIds.put(co.galtefen.R.id.divider, 14);
    sViewsWithIds.put(co.galtefen.R.id.accounts_list, 15);
  }
  /**
   * mboundView0 is the root ConstraintLayout in slot 0, and mboundView2 is the slot 2 container
   * that hosts termsClose and termsOpenPass; both are kept only so their tags can be cleared.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

  public FragmentTermsAndCondsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the slot count and must be one more than the highest slot used, which is 15 for
    // accounts_list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentTermsAndCondsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the number of observed local fields, matching ids 0 to 6 handled in onFieldChange.
    super(bindingComponent, root, 7
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (co.galtefen.alsma.presentation.view.AbsToolbar) bindings[4]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
        , (android.view.View) bindings[14]
        , (android.widget.ImageView) bindings[13]
        , (co.galtefen.alsma.presentation.view.scrollable_layout.SizeNotifScrollView) bindings[1]
        , (co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding) bindings[10]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
        , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[11]
        , (co.galtefen.databinding.FragmentTermsCloseBinding) bindings[8]
        , (co.galtefen.databinding.FragmentTermsOpenPassBinding) bindings[9]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
        , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[12]
        );
    // Clears the tags that mapBindings used to find each bound view, so the views no longer carry
    // the layout's binding markers.
    this.accountsContainer.setTag(null);
    this.bar.setTag(null);
    this.cancelLabel.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.scrollableView.setTag(null);
    // Links each included binding to this parent; later calls forward to them through these links.
    setContainedBinding(this.search);
    this.seletLabel.setTag(null);
    setContainedBinding(this.statusBar);
    setContainedBinding(this.termsClose);
    setContainedBinding(this.termsOpenPass);
    this.titleLabel.setTag(null);
    setContainedBinding(this.toolbarHolder);
    // Attaches this binding to the root view so that bind can find it later for the same view.
    setRootTag(root);
    // The field initializer left mDirtyFlags at all ones; invalidateAll replaces that with 0x200
    // and schedules the first full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops any pending bits, which is harmless because every
        // mask tested in executeBindings includes 0x200.
        mDirtyFlags = 0x200L;
    }
    // Included bindings are invalidated too; otherwise executeBindingsOn would find nothing
    // pending in them on a full refresh.
    termsClose.invalidateAll();
    termsOpenPass.invalidateAll();
    search.invalidateAll();
    statusBar.invalidateAll();
    toolbarHolder.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks this binding's own bits first, then each included binding, and returns true as soon
    // as any has pending work.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (termsClose.hasPendingBindings()) {
        return true;
    }
    if (termsOpenPass.hasPendingBindings()) {
        return true;
    }
    if (search.hasPendingBindings()) {
        return true;
    }
    if (statusBar.hasPendingBindings()) {
        return true;
    }
    if (toolbarHolder.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The ids matched here are the same ones each setter passes to notifyPropertyChanged. An
    // unknown id returns false and the value is ignored, and a null variable is passed through to
    // the setter as null.
    if (358 == variableId) {
      setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
    }
    else if (292 == variableId) {
      setSearchConfig((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) variable);
    }
    else if (290 == variableId) {
      setScrollListener((co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener) variable);
    }
    else if (65 == variableId) {
      setData((co.galtefen.alsma.data.model.TermsAndConditionsData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig) {
    // Registers toolbarConfig as observed field 0, so its later change notifications reach
    // onChangeToolbarConfig and set bit 0x1. Passing null clears the observation of the previous
    // object.
    updateRegistration(0, toolbarConfig);
    this.mToolbarConfig = toolbarConfig;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(358);
    super.requestRebind();
  }
  @Override
  public void setSearchConfig(@Nullable co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfig) {
    updateRegistration(1, searchConfig);
    this.mSearchConfig = searchConfig;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(292);
    super.requestRebind();
  }
  @Override
  public void setScrollListener(@Nullable co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener scrollListener) {
    // The listener is not registered as an observed field, so only a new call to this setter marks
    // bit 0x80.
    this.mScrollListener = scrollListener;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(290);
    super.requestRebind();
  }
  @Override
  public void setData(@Nullable co.galtefen.alsma.data.model.TermsAndConditionsData data) {
    // data is not observed either. Changes inside the same data object do not update visibility
    // until setData is called again.
    this.mData = data;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Propagates the owner to every included binding so that their own bindings follow the same
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    termsClose.setLifecycleOwner(lifecycleOwner);
    termsOpenPass.setLifecycleOwner(lifecycleOwner);
    search.setLifecycleOwner(lifecycleOwner);
    statusBar.setLifecycleOwner(lifecycleOwner);
    toolbarHolder.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0 and 1 are the two registered configurations and 2 to 6 are the included
    // bindings; any other id returns false, meaning no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
      case 1 :
        return onChangeSearchConfig((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) object, fieldId);
      case 2 :
        return onChangeTermsOpenPass((co.galtefen.databinding.FragmentTermsOpenPassBinding) object, fieldId);
      case 3 :
        return onChangeTermsClose((co.galtefen.databinding.FragmentTermsCloseBinding) object, fieldId);
      case 4 :
        return onChangeSearch((co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding) object, fieldId);
      case 5 :
        return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
      case 6 :
        return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
    // Only a fieldId of 0 marks the bit; a change notice for any other property id is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSearchConfig(co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SearchConfig, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTermsOpenPass(co.galtefen.databinding.FragmentTermsOpenPassBinding TermsOpenPass, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTermsClose(co.galtefen.databinding.FragmentTermsCloseBinding TermsClose, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSearch(co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding Search, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are taken and cleared together under the lock. A setter running during this pass
    // therefore sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
    co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfig = mSearchConfig;
    co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener scrollListener = mScrollListener;
    co.galtefen.alsma.data.model.TermsAndConditionsData data = mData;
    boolean dataIsClose = false;
    boolean dataIsOpen = false;
    boolean dataIsPassword = false;
    int termsCloseVisibility = 0;
    int termsOpenPassVisibility = 0;

    // Runs when data (0x100) or a full pass (0x200) is pending. With null data all three booleans
    // stay false, so both included layouts end up GONE.
    if ((dirtyFlags & 0x300L) != 0) {
        if (data != null) {
          // read data.isClose
          dataIsClose = data.isClose();
          // read data.isOpen
          dataIsOpen = data.isOpen();
        }
      // The bits OR-ed in here exist only in the local copy and are never stored back; 0x4000,
      // meaning isOpen was false, is the one read later.
      if((dirtyFlags & 0x300L) != 0) {
        if(dataIsClose) {
            dirtyFlags |= 0x800L;
        }
        else {
            dirtyFlags |= 0x400L;
        }
      }
      if((dirtyFlags & 0x300L) != 0) {
        if(dataIsOpen) {
            dirtyFlags |= 0x8000L;
        }
        else {
            dirtyFlags |= 0x4000L;
        }
      }
      // The close layout is shown only when data is close.
      termsCloseVisibility = dataIsClose ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    // data.isPassword is only read when data.isOpen is false
    if ((dirtyFlags & 0x4000L) != 0) {
        if (data != null) {
          // read data.isPassword
          dataIsPassword = data.isPassword();
        }
    }
    // After this step dataIsPassword holds isOpen OR isPassword.
    if((dirtyFlags & 0x300L) != 0) {
      if(dataIsOpen) {
          dataIsPassword = true;
      }
      if((dirtyFlags & 0x300L) != 0) {
        if(dataIsPassword) {
            dirtyFlags |= 0x2000L;
        }
        else {
            dirtyFlags |= 0x1000L;
        }
      }
    }
    // dataIsClose is reused and becomes isClose OR isOpen OR isPassword. termsCloseVisibility was
    // computed earlier and is unaffected. Example: close false, open false, password true gives
    // termsClose GONE and termsOpenPass VISIBLE.
    if((dirtyFlags & 0x300L) != 0) {
      if(dataIsPassword) {
          dataIsClose = true;
      }
      if((dirtyFlags & 0x300L) != 0) {
        if(dataIsClose) {
            dirtyFlags |= 0x20000L;
        }
        else {
            dirtyFlags |= 0x10000L;
        }
      }
      termsOpenPassVisibility = dataIsClose ? android.view.View.VISIBLE : android.view.View.GONE;
    }

    // Only a full pass writes these fixed background and text resources, so they are applied once
    // per invalidateAll.
    if ((dirtyFlags & 0x200L) != 0) {
      co.galtefen.alsma.presentation.other.BindingAdapters.setViewBackground(this.bar, co.galtefen.alsma.presentation.resources.CR.colorPrimary);
      co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.cancelLabel, co.galtefen.alsma.presentation.resources.SR.cancel_text);
      co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.seletLabel, co.galtefen.alsma.presentation.resources.SR.select_text);
      co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.titleLabel, co.galtefen.alsma.presentation.resources.SR.select_account);
    }
    // 0x280 means scrollListener changed or a full pass; a null listener is passed on as null.
    if ((dirtyFlags & 0x280L) != 0) {
      this.scrollableView.setSizeChangeListener(scrollListener);
    }
    // 0x202 means searchConfig changed or a full pass; 0x201 below does the same for
    // toolbarConfig.
    if ((dirtyFlags & 0x202L) != 0) {
      this.search.setSearchConfiguration(searchConfig);
    }
    // Both visibilities are applied under the same condition that computed them, so stale default
    // zeros are never written on passes that skipped that computation.
    if ((dirtyFlags & 0x300L) != 0) {
      this.termsClose.getRoot().setVisibility(termsCloseVisibility);
      this.termsOpenPass.getRoot().setVisibility(termsOpenPassVisibility);
    }
    if ((dirtyFlags & 0x201L) != 0) {
      this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
    }
    // Included bindings are executed last, after this pass has handed them their configurations,
    // so they bind with the new values in the same frame.
    executeBindingsOn(termsClose);
    executeBindingsOn(termsOpenPass);
    executeBindingsOn(search);
    executeBindingsOn(statusBar);
    executeBindingsOn(toolbarHolder);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbarConfig
      flag 1 (0x2L): searchConfig
      flag 2 (0x4L): termsOpenPass
      flag 3 (0x8L): termsClose
      flag 4 (0x10L): search
      flag 5 (0x20L): statusBar
      flag 6 (0x40L): toolbarHolder
      flag 7 (0x80L): scrollListener
      flag 8 (0x100L): data
      flag 9 (0x200L): all
    flag mapping end*/
}

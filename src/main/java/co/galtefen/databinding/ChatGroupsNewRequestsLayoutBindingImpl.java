/*
 * Implements the nested-layout binding: a single bindable toolbar configuration is forwarded to
 * the included toolbar binding, and both includes rebind after it on each pass. State lives in the
 * mDirtyFlags bit mask, which every method accesses inside synchronized(this). setToolbarConfig
 * and the change callbacks set bits, and executeBindings takes and clears them. The 0x8 bit, set
 * by invalidateAll, forces the configuration to be forwarded again.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration;

public class ChatGroupsNewRequestsLayoutBindingImpl extends ChatGroupsNewRequestsLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: the root in 0, the toolbar include in 1, and the chat groups include in 2. No
    // other views need ids, so sViewsWithIds is null.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar_layout_manager", "chat_groups_layout"},
        new int[] {1, 2},
        new int[] {R.layout.layout_toolbar_layout_manager,
            R.layout.chat_groups_layout});
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ChatGroupsNewRequestsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ChatGroupsNewRequestsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed as groupsLayout and slot 1 as toolbarHolder, matching the include order
    // declared in sIncludes.
    super(bindingComponent, root, 3
        , (co.galtefen.databinding.ChatGroupsLayoutBinding) bindings[2]
        , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[1]
        );
    setContainedBinding(this.groupsLayout);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbarHolder);
    setRootTag(root);
    // Forces the first pass to forward the configuration even if setToolbarConfig is never called,
    // in which case null is forwarded.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x8 is needed for a full pass, since the toolbar mask 0x9 includes it. The includes
      // are invalidated separately.
      mDirtyFlags = 0x8L;
    }
    toolbarHolder.invalidateAll();
    groupsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarHolder.hasPendingBindings()) {
      return true;
    }
    if (groupsLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 358 is accepted, and any other id returns false. A value that is not a
    // ToolbarConfiguration fails on the cast.
    if (358 == variableId) {
      setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setToolbarConfig(@Nullable ToolbarConfiguration ToolbarConfig) {
    // Observation moves to the new configuration under local field 0. onFieldChange routes that
    // field to onChangeToolbarConfig, which sets the same 0x1 bit as this setter.
    updateRegistration(0, ToolbarConfig);
    this.mToolbarConfig = ToolbarConfig;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(358);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarHolder.setLifecycleOwner(lifecycleOwner);
    groupsLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field ids 0 to 2 cover the observed objects. A change reported with field id 0 marks the
    // matching bit and returns true, so a rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
      case 1 :
        return onChangeGroupsLayout((co.galtefen.databinding.ChatGroupsLayoutBinding) object, fieldId);
      case 2 :
        return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGroupsLayout(co.galtefen.databinding.ChatGroupsLayoutBinding GroupsLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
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
    // Taking and clearing the mask in one locked step keeps changes that arrive mid-pass for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
    // 0x9 is the configuration bit 0x1 plus the full-invalidation bit 0x8. A mask of 0x2, from a
    // groups layout change alone, skips this call and only reruns the includes below.
    if ((dirtyFlags & 0x9L) != 0) {
      this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
    }
    executeBindingsOn(toolbarHolder);
    executeBindingsOn(groupsLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbarConfig
      flag 1 (0x2L): groupsLayout
      flag 2 (0x4L): toolbarHolder
      flag 3 (0x8L): null
    flag mapping end*/
}

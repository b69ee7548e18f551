/*
 * Binds fragment_top_menu, whose root view is itself the tab layout, and tracks two dirty bits.
 * Bit 0x1 marks a changed listener and bit 0x2 marks the one-time background. setTabSelectListener
 * and setVariable set bit 0x1 and schedule a rebind. invalidateAll sets bit 0x2. executeBindings
 * snapshots the bits and then applies the background, the listener or both.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;

public class FragmentTopMenuBindingImpl extends FragmentTopMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  public FragmentTopMenuBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // There is one slot, because the root view is the TabLayout, so bindings[0] serves both as the
    // root and as menu.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentTopMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (co.galtefen.alsma.presentation.view.TabLayout) bindings[0]
        );
    this.menu.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x2 is set here, but the listener check below tests mask 0x3, so a full invalidation
      // reapplies the current listener as well.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The id 338 must match the one passed to notifyPropertyChanged in setTabSelectListener; any
    // other id returns false and changes nothing.
    if (338 == variableId) {
      setTabSelectListener((com.google.android.material.tabs.TabLayout.OnTabSelectedListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTabSelectListener(@Nullable com.google.android.material.tabs.TabLayout.OnTabSelectedListener TabSelectListener) {
    // The field is written outside the lock, and only the flag update below is synchronized.
    this.mTabSelectListener = TabSelectListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(338);
    // This schedules executeBindings instead of touching the view directly, so several setter
    // calls before the next frame collapse into one pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listener is read after the flags are cleared, so a setter call that races with this pass
    // sets bit 0x1 again and triggers one more pass.
    com.google.android.material.tabs.TabLayout.OnTabSelectedListener tabSelectListener = mTabSelectListener;
    if ((dirtyFlags & 0x2L) != 0) {

        BindingAdapters.setViewBackground(this.menu, CR.colorPrimary);
    }
    // This runs when either bit is set; for example, after construction the flags are 0x2, and 0x2
    // & 0x3 is nonzero, so even a null listener is pushed to the view.
    if ((dirtyFlags & 0x3L) != 0) {

        this.menu.setOnTabSelectedListener(tabSelectListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tabSelectListener
      flag 1 (0x2L): null
    flag mapping end*/
}

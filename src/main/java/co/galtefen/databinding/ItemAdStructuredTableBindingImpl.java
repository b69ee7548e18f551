/*
 * Implements the table item binding by passing its two values down to the included list-layout
 * binding. Setters store a value, set a dirty bit and request a rebind. executeBindings forwards
 * whichever value changed to listLayout and then runs listLayout's own pending bindings in the
 * same pass. invalidateAll, hasPendingBindings and setLifecycleOwner are also passed on to
 * listLayout, so the parent and the included binding stay in step.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemAdStructuredTableBindingImpl extends ItemAdStructuredTableBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three binding slots; slot 1 is the included layout, declared as a child of the root at slot
    // 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0
        , new String[] {"layout_list_layout_manager"}
        , new int[] {1}
        , new int[] {R.layout.layout_list_layout_manager});
    sViewsWithIds = new SparseIntArray();
    // The header container has an id but no expressions, so it takes slot 2.
    sViewsWithIds.put(R.id.header_container, 2);
  }

  @NonNull
  private final co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout mboundView0;

  public ItemAdStructuredTableBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemAdStructuredTableBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local observable field, id 0, which is the included listLayout binding.
    super(bindingComponent, root, 1
        , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[2]
        , (co.galtefen.databinding.LayoutListLayoutManagerBinding) bindings[1]
        );
    this.mboundView0 = (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers listLayout as a child, so its changes arrive in onFieldChange with local field id
    // 0.
    setContainedBinding(this.listLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the all-values bit, which both masks tested by executeBindings include.
        mDirtyFlags = 0x8L;
    }
    // The included binding is invalidated too, so its first pass fills its views as well.
    listLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, even when no local bit is set.
    if (listLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 213 and 6 are the ids the setters pass to notifyPropertyChanged; any other id returns false.
    if (213 == variableId) {
      setListConfig((co.galtefen.alsma.presentation.fragment.list.ListConfiguration) variable);
    }
    else if (6 == variableId) {
      setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListConfig(@Nullable co.galtefen.alsma.presentation.fragment.list.ListConfiguration ListConfig) {
    this.mListConfig = ListConfig;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(213);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding receives the same lifecycle owner.
    listLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeListLayout((co.galtefen.databinding.LayoutListLayoutManagerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeListLayout(co.galtefen.databinding.LayoutListLayoutManagerBinding ListLayout, int fieldId) {
    // field id 0 covers all properties
    if (fieldId == 0) {
      // Bit 0x1 only marks this binding dirty, and executeBindings has no branch for it; the pass
      // it triggers still calls executeBindingsOn(listLayout).
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.galtefen.alsma.presentation.fragment.list.ListConfiguration listConfig = mListConfig;
    androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

    // 0xc is the adapter bit 0x4 or the all-values bit; 0xa below is the config bit 0x2 or the
    // all-values bit.
    if ((dirtyFlags & 0xcL) != 0) {
      this.listLayout.setListAdapter(adapter);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.listLayout.setListConfiguration(listConfig);
    }
    // Runs the included binding's pending work right after its variables are set, so new values
    // show in the same pass.
    executeBindingsOn(listLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

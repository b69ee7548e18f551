/*
 * Binds the search bar layout and sets the field's hint from the SR.search_text resource. The
 * binding is built from an array of root views, and the first of them becomes the binding root.
 * executeBindings acts only on the full-rebind bit 0x2, so the hint is applied on the pass that
 * follows invalidateAll in the constructor.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;

public class StreamSearchBarLayoutBindingImpl extends StreamSearchBarLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: seachConfig changed, 0x2: full rebind
  private long mDirtyFlags = -1L;

  public StreamSearchBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // mapBindings searches every root for 1 view, which ends up in bindings[0] and is cast to the
    // search field.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
  }

  private StreamSearchBarLayoutBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View[] roots, Object[] bindings) {
    // roots[0] becomes the binding root. A local field count of 1 matches the single slot 0 that
    // onFieldChange handles.
    super(bindingComponent, roots[0], 1
        , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[0]
        );
    this.search.setTag(null);
    // The whole array is passed so that every root is tagged, not only roots[0].
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 291 is the variable id for the search configuration. Any other id reports false.
    if (291 == variableId) {
      setSeachConfig((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSeachConfig(@Nullable SearchViewConfiguration SeachConfig) {
    this.mSeachConfig = SeachConfig;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field. Any other slot returns false, so nothing is marked dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeSeachConfig(((SearchViewConfiguration) object), fieldId);
    }
    return false;
  }
  private boolean onChangeSeachConfig(SearchViewConfiguration SeachConfig, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true. A change to a specific property id reports no
    // change.
    if (fieldId == 0) {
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

    // The hint uses no variable, so only the full-rebind bit matters. With flags of 0x1 alone, 0x1
    // & 0x2 is 0 and the hint is not set again.
    if ((dirtyFlags & 0x2L) != 0) {
        BindingAdapters.setHint(this.search, SR.search_text);
    }
  }
}

/*
 * Concrete binding for the statistic filters layout. It locates the four views, tags the root with
 * this binding and marks everything dirty. No code here reads the configuration: setConfig only
 * stores it, and executeBindings only clears the dirty flags without touching any view.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.presentation.view.containers.StyleableFlowLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;

public class LayoutStatisticFiltersLayoutManagerBindingImpl extends LayoutStatisticFiltersLayoutManagerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is not listed; the constructor's
   * casts show it holds the root filtersContainer.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.horizontalScrollableView, 1);
    sViewsWithIds.put(R.id.compact_container, 2);
    sViewsWithIds.put(R.id.flow_container, 3);
  }
  /**
   * All bits are set here until the constructor's invalidateAll replaces the value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public LayoutStatisticFiltersLayoutManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree and fills a four-slot array, so the private constructor can read
    // indices 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutStatisticFiltersLayoutManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the superclass parameter order: bindings[2] is the compact
    // container and bindings[0] is the filters container.
    super(bindingComponent, root, 0
        , (StyleableLinearLayout) bindings[2]
        , (StyleableLinearLayout) bindings[0]
        , (StyleableFlowLayout) bindings[3]
        , (HorizontalScrollView) bindings[1]
        );
    // Clears the tag that mapBindings used to find this view. setRootTag then stores this binding
    // on the root so it can be looked up from that view later.
    this.filtersContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings returning true until executeBindings runs,
        // and requestRebind schedules that pass.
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
    // 49: config
    if (49 == variableId) {
      // The cast throws ClassCastException for any object that is not a FiltersConfiguration; null
      // passes through the cast.
      setConfig((FiltersLayoutManager.FiltersConfiguration) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setConfig(@Nullable FiltersLayoutManager.FiltersConfiguration Config) {
    this.mConfig = Config;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flags to 0 under the lock makes hasPendingBindings report false
        // afterwards.
        mDirtyFlags = 0;
    }
  }
}

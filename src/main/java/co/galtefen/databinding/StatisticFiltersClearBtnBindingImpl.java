/*
 * Applies one click listener to both the card background and the cross icon of the clear-filters
 * button. setClickListener stores the listener, sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the flags and clears them under the object lock, and it
 * reassigns the listener only when the listener bit or the full-rebind bit 0x2 was set. The
 * constructor calls invalidateAll, so the first pass always runs.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StatisticFiltersClearBtnBindingImpl extends StatisticFiltersClearBtnBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: clickListener changed, 0x2: full rebind
  private long mDirtyFlags = -1L;

  public StatisticFiltersClearBtnBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects 2 views from root. Index 0 is the card and index 1 is the icon, which
    // matches the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private StatisticFiltersClearBtnBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        );
    // The tags are cleared once the views are mapped into bindings, and then setRootTag marks root
    // as belonging to this binding.
    this.bgFilterItem.setTag(null);
    this.crossIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing replaces the initial all-ones value, so only the full-rebind
        // bit 0x2 remains.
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
    // 46 is the same id that setClickListener passes to notifyPropertyChanged. Any other id
    // returns false and leaves the listener unchanged.
    if (46 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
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
    android.view.View.OnClickListener clickListener = mClickListener;

    // 0x3 covers the listener bit and the full-rebind bit. After setClickListener alone the flags
    // are 0x1, and 0x1 & 0x3 is nonzero, so both views receive the listener, even a null one.
    if ((dirtyFlags & 0x3L) != 0) {
      this.bgFilterItem.setOnClickListener(clickListener);
      this.crossIcon.setOnClickListener(clickListener);
    }
  }
}

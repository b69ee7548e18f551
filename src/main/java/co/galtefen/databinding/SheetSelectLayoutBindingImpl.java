/*
 * Binds the root RecyclerView of sheet_select_layout to the adapter and item decorations set on
 * it. Each setter stores its value, sets its bit in mDirtyFlags (0x1 for the adapter, 0x2 for the
 * decorations) and requests a rebind, and invalidateAll sets 0x4. executeBindings sets the adapter
 * on 0x1 or 0x4. On 0x2 or 0x4 it hands the decorations to
 * RecyclerViewBindingAdapter.setItemDecorations, together with the ones from the previous pass
 * kept in mOldItemDecorations.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter;

public class SheetSelectLayoutBindingImpl extends SheetSelectLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view has an id of its own here; the only bound view, the root RecyclerView in slot 0,
        // is located by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView0;
    // decorations applied by the last binding pass
    private RecyclerView.ItemDecoration mOldItemDecorations;

    public SheetSelectLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SheetSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 6 and 193 are the ids that setAdapter and setItemDecorations report to
        // notifyPropertyChanged. Either setter accepts null, and a value of the wrong type fails
        // the cast.
        if (6 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (193 == variableId) {
            setItemDecorations((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 makes the next pass reapply only the adapter and leaves the decorations
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setItemDecorations(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecorations) {
        this.mItemDecorations = ItemDecorations;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter running during the pass keeps its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecorations = mItemDecorations;

        // Example: the first pass has only 0x4 set, so both 0x4 & 0x5 and 0x4 & 0x6 are nonzero,
        // and the adapter and the decorations are both applied, with null as the previous
        // decorations. A later setAdapter call gives 0x1, which passes 0x5 but not 0x6.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                RecyclerViewBindingAdapter.setItemDecorations(mboundView0, mOldItemDecorations, itemDecorations);
        }
        // mOldItemDecorations is updated only after the call above, so that call still receives
        // the value from the previous pass; doing it first would pass the new decorations as both
        // old and new.
        if ((dirtyFlags & 0x6L) != 0) {
                // remember mOldItemDecorations = itemDecorations
                mOldItemDecorations = itemDecorations;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): itemDecorations
        flag 2 (0x4L): null
    flag mapping end*/
}

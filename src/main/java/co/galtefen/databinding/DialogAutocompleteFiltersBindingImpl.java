/*
 * Pushes the dialog's adapter, layout manager and item decoration onto its RecyclerView. Each
 * setter stores its value, sets one dirty bit (0x1 decoration, 0x2 adapter, 0x4 layout manager)
 * and requests a rebind; invalidateAll sets 0x8, which every check treats as a full refresh.
 * executeBindings then applies only the parts whose own bit or the refresh bit is set. It also
 * remembers the decoration it applied, so the next pass can hand that decoration back as the old
 * one.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DialogAutocompleteFiltersBindingImpl extends DialogAutocompleteFiltersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // decoration applied by the previous binding pass, removed before the new one is added
    private RecyclerView.ItemDecoration mOldDecoration;
    private long mDirtyFlags = -1L;

    public DialogAutocompleteFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots: bindings[0] is the root container and bindings[1] is the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogAutocompleteFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.container.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // The ids match the notifyPropertyChanged calls in the setters. A null value passes the
        // cast and clears that property, while a value of another type throws ClassCastException.
        if (69 == variableId) {
            setDecoration((RecyclerView.ItemDecoration) variable);
        }
        else if (6 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (204 == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDecoration(@Nullable RecyclerView.ItemDecoration Decoration) {
        this.mDecoration = Decoration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that races this pass keeps its bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.ItemDecoration decoration = mDecoration;
        RecyclerView.Adapter adapter = mAdapter;
        RecyclerView.LayoutManager layoutManager = mLayoutManager;

        // Example: setAdapter(a) alone leaves the flags at 0x2; 0x2 & 0xa is non-zero so the list
        // gets a, while 0x2 & 0x9 and 0x2 & 0xc are zero, so the decoration and layout manager are
        // not reapplied.
        if ((dirtyFlags & 0xaL) != 0) {

            this.list.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // mOldDecoration still holds the previous pass's decoration here (null on the first
            // pass), so it must be updated only after this call.
            co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter.setItemDecorations(this.list, mOldDecoration, decoration);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.list.setLayoutManager(layoutManager);
        }
        // Uses the same 0x9 test as the decoration call, so the remembered value changes only when
        // that call actually ran.
        if ((dirtyFlags & 0x9L) != 0) {
                mOldDecoration = decoration;
        }
    }
}

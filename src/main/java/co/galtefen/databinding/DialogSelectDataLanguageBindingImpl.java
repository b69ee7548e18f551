/*
 * Implements the language-selection binding: a root LinearLayout holding a plain view and a
 * RecyclerView, tracked with four dirty bits (one per bindable part plus bit 3 for full
 * invalidation). Setters store a value, set their bit, notify the property id and request a
 * rebind. executeBindings applies fixed background colors on full invalidation and then updates
 * adapter, decoration and layout manager in that order. It keeps the last decoration so the
 * decoration adapter sees both old and new values.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DialogSelectDataLanguageBindingImpl extends DialogSelectDataLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // last applied decoration, so it can be replaced on the next bind
    private RecyclerView.ItemDecoration mOldItemDecoration;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    public DialogSelectDataLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by binding tag: 0 is the root LinearLayout, 1 the plain view and
        // 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogSelectDataLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 3 is enough for a full refresh, because every mask below
                // includes 0x8.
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
        // These ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // stores nothing and returns false.
        if (6 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (204 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else if (192 == variableId) {
            setItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }
    @Override
    public void setItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(192);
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
            // Taking and clearing the flags under the lock keeps a setter that runs during this
            // pass from having its bit wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = mLayoutManager;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration = mItemDecoration;
        // Bit 3 is set only by invalidateAll, so the two backgrounds are set from fixed color
        // values after construction and on later full invalidations, never by a setter call.
        if ((dirtyFlags & 0x8L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setViewBackground(this.mboundView0, (co.galtefen.alsma.presentation.resources.CR.colorPrimary));
            co.galtefen.alsma.presentation.other.BindingAdapters.setViewBackground(this.mboundView1, (co.galtefen.alsma.presentation.resources.CR.toolbar_content_color));
        }
        // Mask 0x9 means the adapter bit or invalidation; a decoration-only change (flags 0x4)
        // leaves the adapter in place.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The previous decoration is passed with the new one. After setItemDecoration(d1) the
            // call gets (null, d1); after a later setItemDecoration(d2) it gets (d1, d2).
            co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter.setItemDecorations(this.mboundView2, mOldItemDecoration, itemDecoration);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs only for the layout-manager bit or invalidation (mask 0xa), after the adapter
            // and decoration have been applied.
            this.mboundView2.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Recording the decoration only after the call keeps the old value available above; if
            // this ran earlier, the new decoration would be passed as both arguments.
            mOldItemDecoration = itemDecoration;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): layoutManager
        flag 2 (0x4L): itemDecoration
        flag 3 (0x8L): null
    flag mapping end*/
}

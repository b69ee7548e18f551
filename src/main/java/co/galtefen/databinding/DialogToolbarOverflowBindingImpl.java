/*
 * Keeps the overflow dialog's card and list in step with four bound values through a dirty-bit
 * scheme. Each setter stores its value, ORs one bit into mDirtyFlags under the instance lock,
 * notifies property observers and asks for a rebind. executeBindings later takes and clears all
 * bits in one locked step and pushes only the affected values into the CardView and RecyclerView.
 * Bit 0x10 stands for a full refresh and matches every mask, so the first pass after construction
 * applies all four values. mOldItemDecoration carries the last applied decoration into the next
 * pass.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class DialogToolbarOverflowBindingImpl extends DialogToolbarOverflowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * mapBindings finds three views at indices 0 to 2: the FrameLayout root, the CardView whose
     * background follows the dark-mode flag, and the RecyclerView that receives the adapter,
     * layout manager and decoration.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    /**
     * Written only at the end of executeBindings, after setItemDecorations has used it, so on the
     * next pass it holds the previous decoration; it is null before the first decoration pass.
     */
    private androidx.recyclerview.widget.RecyclerView.ItemDecoration mOldItemDecoration;
    // Note: this is for the prior state of the ItemDecoration value (mItemDecoration)
    // State Tracking Variable
    private long mDirtyFlags = -1L;

    public DialogToolbarOverflowBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns three views ordered by binding index;
        // both lookup tables are null because no included layouts or id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogToolbarOverflowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit 0x10, so the first executeBindings applies the colour,
        // adapter, decoration and layout manager even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x10 alone already satisfies every mask in
                // executeBindings, so any single bits set earlier add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a pass of executeBindings is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to the typed setter that notifies with that same id; an
     * unknown id returns false and changes nothing. A null or non-Boolean value for the dark-mode
     * id fails on the (boolean) cast, which unboxes.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (204 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (192 == variableId) {
            setItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 is read only by mask 0x11 in executeBindings, so a new adapter reaches the
            // RecyclerView without touching the card colour or the decoration.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // Example: setDarkModeEnable(true) leaves 0x4. In executeBindings, 0x4 & 0x14 is
            // nonzero, so the card is recoloured with popup_menu_bg_color_dark. Meanwhile 0x4 &
            // 0x11, 0x4 & 0x18 and 0x4 & 0x12 are all zero, so the list is left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            // Bit 0x8 drives both the decoration swap and the later update of mOldItemDecoration,
            // since both sit under mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(192);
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
            // Reading and zeroing the flags in one synchronized block means a setter that runs
            // during this pass sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = mLayoutManager;
        boolean darkModeEnable = mDarkModeEnable;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration = mItemDecoration;
        int androidxDatabindingViewDataBindingSafeUnboxDarkModeEnableDrawableColorBgDrawableColorWhiteDrawableColor = 0;

        // The colour is resolved from resources only when the dark-mode bit or the full-refresh
        // bit is set. Otherwise the local stays 0, and it is never applied because the same mask
        // guards the card update below.
        if ((dirtyFlags & 0x14L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read darkModeEnable ? @color/popup_menu_bg_color_dark : @color/white
                androidxDatabindingViewDataBindingSafeUnboxDarkModeEnableDrawableColorBgDrawableColorWhiteDrawableColor = ((darkModeEnable) ? (getColorFromResource(mboundView1, R.color.popup_menu_bg_color_dark)) : (getColorFromResource(mboundView1, R.color.white)));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView1.setCardBackgroundColor(androidxDatabindingViewDataBindingSafeUnboxDarkModeEnableDrawableColorBgDrawableColorWhiteDrawableColor);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView2.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Passes the previous decoration alongside the new one; either may be null, and the
            // previous one always is on the first pass.
            co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter.setItemDecorations(this.mboundView2, mOldItemDecoration, itemDecoration);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView2.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // Must stay after setItemDecorations: updating it first would hand the new
                // decoration in as the old one.
                mOldItemDecoration = itemDecoration;
        }
    }
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): layoutManager
        flag 2 (0x4L): darkModeEnable
        flag 3 (0x8L): itemDecoration
        flag 4 (0x10L): null
        flag 5 (0x20L): darkModeEnable ? @color/popup_menu_bg_color_dark : @color/white
        flag 6 (0x40L): darkModeEnable ? @color/popup_menu_bg_color_dark : @color/white
    flag mapping end*/
}

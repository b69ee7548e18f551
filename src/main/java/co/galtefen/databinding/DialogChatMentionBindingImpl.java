/*
 * Applies the mention dialog's adapter, layout manager and item decoration to its RecyclerView.
 * Each setter stores its value and raises one bit in mDirtyFlags. executeBindings, run after
 * requestRebind, reads and clears those bits and calls only the list setters whose bits are set,
 * or all three after invalidateAll. The last applied decoration is kept in mOldDecoration, so the
 * next change can hand both the old and the new one to the binding adapter.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogChatMentionBindingImpl extends DialogChatMentionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts or id lookups are needed; the two slots hold the root frame and the
        // list.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.MaxHeightFrameLayout mboundView0;

        public DialogChatMentionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        }
        private DialogChatMentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // No local fields are watched, which is why onFieldChange always returns false.
            super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );
            this.list.setTag(null);
            this.mboundView0 = (co.galtefen.alsma.presentation.view.containers.MaxHeightFrameLayout) bindings[0];
            this.mboundView0.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        /**
         * Sets only the full-refresh bit 0x8, which every mask in executeBindings includes.
         */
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

        /**
         * Maps ids 69, 6 and 204 to decoration, adapter and layout manager; other ids return
         * false. A value of the wrong type fails the cast with ClassCastException.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            if (69 == variableId) {
                setDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
            }
            else if (6 == variableId) {
                setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
            }
            else if (204 == variableId) {
                setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        public void setDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration Decoration) {
            this.mDecoration = Decoration;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(69);
            super.requestRebind();
        }
        public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
            this.mAdapter = Adapter;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        public void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager) {
            this.mLayoutManager = LayoutManager;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(204);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        /**
         * The values are read after the flags are cleared, so a setter that races this pass still
         * leaves its bit for the next one.
         */
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            androidx.recyclerview.widget.RecyclerView.ItemDecoration decoration = mDecoration;
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = mLayoutManager;

            // Mask 0xa means adapter or full refresh, 0xc means layout manager or full refresh,
            // and 0x9 means decoration or full refresh. When both change, the adapter is set
            // before the layout manager.
            if ((dirtyFlags & 0xaL) != 0) {

                this.list.setAdapter(adapter);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                this.list.setLayoutManager(layoutManager);
            }
            // For example, the first setDecoration(d) passes null as the old value and d as the
            // new one; a later setDecoration(e) passes d and e.
            if ((dirtyFlags & 0x9L) != 0) {

                co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter.setItemDecorations(this.list, mOldDecoration, decoration);
            }
            // Recorded only after the adapter call, so that call still sees the decoration applied
            // before.
            if ((dirtyFlags & 0x9L) != 0) {
                mOldDecoration = decoration;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /**
         * Holds the decoration from the previous pass; it is null until a decoration is first
         * applied.
         */
        private androidx.recyclerview.widget.RecyclerView.ItemDecoration mOldDecoration;
        /* flag mapping
            flag 0 (0x1L): decoration
            flag 1 (0x2L): adapter
            flag 2 (0x4L): layoutManager
        flag mapping end*/
}

/*
 * Binds the big composer smiles page: it puts two click listeners on a delete-symbol view and a
 * search bar, and sets SR.search_text on a text view. Setters store a listener, set its bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock, then
 * updates only the views whose bits were set. Bit 0x4, set by invalidateAll, stands for a full
 * refresh and is the only trigger for the static text.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.SR;

public class ItemPageBigComposerSmilesBindingImpl extends ItemPageBigComposerSmilesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views are found by resource id instead of by binding tag, and go into slots 4 to 7
        // of the 8 bindings slots; slots 0 to 3 hold the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.big_composer_search_emoji_layout, 4);
        sViewsWithIds.put(R.id.big_composer_search_icon, 5);
        sViewsWithIds.put(R.id.big_composer_search_emoji_layout_title, 6);
        sViewsWithIds.put(R.id.item_page_big_composer_smiles_recyclerView, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;

    public ItemPageBigComposerSmilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Tags are cleared once the views are mapped, then invalidateAll queues the first full bind.
     */
    private ItemPageBigComposerSmilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.bigComposerDeleteSymbol.setTag(null);
        this.bigComposerSearchBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4 alone; every mask in executeBindings includes 0x4, so the
     * next pass rewrites all three views.
     */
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

    /**
     * Returns false for an id this layout does not use; a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (249 == variableId) {
            setOnDeleteSymbolClickListener((android.view.View.OnClickListener) variable);
        }
        else if (256 == variableId) {
            setOnSearchSmilesClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is stored like any other listener and clears the view's click listener on the next
     * pass.
     */
    @Override
    public void setOnDeleteSymbolClickListener(@Nullable android.view.View.OnClickListener OnDeleteSymbolClickListener) {
        this.mOnDeleteSymbolClickListener = OnDeleteSymbolClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(249);
        super.requestRebind();
    }
    @Override
    public void setOnSearchSmilesClickListener(@Nullable android.view.View.OnClickListener OnSearchSmilesClickListener) {
        this.mOnSearchSmilesClickListener = OnSearchSmilesClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }

    /**
     * The snapshot and the reset share one lock, so a setter called while views are being updated
     * keeps its bit for the next pass. Example: if only setOnSearchSmilesClickListener was called
     * since the last pass, the flags are 0x2; 0x2 & 0x5 is 0, so the delete view is skipped, while
     * 0x2 & 0x6 is not, so the search bar gets the listener.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onDeleteSymbolClickListener = mOnDeleteSymbolClickListener;
        android.view.View.OnClickListener onSearchSmilesClickListener = mOnSearchSmilesClickListener;
        if ((dirtyFlags & 0x5L) != 0) {

            this.bigComposerDeleteSymbol.setOnClickListener(onDeleteSymbolClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.bigComposerSearchBar.setOnClickListener(onSearchSmilesClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView2, SR.search_text);
        }
    }

    /**
     * Returns false because no observable fields are registered; the base received a local field
     * count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onDeleteSymbolClickListener
        flag 1 (0x2L): onSearchSmilesClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}

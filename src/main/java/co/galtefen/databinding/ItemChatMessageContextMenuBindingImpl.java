/*
 * Binds one context-menu row by showing the `text` field of its `MenuItem` in a text view.
 * `setItem` stores the item, sets a dirty bit and requests a rebind. `executeBindings` clears the
 * bits and writes the text whenever the item bit or the full-refresh bit is set. A null item
 * clears the text instead of failing.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.dialog.ChatContextMenu;

public class ItemChatMessageContextMenuBindingImpl extends ItemChatMessageContextMenuBinding {

    /**
     * There are no included layouts and no id-only views, so only the tagged root view is
     * collected.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView textView;

    public ItemChatMessageContextMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The single slot is the root text view itself, which becomes `textView`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageContextMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed to the parent constructor, because the parent class declares no view
        // fields. The text view is kept privately here.
        super(bindingComponent, root, 0
            );
        this.textView = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes the text, even if `setItem` is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the full-refresh bit. Mask 0x3 includes it, so the text is
                // rewritten after `invalidateAll`.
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
        // Only the item id is recognised. Anything else returns false.
        if (190 == variableId) {
            setItem((ChatContextMenu.MenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ChatContextMenu.MenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORing under the lock keeps a pending full refresh if `setItem` is called before the
            // first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags atomically, so an update arriving during the pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatContextMenu.MenuItem item = mItem;
        co.galtefen.alsma.presentation.resources.SR itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves `itemText` null, and that null is passed to the adapter rather
            // than read from the item.
            if (item != null) {
                    // read item.text
                    itemText = item.text;
            }
        }
        // Both the read and the write depend on the same two bits. For example, setting an item
        // gives 0x1, which passes 0x3, and the text is updated.
        if ((dirtyFlags & 0x3L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.textView, itemText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for autocomplete_list_item that stores the item and the click listener. It
 * watches one observed slot, number 0: when that slot reports a change, onFieldChange routes it to
 * onChangeItem, which sets dirty bit 0x1. executeBindings writes nothing to the views and only
 * clears the dirty bits under the lock. The constructor maps the row's three views and calls
 * invalidateAll, which sets bit 0x4.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class AutocompleteListItemBindingImpl extends AutocompleteListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text and subline views get slots 1 and 2. Slot 0 is the root, which the constructor
        // reads as itemRoot.
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.subline, 2);
    }

    public AutocompleteListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots covers indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AutocompleteListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the one observed slot, index 0, that onFieldChange
        // recognises. Note the order: slot 2 is passed as subline and slot 1 as text.
        super(bindingComponent, root, 1
            , (StyleableLinearLayout) bindings[0]
            , (AbsTextView) bindings[2]
            , (AbsTextView) bindings[1]
            );
        // Clears the binding tag on the root once it has been captured.
        this.itemRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. Bit 0x1 is left for item changes.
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
        // Id 46 selects the listener and 190 the item. Any other id is rejected with false, and
        // the cast throws if the object has the wrong type.
        if (46 == variableId) {
            setClickListener((IClickableClickListener) variable);
        }
        else if (190 == variableId) {
            setItem((AutocompleteListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    @Override
    public void setItem(@Nullable AutocompleteListItem Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. Any other localFieldId returns false, which means no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((AutocompleteListItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(AutocompleteListItem Item, int fieldId) {
        // Only fieldId 0, the id for a change to the whole object, marks bit 0x1 and returns true.
        // Any other property id returns false, so it requests no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every dirty bit inside the lock, so hasPendingBindings reports false until a
        // later invalidation or item change sets a bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Shows the title of a StructuredListItem in a text view inside a FrameLayout root. setItem stores
 * the item, starts observing it and marks bit 0x1, while invalidateAll marks 0x2. executeBindings
 * re-reads getTitle and sets the text whenever either bit is pending.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemTopFilterOverflowTextOnlyBindingImpl extends ItemTopFilterOverflowTextOnlyBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;


    /**
     * 0x1 comes from setItem or the item reporting field id 0, and 0x2 from invalidateAll; the -1
     * start keeps hasPendingBindings true before the first pass.
     */
    private long mDirtyFlags = -1;

    private final android.widget.FrameLayout mboundView0;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;

    public ItemTopFilterOverflowTextOnlyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: bindings[0] is the FrameLayout root and bindings[1] the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemTopFilterOverflowTextOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that setItem fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
              );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);


        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this variable id is taken; any other returns false and leaves the item unchanged.
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.StructuredListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.StructuredListItem Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.StructuredListItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the item dirty; any other reported id returns false and triggers no
     * refresh.
     */
    private boolean onChangeItem(co.galtefen.alsma.data.model.StructuredListItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;

        // Both checks use 0x3, so either setting an item or a full refresh rewrites the title.
        // After invalidateAll, for example, 0x2 & 0x3 is 0x2, which is non-zero. A null item
        // leaves itemTitle null, and that null is still passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
    }
}

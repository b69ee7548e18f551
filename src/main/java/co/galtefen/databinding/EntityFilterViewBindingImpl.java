/*
 * Pushes the bound title string into the title view. setTitleText stores the string, sets bit 0x1
 * under the instance lock, notifies observers and requests a rebind. executeBindings then takes
 * and clears the flags and writes the text when 0x1 or the full-refresh bit 0x2 is set. The
 * checkbox container is found by id only and is never updated here.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class EntityFilterViewBindingImpl extends EntityFilterViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the checkbox container to index 2, after the root at 0 and the bound title at 1.
        sViewsWithIds.put(R.id.checkboxes_container, 2);
    }

    // State Tracking Variable
    private long mDirtyFlags = -1L;

    public EntityFilterViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EntityFilterViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[1]
            );
        this.root.setTag(null);
        this.title.setTag(null);
        // Here root is the constructor's View parameter, which shadows the field this.root cleared
        // two lines above.
        setRootTag(root);
        // Sets 0x2 so the first pass writes the title even if setTitleText is never called, in
        // which case the title is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value that is not a String fails on the cast.
        if (353 == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(353);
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags together means a concurrent setTitleText leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String titleText = mTitleText;

        // Example: after setTitleText("Status"), the flags are 0x1 and 0x1 & 0x3 is nonzero, so
        // the title is written. With flags at 0 nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): titleText
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a radio color sample item. Only isChecked reaches the views: it marks the root
 * StyleableFrameLayout selected through BindingAdapters.setSelected. setIsChecked sets bit 0x1,
 * notifies listeners and requests a rebind. setEntity only stores the entity, and executeBindings
 * never reads it.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemRadioColorSampleBindingImpl extends ItemRadioColorSampleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // color_sample has no binding expression, so it is registered by id and mapBindings places
        // it at index 1.
        sViewsWithIds.put(R.id.color_sample, 1);
    }

    public ItemRadioColorSampleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 2 slots: the root StyleableFrameLayout at 0 and the color sample at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRadioColorSampleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.ColorSampleView) bindings[1]
            , (co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout) bindings[0]
            );
        // Only the root carried a binding tag to clear. The color sample was found by its id.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and it is part of the 0x5 mask in
                // executeBindings.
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
        // The ids 157 and 85 are the same ones ItemRadioBrickBindingImpl uses for isChecked and
        // entity. The boolean cast throws on null or on a value of the wrong type.
        if (157 == variableId) {
            setIsChecked((boolean) variable);
        }
        else if (85 == variableId) {
            setEntity((co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsChecked(boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity Entity) {
        // No dirty bit is set, no listener is notified and no rebind is requested. The value is
        // only returned later by getEntity.
        this.mEntity = Entity;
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // isChecked
        boolean isChecked = mIsChecked;

        // 0x5 means isChecked changed or everything was invalidated. For example, the first pass
        // after construction sees 0x4 and runs with the default false, so the root starts
        // unselected.
        if ((dirtyFlags & 0x5L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setSelected(this.root, isChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isChecked
        flag 1 (0x2L): entity
        flag 2 (0x4L): null
    flag mapping end*/
}

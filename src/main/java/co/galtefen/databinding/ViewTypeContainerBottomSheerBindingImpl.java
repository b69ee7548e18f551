/*
 * Concrete binding for the container bottom sheet. The constructor maps three slots (root
 * ConstraintLayout, close button, container), clears the bound views' tags and schedules a full
 * bind. setOnClose and invalidateAll set dirty bits and request a rebind. executeBindings takes
 * and clears the bits under the object's lock. If either bit is set, it puts the current onClose
 * listener on the close button directly, with no wrapper. Flag 0x1 marks a listener change and 0x2
 * a full invalidation.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ViewTypeContainerBottomSheerBindingImpl extends ViewTypeContainerBottomSheerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container is listed, in slot 2; slot 1 for the close button is not filled from
        // this id table, and slot 0 is the root.
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewTypeContainerBottomSheerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: root, close button and container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewTypeContainerBottomSheerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.closeBtn.setTag(null);
        // The root from slot 0 has no base-class field, so it is held here to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which is fine because the 0x2 bit alone makes
                // executeBindings reapply onClose.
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
        // 247 is the id also passed to notifyPropertyChanged in setOnClose; other ids return
        // false.
        if (247 == variableId) {
            setOnClose((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClose(@Nullable android.view.View.OnClickListener OnClose) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mOnClose = OnClose;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(247);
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
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClose = mOnClose;
        // After setOnClose(l) the bits are 0x1, and 0x1 & 0x3 is nonzero, so l is installed; a
        // null onClose removes the button's listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeBtn.setOnClickListener(onClose);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClose
        flag 1 (0x2L): null
    flag mapping end*/
}

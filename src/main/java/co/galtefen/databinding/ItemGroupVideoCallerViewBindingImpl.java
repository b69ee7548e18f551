/*
 * Shows or hides an image in the caller view item according to isFrameVisible, with null read as
 * false. The setter sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings takes both bits under the lock and, when either is set, applies VISIBLE or GONE
 * to the image.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemGroupVideoCallerViewBindingImpl extends ItemGroupVideoCallerViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the avatar has an id, and it goes into slot 2. The root frame (slot 0) and the
        // image (slot 1) are taken by their layout position.
        sViewsWithIds.put(R.id.user_image, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemGroupVideoCallerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGroupVideoCallerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable local fields, so the Boolean is not watched and changes only
        // through its setter.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // On construction this replaces the initial all-ones value, so the first pass
                // applies visibility.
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
        // Id 164 is the only variable. A non-Boolean value throws ClassCastException, while null
        // is accepted and later read as false.
        if (164 == variableId) {
            setIsFrameVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFrameVisible(@Nullable Boolean IsFrameVisible) {
        this.mIsFrameVisible = IsFrameVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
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
            // Flags are cleared under the lock, so a concurrent setIsFrameVisible sets a new bit
            // and causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFrameVisible = mIsFrameVisible;
        boolean isFrameVisibleBoolean0 = false;
        int mboundView1IntVisibleMboundView1IntInvisible = 0;

        // Mask 0x3 means the variable bit or full refresh. For example, null unboxes to false and
        // gives GONE, while TRUE gives VISIBLE. Bits 0x4 and 0x8 only record the branch.
        if ((dirtyFlags & 0x3L) != 0) {
                    // null counts as false
                    isFrameVisibleBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(isFrameVisible);
                if((dirtyFlags & 0x3L) != 0) {
                        if(isFrameVisibleBoolean0) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                }
                if((dirtyFlags & 0x3L) != 0) {
                        if(isFrameVisibleBoolean0) {
                            mboundView1IntVisibleMboundView1IntInvisible = android.view.View.VISIBLE;
                        }
                        else {
                            mboundView1IntVisibleMboundView1IntInvisible = android.view.View.GONE;
                        }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE, not INVISIBLE, is used, so the hidden image takes no layout space inside the
            // frame.
            this.mboundView1.setVisibility(mboundView1IntVisibleMboundView1IntInvisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

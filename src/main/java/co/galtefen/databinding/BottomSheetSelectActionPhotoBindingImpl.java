/*
 * Concrete binding that attaches three click listeners to their buttons and fills three captions
 * from SR string resources. Each setter records a dirty bit and requests a rebind. executeBindings
 * takes and clears the bits under the lock, then updates each button only when its own bit or the
 * invalidate-all bit is set. The captions depend on no variable, so they are written only on an
 * invalidate-all pass, which the constructor triggers once.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;

public class BottomSheetSelectActionPhotoBindingImpl extends BottomSheetSelectActionPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;

    public BottomSheetSelectActionPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root layout, 1, 3 and 5 are the view, delete and cancel buttons,
        // and 2, 4 and 6 are the caption text views filled in executeBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomSheetSelectActionPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable objects are tracked, so onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[1]
            );
        this.buttonCancel.setTag(null);
        this.buttonDelete.setTag(null);
        this.buttonView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8; every mask in executeBindings contains 0x8,
                // so all six bound views are rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter that no pass has applied yet, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids: 38 = cancelClickListener, 378 = viewClickListener, 74 = deleteClickListener
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each of the three ids routes to its setter; an unknown id returns false and stores
        // nothing, and a non-listener value throws ClassCastException on the cast.
        if (38 == variableId) {
            setCancelClickListener((View.OnClickListener) variable);
        }
        else if (378 == variableId) {
            setViewClickListener((View.OnClickListener) variable);
        }
        else if (74 == variableId) {
            setDeleteClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCancelClickListener(@Nullable View.OnClickListener CancelClickListener) {
        this.mCancelClickListener = CancelClickListener;
        synchronized(this) {
            // Bit layout: 0x1 cancel, 0x2 view, 0x4 delete. Each setter ORs in only its own bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setViewClickListener(@Nullable View.OnClickListener ViewClickListener) {
        this.mViewClickListener = ViewClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(378);
        super.requestRebind();
    }
    public void setDeleteClickListener(@Nullable View.OnClickListener DeleteClickListener) {
        this.mDeleteClickListener = DeleteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setter racing with this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener cancelClickListener = mCancelClickListener;
        View.OnClickListener viewClickListener = mViewClickListener;
        View.OnClickListener deleteClickListener = mDeleteClickListener;
        // 0x9 is cancel 0x1 plus 0x8. For example, setDeleteClickListener alone leaves flags at
        // 0x4, so only the 0xc branch runs.
        if ((dirtyFlags & 0x9L) != 0) {
            this.buttonCancel.setOnClickListener(cancelClickListener);
        }
        // 0xc is delete 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            this.buttonDelete.setOnClickListener(deleteClickListener);
        }
        // 0xa is view 0x2 plus 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            this.buttonView.setOnClickListener(viewClickListener);
        }
        // Only the invalidate-all bit reaches this branch, so later listener changes never reapply
        // the captions.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setText(this.mboundView2, SR.show_in_full_screen);
            BindingAdapters.setText(this.mboundView4, SR.delete_message_text);
            BindingAdapters.setText(this.mboundView6, SR.cancel_text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cancelClickListener
        flag 1 (0x2L): viewClickListener
        flag 2 (0x4L): deleteClickListener
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}

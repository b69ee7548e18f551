/*
 * Binds the filter action sheet layout to a single click listener. The constructor maps the root's
 * views into a four-slot array, passes the close image and both containers to the base class, then
 * marks everything dirty. setOnClose, called directly or through setVariable, raises bit 0x1 in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * object lock and attaches the listener to closeBtn when that bit or the full-refresh bit 0x2 is
 * set. mDirtyFlags is the only state that setters and the bind pass share.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FilterActionSheetBindingImpl extends FilterActionSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two containers are found by id and placed at slots 2 and 3; the root and close
        // button fill slots 0 and 1.
        sViewsWithIds.put(R.id.content_container, 2);
        sViewsWithIds.put(R.id.filters_container, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FilterActionSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FilterActionSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[3]
            );
        this.closeBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting from the full-refresh bit makes the first executeBindings apply the listener
        // even if it is still null.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id changes nothing and returns false, so the caller can tell the variable is
        // not part of this layout.
        if (247 == variableId) {
            setOnClose((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClose(@Nullable View.OnClickListener OnClose) {
        this.mOnClose = OnClose;
        synchronized(this) {
            // The bit is raised under the same lock that executeBindings uses to take and clear
            // the flags, so a change made during a bind pass leads to another pass.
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
            // Reading and resetting happen together, so bits raised after this point belong to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClose
        View.OnClickListener OnClose = mOnClose;

        // 0x3 covers the listener bit and the full-refresh bit. For example, after invalidateAll
        // the flags are 0x2, and 0x2 & 0x3 is nonzero, so the listener is set; passing null
        // removes any earlier one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeBtn.setOnClickListener(OnClose);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClose
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Keeps brickText in sync with the views. Setting it records a dirty bit and asks for a rebind;
 * executeBindings later reads and clears the dirty bits under a lock, then writes the text and
 * shows or hides the whole frame. A null or empty text hides the frame, so a brick without text
 * takes no space. No observable object is registered, so only the setter or a full invalidation
 * triggers an update.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemSubproductBrickBindingImpl extends ItemSubproductBrickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final StyleableFrameLayout mboundView0;

    public ItemSubproductBrickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views, the root frame at index 0 and the text view at index 1;
        // there are no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSubproductBrickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change callbacks, which is why
        // onFieldChange below has no cases.
        super(bindingComponent, root, 0
            , (AbsTextView) bindings[1]
            );
        this.mboundView0 = (StyleableFrameLayout) bindings[0];
        // Clears the tags the layout used to locate these views during mapping.
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough to refresh everything, because every check in
                // executeBindings uses mask 0x3, which includes it.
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
        // 32 is the id assigned to brickText; any other id returns false, telling the caller that
        // the variable is not part of this layout.
        if (32 == variableId) {
            setBrickText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrickText(@Nullable String BrickText) {
        this.mBrickText = BrickText;
        synchronized(this) {
            // Sets the dirty bit before requesting the rebind, so the pending pass sees the change
            // even if it runs right away.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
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
        // The flags are copied and reset in one locked step, so a setter that runs meanwhile sets
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String brickText = mBrickText;
        int visibility = 0;
        boolean textIsEmptyBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {

                textIsEmptyBoolean = TextUtils.isEmpty(brickText);
            if((dirtyFlags & 0x3L) != 0) {
                if(textIsEmptyBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if (textIsEmptyBoolean) {
                    // For example, null or "" gives GONE, while "abc" gives VISIBLE.
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(visibility);
            // The text is written even when the frame is hidden, so the view never keeps an old
            // value.
            TextViewBindingAdapter.setText(this.text, brickText);
        }
    }
    // bit 0: brickText changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

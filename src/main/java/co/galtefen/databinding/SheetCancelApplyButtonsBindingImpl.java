/*
 * Binds the two buttons of a cancel/apply sheet to fixed texts. The constructor maps the inflated
 * views into the base class fields, and invalidateAll marks a rebind. executeBindings then sets
 * the apply and cancel texts through BindingAdapters.setText. No variable or observed field feeds
 * these views, so the only dirty bit is 0x1 and the texts are written once per full rebind.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class SheetCancelApplyButtonsBindingImpl extends SheetCancelApplyButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag go to fixed slots: separator to index 3 and
        // guideline6 to index 4, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.guideline6, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SheetCancelApplyButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array. Index 0 is the root ConstraintLayout, 1 and 2 are
        // the tagged cancel and apply buttons, and 3 and 4 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SheetCancelApplyButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Clears the binding tags used during mapping; setRootTag then ties the root view to this
        // binding.
        this.applyButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the button texts appear without any setter being
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Reports every id as set without storing anything, since no variable feeds this binding.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot of the flags and clears them under the same lock the setters use,
            // so a bit set after this point waits for the next pass.
            mDirtyFlags = 0;
        }
        // Only bit 0x1 exists here, and only invalidateAll sets it.
        if ((dirtyFlags & 0x1L) != 0) {

                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.applyButton, co.galtefen.alsma.presentation.resources.SR.apply_text);
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.cancelButton, co.galtefen.alsma.presentation.resources.SR.cancel_text);
        }
    }
    // dirty flag; bit 0: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

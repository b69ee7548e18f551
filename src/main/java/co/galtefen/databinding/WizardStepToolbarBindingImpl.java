/*
 * Binds the toolbar layout's title to its text view. setTitle stores the string, sets bit 0x1
 * under the lock and requests a rebind. executeBindings then takes the flags, clears them and sets
 * the text when either the title bit or the full-refresh bit 0x2 is present. The constructor calls
 * invalidateAll so the first pass sets the text even if no title was ever given.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class WizardStepToolbarBindingImpl extends WizardStepToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The back button takes slot 2; the title view in slot 1 and the root in slot 0 are not
        // listed here, and the constructor clears their tags.
        sViewsWithIds.put(R.id.back_btn, 2);
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout rootLayout;

    public WizardStepToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WizardStepToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.rootLayout = (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit. It lies inside the 0x3 mask, so invalidating always sets the
                // text again.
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
        // The only id this layout accepts; any other id returns false.
        if (348 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the same field.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding before the view itself is updated.
        notifyPropertyChanged(348);
        super.requestRebind();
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
            // Copying and clearing the flags together keeps a setTitle call that arrives during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Example: setTitle gives flags 0x1, and 0x1&0x3 is nonzero; invalidateAll gives 0x2,
        // which also matches; so either path writes the current title to the view.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

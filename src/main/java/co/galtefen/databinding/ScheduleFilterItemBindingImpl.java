/*
 * Implements the schedule filter item binding. The constructor maps the two views, records the
 * root and marks everything dirty; after that, setText and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings takes a snapshot of those bits, clears them, and copies
 * mText into scheduleText when bit 0x1 (text) or 0x2 (full invalidation) is set. Every read or
 * write of mDirtyFlags in the methods is inside synchronized(this), so a setter and the binding
 * pass do not lose each other's bits.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ScheduleFilterItemBindingImpl extends ScheduleFilterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ScheduleFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 2 views in the root; the private constructor casts index 0 to the
        // frame layout and index 1 to the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScheduleFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StyleableFrameLayout) bindings[0]
            , (AbsTextView) bindings[1]
            );
        // Clears each view's tag once the views have been mapped.
        this.scheduleBack.setTag(null);
        this.scheduleText.setTag(null);
        setRootTag(root);
        // Runs last, so the first binding pass is requested only after both view fields and the
        // root tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 instead of OR-ing them in; that bit alone makes
                // executeBindings rebind the text.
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
        // Uses the same id that setText passes to notifyPropertyChanged; any other id returns
        // false, so callers can tell the variable does not belong to this binding.
        if (341 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            // The bit is set before the rebind is requested, so the scheduled pass is sure to see
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(341);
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
            // Copying and clearing in one locked step means a setText during the pass sets a fresh
            // bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        // Example: after construction the flags are 0x2; setText("A") makes them 0x3; the next
        // pass reads 0x3, resets the field to 0, and because 0x3 & 0x3 is nonzero the text view
        // shows A.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.scheduleText, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}

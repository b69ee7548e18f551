/*
 * Implements the price-range binding with a bit mask of pending work. setPriceText sets 0x1 and
 * invalidateAll sets 0x2. executeBindings copies and clears the mask under the object's lock, then
 * pushes mPriceText into priceValueTextView. The constructor maps the layout's views into a
 * seven-slot array, hands them to the abstract parent and invalidates at once, so the first pass
 * writes the text even while it is still null. No observable fields are tracked, so onFieldChange
 * never reports a change.
 */
package co.galtefen.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class WizardFieldPiceRangeBindingImpl extends WizardFieldPiceRangeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id gets a fixed slot in the bindings array. Slot 0, the root, and slot 1,
        // the price text, have no entry here; mapBindings fills those from the views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.price_min, 2);
        sViewsWithIds.put(R.id.price_max, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.value_knob, 5);
        sViewsWithIds.put(R.id.title, 6);
    }
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout mboundView0;

    public WizardFieldPiceRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root, the price text and the five id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WizardFieldPiceRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match sViewsWithIds. For example, line is mapped to slot 4 in the
        // static block and read back from bindings[4] here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (ImageView) bindings[5]
            );
        this.mboundView0 = (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0];
        // These two views were located by tag. Once the references are held, the tags are cleared.
        this.mboundView0.setTag(null);
        this.priceValueTextView.setTag(null);
        setRootTag(root);
        // Marks all state dirty, so the first executeBindings applies the current price text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR drops a pending 0x1 bit. 0x2 alone still passes
                // the 0x3 test in executeBindings, so the text is rewritten anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 275 belongs to this binding. Any other id leaves state untouched and
        // returns false, so the caller can tell the variable is not part of this layout.
        if (275 == variableId) {
            setPriceText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceText(@Nullable String PriceText) {
        this.mPriceText = PriceText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about id 275 first; requestRebind then queues the view update instead of
        // running it here.
        notifyPropertyChanged(275);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one synchronized block means a setter running during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String priceText = mPriceText;
        // After setPriceText the mask is 0x1, and after invalidateAll it is 0x2. Either matches
        // 0x3, so the text is set. A mask of 0 skips the write.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceValueTextView, priceText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (local field count 0), so there is never a change to report.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceText
        flag 1 (0x2L): null
    flag mapping end*/
}

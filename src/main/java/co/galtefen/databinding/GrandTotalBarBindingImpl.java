/*
 * Binds a bar layout of six views (a ConstraintLayout root, four AbsTextViews and a separator
 * View) to three values: an order-count line, a grand-total line and a background color. Each
 * setter stores its value, sets one bit in mDirtyFlags under the object lock, announces the change
 * by its variable id and asks for a rebind. executeBindings later copies and clears those bits and
 * pushes only the affected values into the views. Bit 0x8 means a full refresh: invalidateAll sets
 * it, and it also reapplies the fixed colors and title strings.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GrandTotalBarBindingImpl extends GrandTotalBarBinding {

    /**
     * Both are null, so mapBindings is given no included layouts and no id-to-index table for this
     * layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The root view, taken from bindings[0]; its background tint follows bgColor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GrandTotalBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views of the layout into an array of 6, and the private
        // constructor below reads fixed indices 0 to 5 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GrandTotalBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange can return false.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.grandTotal.setTag(null);
        this.grandTotalTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderCount.setTag(null);
        this.orderCountTitle.setTag(null);
        this.separator.setTag(null);
        // The root is tagged and every bit is marked dirty, so the first executeBindings fills
        // every view, titles included.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR because 0x8 alone makes every
                // branch of executeBindings run, so any pending partial bits are covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll has run since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids not matched here make the method return false, telling the caller this binding has
        // no such variable. The (int) cast unboxes, so the bgColor id needs a non-null Integer;
        // null or another type throws.
        if (260 == variableId) {
            setOrderCountLine((String) variable);
        }
        else if (26 == variableId) {
            setBgColor((int) variable);
        }
        else if (104 == variableId) {
            setGrandTotalLine((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderCountLine(@Nullable String OrderCountLine) {
        this.mOrderCountLine = OrderCountLine;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the orderCount text, plus anything else already
            // dirty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(260);
        super.requestRebind();
    }
    @Override
    public void setBgColor(int BgColor) {
        this.mBgColor = BgColor;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the root's background tint.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setGrandTotalLine(@Nullable String GrandTotalLine) {
        this.mGrandTotalLine = GrandTotalLine;
        synchronized(this) {
            // Bit 0x4 limits the next pass to the grandTotal text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setter that runs while the views are
        // being updated leaves a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderCountLine = mOrderCountLine;
        int bgColor = mBgColor;
        java.lang.String grandTotalLine = mGrandTotalLine;

        // Only on a full refresh: the colors from CR and the title strings from SR never change
        // through a setter, so they are applied once per invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
                co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.grandTotal, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
                co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.grandTotalTitle, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.grandTotalTitle, co.galtefen.alsma.presentation.resources.SR.grand_total);
                co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.orderCount, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
                co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.orderCountTitle, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.orderCountTitle, co.galtefen.alsma.presentation.resources.SR.you_have);
                co.galtefen.alsma.presentation.other.BindingAdapters.setViewBackground(this.separator, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        // 0xc is 0x4 | 0x8. Example: after only setBgColor the flags are 0x2, so 0x2 & 0xc = 0 and
        // this text is skipped, while 0x2 & 0xa = 0x2 runs the tint below.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grandTotal, grandTotalLine);
        }
        // 0xa is 0x2 | 0x8, so the tint is reapplied on a color change or a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView0, bgColor);
        }
        // 0x9 is 0x1 | 0x8, so the order-count text changes on its own setter or on a full
        // refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderCount, orderCountLine);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderCountLine
        flag 1 (0x2L): bgColor
        flag 2 (0x4L): grandTotalLine
        flag 3 (0x8L): null
    flag mapping end*/
}

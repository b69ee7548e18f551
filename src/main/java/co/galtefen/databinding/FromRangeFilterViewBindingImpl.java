/*
 * Binds a filter row's title text and integer value to its two labels. The setters set one dirty
 * bit each and request a rebind. executeBindings snapshots and clears the bits, converts the
 * integer to text, and writes only the labels whose inputs changed. The layout observes no objects
 * and includes no other layouts, so onFieldChange has nothing to react to.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FromRangeFilterViewBindingImpl extends FromRangeFilterViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are the root, title and value views. The minus and plus buttons take slots
        // 3 and 4 by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.minus_btn, 3);
        sViewsWithIds.put(co.galtefen.R.id.plus_btn, 4);
    }
    /**
     * Bits: 0x1 value, 0x2 title, 0x4 full refresh.
     */
    private long mDirtyFlags = -1L;

    public FromRangeFilterViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FromRangeFilterViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.ContentTextView) bindings[2]
            );
        this.root.setTag(null);
        this.title.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 374 sets the value and 353 the title. Unknown ids return false. A null value throws on
        // unboxing, while a null title is passed through to the label.
        if (374 == variableId) {
            setValueText((int) variable);
        }
        else if (353 == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValueText(int ValueText) {
        this.mValueText = ValueText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(374);
        super.requestRebind();
    }
    @Override
    public void setTitleText(String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(353);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // valueText
        int valueText = mValueText;
        // titleText
        java.lang.String titleText = mTitleText;
        java.lang.String valueTextValueOfInt = null;
        // 0x5 is value or full refresh. For example, valueText 12 becomes "12" here and is written
        // to the value label below under the same mask.
        if ((dirtyFlags & 0x5L) != 0) {
            // read String.valueOf(valueText)
            valueTextValueOfInt = java.lang.String.valueOf(valueText);
        }
        // 0x6 is title or full refresh. After only setValueText, dirtyFlags is 0x1, so the title
        // label is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, valueTextValueOfInt);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

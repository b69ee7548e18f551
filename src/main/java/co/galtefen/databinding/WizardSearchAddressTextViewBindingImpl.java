/*
 * Binds three values to the search bar: the address text into the EditText, a click listener onto
 * the clear button and the clear button's visibility. The super call registers no observable
 * fields, so changes arrive only through the three setters. Each setter marks its own dirty bit
 * and requests a rebind. executeBindings snapshots and clears the bits and applies each value
 * whose bit, or the full-rebind bit 0x8, is set.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;

public class WizardSearchAddressTextViewBindingImpl extends WizardSearchAddressTextViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon has no binding expression but is exposed as a field, so it is located by its id
        // into slot 3; the other three views are cleared of their tags below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public WizardSearchAddressTextViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root layout, 1 search EditText, 2 clear button and 3 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WizardSearchAddressTextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (EditText) bindings[1]
            );
        this.clearBtn.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchBarEditTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 address text, 0x2 clear listener, 0x4 clear visibility and 0x8
                // everything.
                mDirtyFlags = 0x8L;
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
        // Ids 12, 245 and 45 map to address text, clear listener and visibility. The visibility
        // value must be a non-null Boolean, because it is unboxed into a boolean parameter and
        // null throws NullPointerException.
        if (12 == variableId) {
            setAddressText((String) variable);
        }
        else if (245 == variableId) {
            setOnClear((View.OnClickListener) variable);
        }
        else if (45 == variableId) {
            setClearBtnVisible((Boolean) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setAddressText(@Nullable String AddressText) {
        this.mAddressText = AddressText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setOnClear(@Nullable View.OnClickListener OnClear) {
        this.mOnClear = OnClear;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(245);
        super.requestRebind();
    }
    @Override
    public void setClearBtnVisible(boolean ClearBtnVisible) {
        this.mClearBtnVisible = ClearBtnVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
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
            mDirtyFlags = 0;
        }
        String addressText = mAddressText;
        View.OnClickListener onClear = mOnClear;
        boolean clearBtnVisible = mClearBtnVisible;
        int clearBtnVisibleViewVISIBLEViewGONE = 0;

        // 0xc means the visibility bit or the full-rebind bit. Example: setClearBtnVisible(false)
        // sets 0x4, so the clear button becomes GONE and takes no space; true makes it VISIBLE.
        if (((dirtyFlags & 0xcL) != 0)) {
            if (clearBtnVisible) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

                clearBtnVisibleViewVISIBLEViewGONE = clearBtnVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.clearBtn.setVisibility(clearBtnVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null listener removes any click handler from the clear button.
            this.clearBtn.setOnClickListener(onClear);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // TextViewBindingAdapter.setText leaves the EditText alone when the text already
            // matches, so writing back what the user typed does not reset the cursor.
            TextViewBindingAdapter.setText(this.searchBarEditTextView, addressText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

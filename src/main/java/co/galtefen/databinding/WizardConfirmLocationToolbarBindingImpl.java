/*
 * Binds the confirm-location toolbar layout by putting a title string into the text view at slot
 * 1. The back button at slot 2 is only passed to the superclass constructor. setTitleText stores
 * the value, raises a dirty bit and asks for a rebind; executeBindings later takes the bits and
 * writes the text. The dirty mask is the only state the setter and the binding pass share, and
 * both touch it only inside synchronized(this).
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class WizardConfirmLocationToolbarBindingImpl extends WizardConfirmLocationToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // back_btn is the only view looked up by id. It fills slot 2 of the three-slot array that
        // mapBindings returns; slots 0 and 1 hold the root and the title view.
        sViewsWithIds.put(R.id.back_btn, 2);
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;
    // values
    // listeners

    public WizardConfirmLocationToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WizardConfirmLocationToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[2]
            );
        this.mboundView0 = (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0];
        // Once the views are held in fields, the tags they were found by are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The field initializer runs before this body, so invalidateAll replaces the all-ones
        // start mask with just 0x2. The title is then written on the first pass even if
        // setTitleText is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2. The 0x3 mask
                // in executeBindings still covers 0x2, so nothing is lost.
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
        // 353 is the id setTitleText reports through notifyPropertyChanged. Any other id returns
        // false and changes nothing, and a value that is not a String throws ClassCastException.
        if (353 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(353);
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
        java.lang.String titleText = mTitleText;

        // The 0x3 mask covers both the title bit and the invalidate bit. For example, flags of 0x1
        // after setTitleText give 0x1 & 0x3 = 1, so setText runs; 0x2 after invalidateAll runs it
        // too.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleText
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

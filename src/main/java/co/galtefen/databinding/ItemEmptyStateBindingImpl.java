/*
 * Binds an empty-state layout to four plain variables: a title text, a button text, a flag that
 * shows or hides the add button and a dark-mode flag that picks the title colour. Each setter
 * stores its value, sets its own dirty bit and asks for a rebind. The next pass then applies only
 * the view updates whose bits are set. Nothing here is observed, so values change only through the
 * setters or setVariable.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemEmptyStateBindingImpl extends ItemEmptyStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached only by id, with no binding tags, are placed in slots 3 and 4. This is how the
     * image container and image view get their fixed indices.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 3);
        sViewsWithIds.put(R.id.image_empty_state, 4);
    }
    // values
    // listeners

    public ItemEmptyStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the title, the button and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemEmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observation slots, because none of the variables is an observable object;
        // onFieldChange is therefore never asked to handle anything.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.rootHolder.setTag(null);
        this.textView.setTag(null);
        this.addButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-rebind bit, and every mask in executeBindings includes it,
                // so the first pass sets visibility, both texts and the colour.
                mDirtyFlags = 0x10L;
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
        // Routes each known variable id to its typed setter; unknown ids return false.
        if (37 == variableId) {
            setCanAdd((java.lang.Boolean) variable);
        }
        else if (353 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (34 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock, notify
     * listeners of the id, then request a rebind that may merge with others into one pass.
     */
    public void setCanAdd(boolean CanAdd) {
        this.mCanAdd = CanAdd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(353);
        super.requestRebind();
    }
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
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
        boolean canAdd = mCanAdd;
        java.lang.String titleText = mTitleText;
        java.lang.String buttonText = mButtonText;
        boolean darkModeEnable = mDarkModeEnable;
        int canAddViewVISIBLEViewGONE = 0;
        int darkModeEnableTextViewColor = 0;

        // For example, after setCanAdd(false) the flags are 0x1, so 0x11 matches and the button
        // becomes GONE, which removes it from layout rather than only hiding it. The text and
        // colour blocks are skipped.
        if ((dirtyFlags & 0x11L) != 0) {
                // read canAdd ? View.VISIBLE : View.GONE
                canAddViewVISIBLEViewGONE = ((canAdd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The colour is looked up through the title view's resources only when the dark-mode flag
        // or a full rebind is dirty.
        if ((dirtyFlags & 0x18L) != 0) {
                // read darkModeEnable ? @color/label_dark_mode_color : @color/black
                darkModeEnableTextViewColor = ((darkModeEnable) ? (getColorFromResource(textView, co.galtefen.R.color.label_dark_mode_color)) : (getColorFromResource(textView, co.galtefen.R.color.black)));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.addButton.setVisibility(canAddViewVISIBLEViewGONE);
        }
        // The add button gets its label through the text adapter, so the button view is expected
        // to be a text view.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addButton, buttonText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, titleText);
        }
        // A changed title text alone, dirty 0x2, does not reapply the colour, because 0x18 does
        // not match.
        if ((dirtyFlags & 0x18L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.textView, darkModeEnableTextViewColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): canAdd
        flag 1 (0x2L): titleText
        flag 2 (0x4L): buttonText
        flag 3 (0x8L): darkModeEnable
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}

/*
 * Binds one payment method row with a left text, a right text and a card image loaded through a
 * Glide request builder. Each setter stores its value, sets one dirty bit, notifies listeners and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and updates
 * only the views whose inputs changed. A null leftText hides both text views, and a null builder
 * hides the image. The constructor calls invalidateAll so that the first pass fills every view.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemPaymentMethodLineBindingImpl extends ItemPaymentMethodLineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // guideline5 has no binding expression, so it is listed by id; mapBindings then puts it at
        // index 4, which the constructor casts to Guideline.
        sViewsWithIds.put(R.id.guideline5, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPaymentMethodLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: the root ConstraintLayout at 0, the three bound views at 1 to 3
        // and the guideline at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPaymentMethodLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[3]
            );
        // mapBindings located these views through their layout tags, and the tags are cleared once
        // each view is held in a field.
        this.leftText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentCardImage.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit listed as null in the flag mapping, and it is part of every mask
                // that executeBindings tests (0x9, 0xa and 0xc), so the next pass runs all
                // branches.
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
        // These ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false, while a value of the wrong type makes the cast throw
        // ClassCastException.
        if (206 == variableId) {
            setLeftText((String) variable);
        }
        else if (102 == variableId) {
            setGlide((com.bumptech.glide.DrawableRequestBuilder) variable);
        }
        else if (288 == variableId) {
            setRightText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftText(@Nullable String LeftText) {
        this.mLeftText = LeftText;
        synchronized(this) {
            // Bit 0x1 drives both the left text and the visibility of both text views in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
    @Override
    public void setGlide(@Nullable com.bumptech.glide.DrawableRequestBuilder Glide) {
        this.mGlide = Glide;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setRightText(@Nullable String RightText) {
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(288);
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
        // The bits are copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // enableVisible
        boolean enableVisible = false;
        // enableVisibleGone
        int enableVisibleGone = 0;
        // leftText
        java.lang.String leftText = mLeftText;
        // glideIsNull
        boolean glideIsNull = false;
        // glide
        com.bumptech.glide.DrawableRequestBuilder glide = mGlide;
        // rightText
        java.lang.String rightText = mRightText;


        // 0x9 means leftText changed or everything was invalidated. For example, after only
        // setLeftText(null) the flags are 0x1, so this block runs, enableVisible is true and both
        // texts get GONE, while the right text branch (0xc) is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            // read leftText == null
            enableVisible = (leftText) == (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(enableVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read enableVisible ? View.GONE : View.VISIBLE
                enableVisibleGone = ((enableVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xa means the Glide builder changed or everything was invalidated.
        if ((dirtyFlags & 0xaL) != 0) {
            // read glide == null
            glideIsNull = (glide) == (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(glideIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, leftText);
            this.leftText.setVisibility(enableVisibleGone);
            // The right text's visibility follows leftText being null, not rightText, so a
            // non-null rightText stays hidden while leftText is null.
            this.rightText.setVisibility(enableVisibleGone);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Visibility is set first, and the builder, null or not, is then handed to
            // BindingAdapters.withGlide.
            this.paymentCardImage.setVisibility(((glideIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
            co.galtefen.alsma.presentation.other.BindingAdapters.withGlide(this.paymentCardImage, glide);
        }
        // 0xc means rightText changed or everything was invalidated. Here only the text is set,
        // because visibility was handled in the leftText branch.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, rightText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftText
        flag 1 (0x2L): glide
        flag 2 (0x4L): rightText
        flag 3 (0x8L): null
        flag 4 (0x10L): glide == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): glide == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): leftText == null
        flag 7 (0x80L): leftText == null
    flag mapping end*/
}

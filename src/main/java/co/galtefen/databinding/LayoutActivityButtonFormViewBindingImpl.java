/*
 * Binds six values onto the views of a button-style form row: an image, a placeholder drawable,
 * two visibility switches, a click listener and a label. Each setter stores its value and ORs one
 * bit into mDirtyFlags under the object lock. It then raises a property-change notification and
 * asks for a rebind. executeBindings later takes and clears those bits in one locked step and
 * touches only the views whose masks match. Bit 0x40 is in every mask there, so invalidateAll,
 * which sets just that bit, makes the next pass reapply every view.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class LayoutActivityButtonFormViewBindingImpl extends LayoutActivityButtonFormViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views with ids left_line and right_line go into binding slots 5 and 6. They reach
        // the base class as its third and fourth view arguments.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_line, 5);
        sViewsWithIds.put(R.id.right_line, 6);
    }
    // views
    @NonNull
    private final android.view.View mboundView4;

    public LayoutActivityButtonFormViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array from the inflated hierarchy. Slots 5 and 6 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutActivityButtonFormViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            );
        // Tags are cleared only on the views from slots 0 to 4. Slot 4 has no public field, so it
        // is kept in mboundView4, whose visibility follows isLineVisible.
        this.allRoot.setTag(null);
        this.icon.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.root.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value of mDirtyFlags becomes
        // 0x40 and the first pass applies every binding once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Pending setter bits are replaced, but 0x40
                // matches every mask, so no update is lost.
                mDirtyFlags = 0x40L;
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
        // The value is cast to the matching setter's type, so an object of the wrong type throws
        // ClassCastException. Null must not be passed for ids 174 and 171, which unbox to boolean.
        // An unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (147 == variableId) {
            setImage((co.galtefen.alsma.presentation.media.ImageData) variable);
        }
        else if (174 == variableId) {
            setIsLineVisible((boolean) variable);
        }
        else if (148 == variableId) {
            setImagePlaceholder((android.graphics.drawable.Drawable) variable);
        }
        else if (171 == variableId) {
            setIsImageVisible((boolean) variable);
        }
        else if (46 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (341 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable co.galtefen.alsma.presentation.media.ImageData Image) {
        // The field is written before its bit is set, so any pass that sees the bit also reads the
        // new value. The other setters repeat this with their own bits.
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setIsLineVisible(boolean IsLineVisible) {
        this.mIsLineVisible = IsLineVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
    @Override
    public void setImagePlaceholder(@Nullable android.graphics.drawable.Drawable ImagePlaceholder) {
        this.mImagePlaceholder = ImagePlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setIsImageVisible(boolean IsImageVisible) {
        this.mIsImageVisible = IsImageVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(341);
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
            // Copying and zeroing together under the lock means a setter that runs during this
            // pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // image
        co.galtefen.alsma.presentation.media.ImageData image = mImage;
        int isLineVisibleViewVISIBLEViewGONE = 0;
        // isLineVisible
        boolean isLineVisible = mIsLineVisible;
        // imagePlaceholder
        android.graphics.drawable.Drawable imagePlaceholder = mImagePlaceholder;
        // isImageVisible
        boolean isImageVisible = mIsImageVisible;
        int isImageVisibleViewVISIBLEViewGONE = 0;
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // text
        java.lang.String text = mText;

        // Example: after only setIsLineVisible(false), dirtyFlags is 0x2. 0x2 & 0x42 is non-zero,
        // so the value becomes View.GONE, which hides mboundView4 and frees its space. Masks
        // without 0x2 give zero, and their views are left as they are.
        if ((dirtyFlags & 0x42L) != 0) {
            // read isLineVisible ? View.VISIBLE : View.GONE
            isLineVisibleViewVISIBLEViewGONE = ((isLineVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // read isImageVisible ? View.VISIBLE : View.GONE
            isImageVisibleViewVISIBLEViewGONE = ((isImageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // This runs before setImageData, so when both are dirty in one pass the image data is
        // applied last to the same ImageView.
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, imagePlaceholder);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.icon.setVisibility(isImageVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setImageData(this.icon, image);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.mboundView4.setVisibility(isLineVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The same listener, null included, goes on both the root container and the text view.
            this.root.setOnClickListener(clickListener);
            this.textView.setOnClickListener(clickListener);
        }
        // Example: setText("Save") sets 0x20. 0x20 & 0x60 is non-zero, so only the text view is
        // rewritten.
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): isLineVisible
        flag 2 (0x4L): imagePlaceholder
        flag 3 (0x8L): isImageVisible
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): text
        flag 6 (0x40L): null
        flag 7 (0x80L): isLineVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): isLineVisible ? View.VISIBLE : View.GONE
        flag 9 (0x200L): isImageVisible ? View.VISIBLE : View.GONE
        flag 10 (0x400L): isImageVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}

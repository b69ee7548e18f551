/*
 * Binds a chat-form item, a StyleableFrameLayout root holding a ContentTextView, to four
 * variables: image, click listener, text and image placeholder. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * and updates only the views whose inputs changed. Bit 0x10 means a full rebind; invalidateAll
 * sets it, and the constructor calls invalidateAll last so the first pass applies every value.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FormViewChatActivityBindingImpl extends FormViewChatActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.ContentTextView mboundView1;

    public FormViewChatActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 2 bound views into an array, with the root at index 0
        // and the text view at index 1. With no id map and no includes, both views are found by
        // their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FormViewChatActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Once a view is stored, the tag used to find it is cleared.
        this.mboundView0 = (co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.ContentTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with only the full-rebind bit 0x10,
        // which every mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Routes a variable id to its typed setter: 147 image, 46 click listener, 341 text, 148
     * placeholder. Any other id returns false and changes nothing; a value of the wrong type fails
     * its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (147 == variableId) {
            setImage((co.galtefen.alsma.presentation.media.ImageData) variable);
        }
        else if (46 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (341 == variableId) {
            setText((java.lang.CharSequence) variable);
        }
        else if (148 == variableId) {
            setImagePlaceholder((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable co.galtefen.alsma.presentation.media.ImageData Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.CharSequence Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(341);
        super.requestRebind();
    }
    @Override
    public void setImagePlaceholder(@Nullable android.graphics.drawable.Drawable ImagePlaceholder) {
        this.mImagePlaceholder = ImagePlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this always reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits in one locked step means a setter called during this pass
        // marks a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.media.ImageData image = mImage;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.CharSequence text = mText;
        android.graphics.drawable.Drawable imagePlaceholder = mImagePlaceholder;

        // Each mask combines one input bit with 0x10. For example, after only setText the flags
        // are 0x4, so 0x4 & 0x12 and 0x4 & 0x19 are 0 and only the text is set.
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // Image and placeholder share one call, so a change to either (0x1 or 0x8) reloads
                // the start drawable with both, sized by the form_item_title_image_size dimension.
                co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.loadableDrawableStart(this.mboundView1, image, this.mboundView1.getResources().getDimension(R.dimen.form_item_title_image_size), imagePlaceholder);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

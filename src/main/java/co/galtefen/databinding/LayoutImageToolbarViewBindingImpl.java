/*
 * Implements the image toolbar binding. Each setter stores its value, sets one dirty bit, notifies
 * observers and requests a rebind; executeBindings then copies only the dirty values onto the
 * ImageView. The layout root is a FrameLayout held as mboundView0, and the ImageView is the second
 * mapped view. invalidateAll sets a full-refresh bit that belongs to every mask, so the first pass
 * after construction applies gravity, the listener and the image.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class LayoutImageToolbarViewBindingImpl extends LayoutImageToolbarViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutImageToolbarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root FrameLayout and index 1 is the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutImageToolbarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and it is included in each of the masks 0x9, 0xa
                // and 0xc.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Casting an Object with (int) unboxes an Integer, so the value for id 147 or 105 must be
        // a non-null Integer, or the cast throws.
        if (147 == variableId) {
            setImage((int) variable);
        }
        else if (46 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (105 == variableId) {
            setGravity((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(int Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setGravity(int Gravity) {
        this.mGravity = Gravity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so only the setters cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so a change made during the pass sets a
            // bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imageMImage = 0;
        View.OnClickListener clickListenerMClickListener = null;
        int gravityMGravity = 0;

        // A field is read only when its own bit or the full-refresh bit is set. Otherwise the
        // local keeps its default and is never applied, because the apply steps below use the same
        // masks.
        if ((dirtyFlags & 0x9L) != 0) {

                // read image
                imageMImage = mImage;
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // read clickListener
                clickListenerMClickListener = mClickListener;
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // read gravity
                gravityMGravity = mGravity;
        }
        // Example: after setGravity alone the mask is 0x4. 0x4 & 0xc is nonzero, so gravity is
        // applied, while 0x4 & 0xa and 0x4 & 0x9 are both 0, so the listener and the image stay as
        // they were.
        if ((dirtyFlags & 0xcL) != 0) {

            CustomDataBindingAdapter.setLayoutGravity(this.imageView, gravityMGravity);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.imageView.setOnClickListener(clickListenerMClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The stored int is used as a drawable resource id.
            this.imageView.setImageResource(imageMImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): gravity
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Binds a chat mention row. A Glide request is loaded into the image, and a string is placed in
 * the text view. The row is a `LinearLayout` that holds both views. Each setter stores its value,
 * sets one dirty bit and requests a rebind. `executeBindings` then applies only the changed
 * values, or both of them after `invalidateAll`.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemChatMentionBindingImpl extends ItemChatMentionBinding {

    /**
     * Neither table is needed, because all three views carry binding tags and there are no
     * included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView text;

    public ItemChatMentionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled: index 0 is the `LinearLayout` container, index 1 the image and
        // index 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChatMentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.text = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.text.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It is in both masks (0x5 and 0x6), so the first
                // pass sets both the image and the text.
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
        // The ids are the same ones the setters notify with. Any other id returns false and
        // changes nothing.
        if (149 == variableId) {
            setImageRequest((com.bumptech.glide.DrawableRequestBuilder) variable);
        }
        else if (341 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageRequest(@Nullable com.bumptech.glide.DrawableRequestBuilder ImageRequest) {
        this.mImageRequest = ImageRequest;
        synchronized(this) {
            // Image and text have separate bits, so changing one does not reload the other.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(341);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and zeroes them under the lock, so a concurrent setter
        // triggers a fresh pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bumptech.glide.DrawableRequestBuilder imageRequest = mImageRequest;
        java.lang.String text = mText;

        // For example, after `setText` alone the flags are 0x2. Only 0x6 matches, so the Glide
        // request is not run again.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null request is passed through as it is, and the adapter decides what to show for
            // it.
            co.galtefen.alsma.presentation.other.BindingAdapters.setGlideRequest(this.image, imageRequest);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null string is handed to the standard `TextViewBindingAdapter.setText`.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageRequest
        flag 1 (0x2L): text
    flag mapping end*/
}

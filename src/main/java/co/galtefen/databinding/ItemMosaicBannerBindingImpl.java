/*
 * Concrete banner binding that finds the root CardView and the image, attaches one click callback,
 * and forwards each click to the current listener with the current item. Setters store the value,
 * set a dirty bit and request a rebind. executeBindings only acts on the bit set by invalidateAll,
 * which attaches the callback to the image. Listener and item are not pushed into views. The click
 * handler reads the fields at click time, so later setter calls take effect without touching the
 * image.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.generated.callback.OnClickListener;

public class ItemMosaicBannerBindingImpl extends ItemMosaicBannerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no extra id lookups, so mapBindings only collects the views it
        // finds in root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final CardView mboundView0;
    /**
     * One shared instance, created in the constructor and attached to the image in
     * executeBindings.
     */
    private final View.OnClickListener mCallback80;

    public ItemMosaicBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2: index 0 is the root CardView and index 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMosaicBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Clearing the tags stops these views from being treated as unbound layout tags again.
        this.image.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Wraps this binding as the listener, with source id 1.
        mCallback80 = new OnClickListener(this, 1);
        // Runs after the field initializer has set every bit, and narrows the flags to 0x4 alone,
        // the bit that attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending listener or item bits are dropped. Only
                // the full-refresh bit stays.
                mDirtyFlags = 0x4L;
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
        // Id 46 goes to the click listener and id 190 to the item. Any other id, or a null value,
        // leaves the result false or stores null.
        if (46 == variableId) {
            setClickListener((IClickableClickListener) variable);
        }
        else if (190 == variableId) {
            setItem((BannerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings never tests it. Nothing in the views changes,
            // and the callback reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setItem(@Nullable BannerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    /**
     * Always false, because the binding observes no fields (the count passed to super is 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so setters that run during binding mark
            // new work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickListener
        IClickableClickListener clickListener = mClickListener;
        // item
        BannerItem item = mItem;

        // Only a full refresh (0x4) attaches the callback. For example, after setItem alone the
        // flags are 0x2, and nothing happens here.
        if ((dirtyFlags & 0x4L) != 0) {

            this.image.setOnClickListener(mCallback80);
        }
    }

    /**
     * Reads both fields at click time. Clicks before any listener is set are silently ignored, and
     * a null item is passed through as is.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        IClickableClickListener clickListener = mClickListener;
        // item
        BannerItem item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {

            clickListener.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}

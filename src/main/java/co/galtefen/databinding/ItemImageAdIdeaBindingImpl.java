/*
 * Concrete binding for the ad idea item. It stores the ImageAdIdea and the click listener, and
 * attaches one click callback to the card root. No item value is written into any view. The item
 * only reaches the listener when the card is clicked. Setters mark bits in mDirtyFlags and request
 * a rebind; executeBindings clears them and acts only on the full-rebind bit.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.generated.callback.OnClickListener;

public class ItemImageAdIdeaBindingImpl extends ItemImageAdIdeaBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view is found by id at slot 1; slot 0 is the card root.
        sViewsWithIds.put(R.id.image, 1);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Bit 0x1 marks the click listener, 0x2 the item and 0x4 a full rebind. This order is reversed
     * from the iconic binding, so masks cannot be copied between the two.
     */
    private long mDirtyFlags = -1L;

    public ItemImageAdIdeaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemImageAdIdeaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.StyleableGifImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[0]
            );
        // this.root is the card field, while setRootTag takes the constructor's root parameter;
        // both come from slot 0.
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 leads to work in executeBindings, so setting it alone is enough for a
                // full bind.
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
        // 46: clickListener, 190: item
        if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.ad.ImageAdIdea) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bits 0x1 and 0x2 change no view, because both values are read only in the click
            // callback. These setters just mark pending work.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.ad.ImageAdIdea Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        co.galtefen.alsma.data.model.ad.ImageAdIdea item = mItem;

        // Only a full rebind attaches the callback. Later item or listener changes need no view
        // work.
        if ((dirtyFlags & 0x4L) != 0) {

            this.root.setOnClickListener(mCallback49);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        // item
        co.galtefen.alsma.data.model.ad.ImageAdIdea item = mItem;



        // A null listener drops the click. Otherwise onItemClick receives the current item, which
        // may be null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.onItemClick(item);
        }
    }
}

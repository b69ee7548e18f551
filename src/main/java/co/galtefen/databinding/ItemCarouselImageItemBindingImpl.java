/*
 * Binds the carousel image item. The ImageView root gets one click callback, and each click
 * forwards the current item to the current listener. The setters store their value, set a dirty
 * bit, notify by id and request a rebind. executeBindings acts only on the invalidation bit, where
 * it attaches the callback. Because the callback reads mClickListener and mItem when the click
 * happens, later setter calls take effect without changing the view.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.generated.callback.OnClickListener;

public class ItemCarouselImageItemBindingImpl extends ItemCarouselImageItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback50;

    public ItemCarouselImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view from root, the ImageView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCarouselImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[0]
            );
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new OnClickListener(this, 1);
        // The click callback is built just before this call, so the first pass can attach it to
        // the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so this alone makes the pass attach
                // the callback.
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
        boolean l = true;
        // Each id is the one its setter passes to notifyPropertyChanged. An unknown id returns
        // false and changes nothing.
        if (46 == variableId) {
            setClickListener((IClickableClickListener) variable);
        }
        else if (190 == variableId) {
            setItem((CarouselAdIdea.CarouselAdIdeaItem) variable);
        }
        else {
            l = false;
        }
        return l;
    }

    @Override
    public void setClickListener(@Nullable IClickableClickListener ClickListener) {
        // When only this bit is set, the requested pass applies nothing, since executeBindings
        // tests only 0x4.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable CarouselAdIdea.CarouselAdIdeaItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(190);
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
        IClickableClickListener clickListener = mClickListener;
        CarouselAdIdea.CarouselAdIdeaItem item = mItem;
        // Only invalidation reattaches the callback. The listener and item bits (0x1, 0x2) do not,
        // because the callback looks both up on every click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.image.setOnClickListener(mCallback50);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // Both fields are read when the click happens, so they hold whatever the setters last
        // stored, even if no binding pass has run since.
        IClickableClickListener clickListener = mClickListener;
        CarouselAdIdea.CarouselAdIdeaItem item = mItem;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // A null listener makes the click do nothing; a null item is still passed to onItemClick.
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

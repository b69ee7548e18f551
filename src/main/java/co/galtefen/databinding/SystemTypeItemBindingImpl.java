/*
 * Binds a system-type list item, a styled card holding an image, to a clickable model and a click
 * listener. Each setter stores its value, sets a dirty bit under the lock, notifies observers and
 * schedules a rebind. executeBindings takes and clears those bits and attaches the card's single
 * click callback only after a full invalidation. That callback reads the current model and
 * listener at tap time, so later setter calls take effect without any view being updated.
 */
package co.galtefen.databinding;

import android.view.View;

public class SystemTypeItemBindingImpl extends SystemTypeItemBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image view is found by id and placed in slot 1 of the bindings array; the root card
        // fills slot 0, which is why mapBindings is given a count of 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.image, 1);
    }
    /**
     * One listener object is reused for every attach; its source id 1 is the value
     * _internalCallbackOnClick receives.
     */
    private final android.view.View.OnClickListener mCallback23;

    public SystemTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SystemTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[0]
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[1]
            );
        // Clears the card's tag once it has been mapped; setRootTag then stores this binding on
        // the root view so a later lookup of that view's binding returns it.
        this.card.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Leaves only flag 0x4 set, so the first executeBindings attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because a full refresh needs only flag 2. The
                // model and listener are read at click time, not pushed to views.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 47: clickable
        if (47 == variableId) {
            setClickable((co.galtefen.alsma.data.model.IClickable) variable);
        }
        // 46: clickListener
        else if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickable(co.galtefen.alsma.data.model.IClickable Clickable) {
        // Bit 0x1 on its own changes no view, since 0x1 & 0x4 is 0. It still notifies observers of
        // property 47 and schedules a pass.
        this.mClickable = Clickable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setClickListener(co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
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
            // The flags are read and reset under the same lock the setters use, so a bit set
            // during this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mClickable
        co.galtefen.alsma.data.model.IClickable mClickable = this.mClickable;
        // field mClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mClickListener = this.mClickListener;
        if ((dirtyFlags & 0x4L) != 0) {
            this.card.setOnClickListener(mCallback23);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickable
        co.galtefen.alsma.data.model.IClickable mClickable = this.mClickable;
        // clickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mClickListener = this.mClickListener;

        boolean clickListenerJavaLangObjectNull = false;

        // A null listener makes the tap do nothing, while a null model is passed through
        // unchanged.
        clickListenerJavaLangObjectNull = (mClickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            mClickListener.onItemClick(mClickable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickable
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}

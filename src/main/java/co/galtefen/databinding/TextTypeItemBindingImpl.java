/*
 * Connects a text list item's card and label to a model, a click listener and a text string.
 * Setters record dirty bits under the lock and schedule a rebind. executeBindings then pushes only
 * the text to the label, and attaches the two click callbacks only after a full invalidation. Taps
 * on either the card or the label reach _internalCallbackOnClick, which passes the current model
 * to the current listener.
 */
package co.galtefen.databinding;

import android.view.View;

public class TextTypeItemBindingImpl extends TextTypeItemBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id: the card and label fill slots 0 and 1, which matches the
        // count of 2 given to mapBindings.
        sViewsWithIds = null;
    }
    /**
     * Source id 2 belongs to the label and source id 1 to the card, and both are handled by the
     * same click method.
     */
    private final android.view.View.OnClickListener mCallback66;
    private final android.view.View.OnClickListener mCallback65;

    public TextTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[1]
            );
        this.card.setTag(null);
        this.itemText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback66 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback65 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // The callbacks must already exist here, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set, yet executeBindings tests 0xc, so a full refresh reapplies
                // the text as well as the listeners.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 47: clickable
        if (47 == variableId) {
            // Each known id routes to its typed setter, and the cast fails if the value has the
            // wrong type. An unknown id sets nothing and returns false.
            setClickable((co.galtefen.alsma.data.model.IClickable) variable);
        }
        // 46: clickListener
        else if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        // 195: itemText
        else if (195 == variableId) {
            setItemText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickable(co.galtefen.alsma.data.model.IClickable Clickable) {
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
    public void setItemText(String ItemText) {
        // Flag 0x4 is the only setter bit that reaches a view. With 0x4 set, 0x4 & 0xc is nonzero
        // so the text is reapplied, but 0x4 & 0x8 is 0 so the listeners are not re-attached.
        this.mItemText = ItemText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(195);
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
            // The flags are copied and cleared atomically, so bits set while views are being
            // updated survive into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mClickable
        co.galtefen.alsma.data.model.IClickable mClickable = this.mClickable;
        // field mClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mClickListener = this.mClickListener;
        // field mItemText
        java.lang.String mItemText = this.mItemText;
        // Listeners are attached only on a full invalidation, since they read the model and
        // listener when the click happens.
        if ((dirtyFlags & 0x8L) != 0) {
            this.card.setOnClickListener(mCallback65);
            this.itemText.setOnClickListener(mCallback66);
        }
        // 0xc is 0x8 | 0x4, meaning either a full refresh or a new itemText. After setClickable
        // alone the flags are 0x1, and 0x1 & 0xc is 0, so the label is left as it is.
        if ((dirtyFlags & 0xcL) != 0) {

            // The string goes through the library's text adapter, and a null itemText is handed on
            // as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, mItemText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 is the card and case 2 the label, and both give the same result. Any other source
        // id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // clickable
                co.galtefen.alsma.data.model.IClickable mClickable = this.mClickable;
                // clickListener
                co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mClickListener = this.mClickListener;

                boolean clickListenerJavaLangObjectNull = false;

                // A missing listener turns the tap into a no-op, while the model is forwarded even
                // when it is null.
                clickListenerJavaLangObjectNull = (mClickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    mClickListener.onItemClick(mClickable);
                }
            }
            break;
            case 2: {
                // clickable
                co.galtefen.alsma.data.model.IClickable mClickable = this.mClickable;
                // clickListener
                co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mClickListener = this.mClickListener;

                boolean clickListenerJavaLangObjectNull = false;

                clickListenerJavaLangObjectNull = (mClickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    mClickListener.onItemClick(mClickable);
                }
            }
            break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickable
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): itemText
        flag 3 (0x8L): null
    flag mapping end*/
}

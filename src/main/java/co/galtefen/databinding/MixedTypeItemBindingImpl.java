/*
 * Implements the mixed-type item binding: setters store the clickable item, listener or text, mark
 * a dirty bit and request a rebind. executeBindings writes the text to itemText and, on a full
 * refresh, attaches one shared click listener to the card. A tap is routed through the generated
 * OnClickListener into _internalCallbackOnClick, which reads the current item and listener at
 * click time and forwards the item.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MixedTypeItemBindingImpl extends MixedTypeItemBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expressions are placed at fixed slots 2 and 3 of the
        // bindings array.
        sViewsWithIds.put(co.galtefen.R.id.constraint_layout, 2);
        sViewsWithIds.put(co.galtefen.R.id.item_image, 3);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback89;

    public MixedTypeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: card at 0, itemText at 1, then the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MixedTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[0]
            , (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.card.setTag(null);
        this.itemText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Runs after the callback is created because the full-refresh pass attaches mCallback89 to
        // the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 clickable, 0x2 click listener, 0x4 item text, 0x8 everything.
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
        // Unknown ids return false; a value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (47 == variableId) {
            setClickable((co.galtefen.alsma.data.model.IClickable) variable);
        }
        else if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else if (195 == variableId) {
            setItemText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickable(@Nullable co.galtefen.alsma.data.model.IClickable Clickable) {
        // Changing the item or listener updates no view; the click handler reads the fields when
        // the tap happens.
        this.mClickable = Clickable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setItemText(@Nullable java.lang.String ItemText) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.IClickable clickable = mClickable;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        java.lang.String itemText = mItemText;

        // The listener is attached once, on full refresh; later changes to mClickListener take
        // effect without reattaching.
        if ((dirtyFlags & 0x8L) != 0) {
            this.card.setOnClickListener(mCallback89);
        }
        // 0xc covers a text change (0x4) or a full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, itemText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickable
        co.galtefen.alsma.data.model.IClickable clickable = mClickable;
        // clickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // A tap with no listener set is ignored; the item may be null and is forwarded as is.
        if (clickListenerJavaLangObjectNull) {

            clickListener.onItemClick(clickable);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one filter row: a label showing the filter parameter's name and an image that reports
 * delete clicks. Setters store a variable, mark a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and writes only the values they affect. The
 * delete listener never goes into a view: the one click callback on the image reads
 * mDelClickListener and mItem at click time, so replacing either needs no reattaching.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFiltersFilterBindingImpl extends ItemFiltersFilterBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.view.View.OnClickListener mCallback85;

    public ItemFiltersFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 3 as the count of views to look up; slots 0, 1 and 2 become the root layout, the
        // text view and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFiltersFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback85 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, the initial-bind bit, so the next pass both
                // sets the text and attaches the click listener.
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
        // Unknown ids leave every variable unchanged and return false.
        boolean variableSet = true;
        if (73 == variableId) {
            setDelClickListener((co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener) variable);
        }
        else if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.filter.IFilterParameter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDelClickListener(@Nullable co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener DelClickListener) {
        this.mDelClickListener = DelClickListener;
        synchronized(this) {
            // No mask in executeBindings includes 0x1, so this bit alone changes no view; the
            // listener is read only when the image is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.filter.IFilterParameter Item) {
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
        java.lang.String itemName = null;
        co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener delClickListener = mDelClickListener;
        co.galtefen.alsma.data.model.filter.IFilterParameter item = mItem;
        // Mask 0x6 is item (0x2) or initial bind (0x4). Example: after setItem alone the flags are
        // 0x2, so the text is refreshed, but 0x2 & 0x4 is zero and the listener is not reattached.
        // A null item leaves itemName null, and that null is still written as the text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback85);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        co.galtefen.alsma.data.model.filter.IFilterParameter item = mItem;
        co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener delClickListener = mDelClickListener;
        // delClickListener != null
        boolean delClickListenerJavaLangObjectNull = false;

        // With no listener the click is ignored; with one, the item is passed to onDeleteClick
        // even when it is null.
        delClickListenerJavaLangObjectNull = (delClickListener) != (null);
        if (delClickListenerJavaLangObjectNull) {
            delClickListener.onDeleteClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DelClickListener
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}

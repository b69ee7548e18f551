/*
 * Implements the item_group_container binding around its checkbox. The checkbox shows the given
 * drawable or a default pick selector, is visible only in pick mode, and is checked from the table
 * item's picked state. A click on it reports the current table item to the pick listener. The
 * setters for pickMode, tableItem, srcCheckImage and pickClickListener each set a dirty bit and
 * request a rebind. The table item is also observed, so its own property changes feed the same
 * bits through onFieldChange. executeBindings consumes the bits and runs only the matching view
 * updates; the delete listener and delete mode are stored but not read here.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import co.galtefen.R;
import co.galtefen.generated.callback.OnClickListener;

public class ItemGroupContainerBindingImpl extends ItemGroupContainerBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Content and fields containers are looked up by id into slots 2 and 3. The root (slot 0)
        // and the checkbox (slot 1) are taken by layout position, and the constructor clears their
        // tags.
        sViewsWithIds.put(R.id.content_container, 2);
        sViewsWithIds.put(R.id.fields_container, 3);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback55;

    public ItemGroupContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGroupContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observation slot 0, which setTableItem fills through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (co.galtefen.alsma.presentation.view.containers.SynergyGroupLayout) bindings[3]
            , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[0]
            );
        this.checkbox.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 1);
        // The click callback is created before invalidateAll, so the first pass, which carries bit
        // 0x80, can attach it to the checkbox. Source id 1 is the only id used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every mask in executeBindings includes it, and it
                // is the only bit that installs the click listener.
                mDirtyFlags = 0x80L;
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
        // Dispatches by variable id to the six setters; an unknown id returns false. Ids 271 and
        // 75 unbox a Boolean, so null throws NullPointerException.
        if (73 == variableId) {
            setDelClickListener((co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener) variable);
        }
        else if (271 == variableId) {
            setPickMode((Boolean) variable);
        }
        else if (339 == variableId) {
            setTableItem((co.galtefen.alsma.data.model.StructuredTableItem) variable);
        }
        else if (319 == variableId) {
            setSrcCheckImage((android.graphics.drawable.Drawable) variable);
        }
        else if (75 == variableId) {
            setDeleteMode((Boolean) variable);
        }
        else if (270 == variableId) {
            setPickClickListener((co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDelClickListener(@Nullable co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener DelClickListener) {
        // Only stored, with no dirty bit or rebind; neither executeBindings nor the click callback
        // reads it.
        this.mDelClickListener = DelClickListener;
    }
    @Override
    public void setPickMode(boolean PickMode) {
        this.mPickMode = PickMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(271);
        super.requestRebind();
    }
    @Override
    public void setTableItem(@Nullable co.galtefen.alsma.data.model.StructuredTableItem TableItem) {
        // Registering first moves observation from the previous item to the new one, or to none
        // for null. After that, changes on the old item no longer reach onFieldChange.
        updateRegistration(0, TableItem);
        this.mTableItem = TableItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(339);
        super.requestRebind();
    }
    @Override
    public void setSrcCheckImage(@Nullable android.graphics.drawable.Drawable SrcCheckImage) {
        this.mSrcCheckImage = SrcCheckImage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(319);
        super.requestRebind();
    }
    @Override
    public void setDeleteMode(boolean DeleteMode) {
        // Only stored; nothing in the bindings reads deleteMode.
        this.mDeleteMode = DeleteMode;
    }
    @Override
    public void setPickClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener PickClickListener) {
        // _internalCallbackOnClick reads this field when the click happens, so a new listener
        // takes effect even before the rebind runs.
        this.mPickClickListener = PickClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(270);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the table item registered in setTableItem; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTableItem((co.galtefen.alsma.data.model.StructuredTableItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTableItem(co.galtefen.alsma.data.model.StructuredTableItem TableItem, int fieldId) {
        // fieldId 0, a change to the whole object, sets the table-item bit 0x1. fieldId 272 sets
        // 0x40, which only the checked-state block reads. Returning true tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 272) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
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
        boolean pickMode = mPickMode;
        co.galtefen.alsma.data.model.StructuredTableItem tableItem = mTableItem;
        int widgetVisibility = 0;
        boolean tableItemPicked = false;
        android.graphics.drawable.Drawable srcCheckImage = mSrcCheckImage;
        boolean srcCheckImageNull = false;

        // Mask 0x84 means pickMode or full refresh. pickMode true gives VISIBLE, and false gives
        // GONE so the checkbox takes no space. Bits 0x400 and 0x800 only record the branch.
        if ((dirtyFlags & 0x84L) != 0) {
                if(pickMode) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }


                // read pickMode ? VISIBLE : GONE
                widgetVisibility = ((pickMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Mask 0xc1 covers a new item (0x1), its 0x40 property change, and full refresh. A null
        // item leaves tableItemPicked false, so the box shows unchecked.
        if ((dirtyFlags & 0xc1L) != 0) {
                if (tableItem != null) {
                    // read tableItem.isPicked()
                    tableItemPicked = tableItem.isPicked();
                }
        }
        // Mask 0x88 means the image bit or full refresh. A null drawable is replaced by
        // list_item_pick_selector, loaded through AppCompatResources with the checkbox's context.
        if ((dirtyFlags & 0x88L) != 0) {



                    // read srcCheckImage == null
                    srcCheckImageNull = (srcCheckImage) == (null);
                if((dirtyFlags & 0x88L) != 0) {
                        if(srcCheckImageNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                }


                    // read srcCheckImage == null ? list_item_pick_selector : srcCheckImage
                    srcCheckImage = ((srcCheckImageNull) ? (AppCompatResources.getDrawable(checkbox.getContext(), R.drawable.list_item_pick_selector)) : (srcCheckImage));
        }

        // mCallback55 never changes after construction, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x80L) != 0) {
            this.checkbox.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkbox, srcCheckImage);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.checkbox.setVisibility(widgetVisibility);
        }
        // For example, when the observed item reports fieldId 272, the flags are 0x40. Only
        // setChecked runs, and visibility and image stay as they were.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.checkbox.setChecked(tableItemPicked);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // tableItem
        co.galtefen.alsma.data.model.StructuredTableItem tableItem = mTableItem;
        // pickClickListener
        co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
        // pickClickListener != null
        boolean pickClickListenerJavaLangObjectNull = false;



        // Both fields were copied into locals, so a setter on another thread cannot clear the
        // listener between this check and the call. A null listener makes the click do nothing,
        // while a null tableItem is still passed on.
        pickClickListenerJavaLangObjectNull = (pickClickListener) != (null);
        if (pickClickListenerJavaLangObjectNull) {




            pickClickListener.onPickableViewClick(tableItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

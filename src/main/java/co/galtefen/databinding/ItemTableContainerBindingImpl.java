/*
 * Drives the checkbox of a table row from six variables and from the picked property of the
 * observed table item. Each setter sets its own dirty bit and schedules a rebind; the item is also
 * registered in observable slot 0, so its change events arrive through onFieldChange.
 * executeBindings takes and clears the dirty bits under a lock, derives visibility, image and
 * checked state, and writes only the parts whose inputs changed. A single click callback, created
 * once and attached on a full rebind, reads the current delete mode to send each click to the
 * delete or the pick listener.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.generated.callback.OnClickListener;

public class ItemTableContainerBindingImpl extends ItemTableContainerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The fields container has an id but no binding expression; listing it here gives it index
        // 2 in the mapped views array.
        sViewsWithIds.put(R.id.fields_container, 2);
    }
    private final View.OnClickListener mCallback54;

    public ItemTableContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at index 0, the checkbox at 1 and the fields container
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTableContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which the table item uses.
        super(bindingComponent, root, 1
            , (CheckableImageView) bindings[1]
            , (FieldsContainerLayout) bindings[2]
            , (StyleableLinearLayout) bindings[0]
            );
        this.checkbox.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in _internalCallbackOnClick, and this one callback object is
        // reused across all rebinds.
        mCallback54 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 is part of every mask in executeBindings, so it refreshes all checkbox
                // properties, and it is the only bit that attaches the click listener.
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
        // Each id belongs to one variable of this layout; an unknown id changes nothing and
        // returns false. The boolean variables arrive boxed, so passing null for pick or delete
        // mode throws on unboxing.
        if (73 == variableId) {
            setDelClickListener((IDeleteViewClickListener) variable);
        }
        else if (271 == variableId) {
            setPickMode((boolean) variable);
        }
        else if (339 == variableId) {
            setTableItem((StructuredTableItem) variable);
        }
        else if (319 == variableId) {
            setSrcCheckImage((Drawable) variable);
        }
        else if (75 == variableId) {
            setDeleteMode((boolean) variable);
        }
        else if (270 == variableId) {
            setPickClickListener((IPickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDelClickListener(@Nullable IDeleteViewClickListener DelClickListener) {
        this.mDelClickListener = DelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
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
    public void setTableItem(@Nullable StructuredTableItem TableItem) {
        // Registering before storing moves the slot 0 observer from the old item to the new one,
        // so only the current item can mark the picked bit dirty.
        updateRegistration(0, TableItem);
        this.mTableItem = TableItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(339);
        super.requestRebind();
    }
    @Override
    public void setSrcCheckImage(@Nullable Drawable SrcCheckImage) {
        this.mSrcCheckImage = SrcCheckImage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(319);
        super.requestRebind();
    }
    @Override
    public void setDeleteMode(boolean DeleteMode) {
        this.mDeleteMode = DeleteMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setPickClickListener(@Nullable IPickableClickListener PickClickListener) {
        this.mPickClickListener = PickClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(270);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Events from the item in slot 0 become dirty bits, and returning true lets the
                // base class schedule a rebind.
                return onChangeTableItem((StructuredTableItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTableItem(StructuredTableItem TableItem, int fieldId) {
        // 0: whole object changed, 272: picked changed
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
        IDeleteViewClickListener delClickListener = mDelClickListener;
        boolean pickMode = mPickMode;
        StructuredTableItem tableItem = mTableItem;
        int checkboxVisibility = 0;
        boolean tableItemPicked = false;
        boolean pickModeOrDeleteModeBoolean = false;
        boolean srcCheckImageNotNull = false;
        Drawable checkboxDrawable = null;
        Drawable srcCheckImage = mSrcCheckImage;
        boolean deleteMode = mDeleteMode;
        IPickableClickListener pickClickListener = mPickClickListener;

        // 0x94 covers pickMode, deleteMode and the full rebind bit, which are the inputs of
        // checkbox visibility; the high bits set here record which branch was taken.
        if ((dirtyFlags & 0x94L) != 0) {

            if (pickMode) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }

        // 0xc1 covers a new item, a change of its picked flag and a full rebind; with no item the
        // checkbox is left unchecked.
        if ((dirtyFlags & 0xc1L) != 0) {

                    if (tableItem != null) {
                        tableItemPicked = tableItem.isPicked();
                    }
        }

        // 0x98 covers srcCheckImage, deleteMode and the full rebind bit, which are the inputs of
        // the checkbox image; 0x1000 marks that delete mode is off, so the custom or default check
        // image is needed.
        if ((dirtyFlags & 0x98L) != 0) {

            if (deleteMode) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }

        if (((dirtyFlags & 0x4000L) != 0) && ((dirtyFlags & 0x98L) != 0)) {

            if (deleteMode) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }

        if ((dirtyFlags & 0x94L) != 0) {

                // Example: pickMode false and deleteMode true gives VISIBLE, while both false
                // gives GONE.
                pickModeOrDeleteModeBoolean = pickMode ? true : deleteMode;
                if (pickModeOrDeleteModeBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if (pickModeOrDeleteModeBoolean) {
                    checkboxVisibility = View.VISIBLE;
                } else {
                    checkboxVisibility = View.GONE;
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                // This test is only reached outside delete mode, so the default selector is loaded
                // only when it can be shown.
                srcCheckImageNotNull = srcCheckImage != null;
                if (srcCheckImageNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }

        // without a custom image the default pick selector is used
        if ((dirtyFlags & 0x1000L) != 0) {
                if (!srcCheckImageNotNull) {
                    srcCheckImage = AppCompatResources.getDrawable(checkbox.getContext(), R.drawable.list_item_pick_selector);
                }
        }
        else {
                // In delete mode the check image is not used, so it is cleared here and the minus
                // icon is chosen below.
                srcCheckImage = null;
        }

        if ((dirtyFlags & 0x98L) != 0) {

                // Example: deleteMode true shows the minus icon whatever srcCheckImage holds,
                // while deleteMode false with srcCheckImage null shows the pick selector.
                if (deleteMode) {
                    checkboxDrawable = AppCompatResources.getDrawable(checkbox.getContext(), R.drawable.ic_url_minus);
                }
                else {
                    checkboxDrawable = srcCheckImage;
                }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // The listener is set only on a full rebind, which the constructor triggers, because
            // mCallback54 never changes.
            this.checkbox.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.checkbox, checkboxDrawable);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            this.checkbox.setVisibility(checkboxVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Also runs on bit 6, so a change of the item's picked property updates the checkbox
            // without any setter call.
            this.checkbox.setChecked(tableItemPicked);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        IDeleteViewClickListener delClickListener = mDelClickListener;
        StructuredTableItem tableItem = mTableItem;
        boolean deleteMode = mDeleteMode;
        IPickableClickListener pickClickListener = mPickClickListener;
        boolean delClickListenerNotNull = false;
        boolean pickClickListenerNotNull;

        // The mode is read when the click happens, not when the views were bound, so a click right
        // after setDeleteMode already uses the new mode.
        if (deleteMode) {
            delClickListenerNotNull = (delClickListener) != (null);
            if (delClickListenerNotNull) {

                // The item is passed on as it is, which may be null if none was set.
                delClickListener.onDeleteClick(tableItem);
            }
        }
        else {
            pickClickListenerNotNull = (pickClickListener) != (null);
            if (pickClickListenerNotNull) {

                pickClickListener.onPickableViewClick(tableItem);
            }
        }
    }
    // bits 0-5: variables, bit 6: tableItem.picked, bit 7: full rebind, higher bits: evaluated branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

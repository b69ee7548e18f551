/*
 * Binds a list row (a root LinearLayout, a CheckableImageView and an AbsTextView) to a ListItem,
 * to pick-mode, delete-mode and dark-mode flags, and to three click listeners. Each setter stores
 * its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and writes only to the views whose inputs changed. Property
 * changes reported by the bound ListItem arrive through onFieldChange and set bits the same way.
 * Clicks on the row and on the image reach _internalCallbackOnClick through two OnClickListener
 * objects, which read the current listener fields at click time.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.generated.callback.OnClickListener;

public class ItemListItemBindingImpl extends ItemListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view is located by its id rather than by a binding tag, and is placed in slot
        // 3 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.image, 3);
    }
    /**
     * Bits 0x1 to 0x40 stand for item, pickMode, darkModeEnable, pickClickListener,
     * delClickListener, clickListener and deleteMode, in the order of their setters. 0x80 marks an
     * item field change with id 272, and 0x100 forces a full pass; every mask tested in
     * executeBindings includes 0x100. All access is under synchronized(this). The start value is
     * replaced by 0x100 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.CheckableImageView mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback32;

    public ItemListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 4-slot array: the tagged views go in
        // slots 0 to 2 and the image found by id goes in slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives one observable slot, which setItem fills through
        // updateRegistration(0, item).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback32 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which attaches the click listeners and sets every view
        // whatever the bindable values are.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x100 is needed, since every mask in executeBindings includes it; assigning
                // rather than OR-ing loses nothing because the full pass covers every pending bit.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting, including the full pass scheduled by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.ListItem) variable);
        }
        else if (271 == variableId) {
            setPickMode((java.lang.Boolean) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((java.lang.Boolean) variable);
        }
        else if (270 == variableId) {
            setPickClickListener((co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener) variable);
        }
        else if (73 == variableId) {
            setDelClickListener((co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener) variable);
        }
        else if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else if (75 == variableId) {
            setDeleteMode((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.ListItem Item) {
        // Moves the observer in local slot 0 to the new item, so later property changes of that
        // item reach onFieldChange with localFieldId 0; a null item leaves the slot unobserved.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is matched by the 0x181 and 0x101 masks, so both the checked state and the
            // name are refreshed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, then schedules executeBindings; the setters below
        // follow the same pattern.
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    public void setPickMode(boolean PickMode) {
        this.mPickMode = PickMode;
        synchronized(this) {
            // Bit 0x2 is matched only by 0x142, so only the image visibility is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(271);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // Bit 0x4 is matched only by 0x104, so only the text color is re-resolved.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bits 0x8, 0x10 and 0x20 from the three listener setters match no mask in executeBindings. A
     * new listener takes effect on the next click, because _internalCallbackOnClick reads the
     * field at that time.
     */
    public void setPickClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener PickClickListener) {
        this.mPickClickListener = PickClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(270);
        super.requestRebind();
    }
    public void setDelClickListener(@Nullable co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener DelClickListener) {
        this.mDelClickListener = DelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setDeleteMode(boolean DeleteMode) {
        this.mDeleteMode = DeleteMode;
        synchronized(this) {
            // Bit 0x40 is matched by 0x140 and 0x142, so both the image drawable and the image
            // visibility are recomputed.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.ListItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.ListItem Item, int fieldId) {
        // Field id 0 reports a change of the whole item and maps to 0x1. Id 272 maps to 0x80,
        // which only the 0x181 mask includes, so only isPicked is re-read and setChecked called.
        // Any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 272) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // marks its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.ListItem item = mItem;
        boolean pickMode = mPickMode;
        boolean darkModeEnable = mDarkModeEnable;
        co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
        boolean itemIsPicked = false;
        int darkModeEnableTextColor = 0;
        co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener delClickListener = mDelClickListener;
        android.graphics.drawable.Drawable deleteModeDrawable = null;
        boolean deleteMode = mDeleteMode;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        java.lang.String itemName = null;
        boolean pickModeOrDeleteMode = false;
        int pickModeOrDeleteModeViewVISIBLEViewGONE = 0;

        // Runs for item, item field 272 or a full pass. A null item leaves itemIsPicked false, so
        // the image is unchecked.
        if ((dirtyFlags & 0x181L) != 0) {
            if (item != null) {
                // read item.isPicked
                itemIsPicked = item.isPicked();
            }
            // The name is read only for 0x101, so a change reported with id 272 leaves the text
            // alone.
            if((dirtyFlags & 0x101L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
            }
        }
        if((dirtyFlags & 0x142L) != 0) {
            if(pickMode) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        if ((dirtyFlags & 0x104L) != 0) {
            if(darkModeEnable) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            // read darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
            darkModeEnableTextColor = ((darkModeEnable) ? (getColorFromResource(mboundView2, R.color.text_dark_mode_color)) : (getColorFromResource(mboundView2, R.color.text_light_mode_color)));
        }
        if ((dirtyFlags & 0x140L) != 0) {
            if(deleteMode) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            // read deleteMode ? @drawable/ic_url_minus : @drawable/list_item_pick_selector
            deleteModeDrawable = ((deleteMode) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_url_minus)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.list_item_pick_selector)));
        }
        if ((dirtyFlags & 0x2000L) != 0 && (dirtyFlags & 0x140L) != 0) {
            if(deleteMode) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // the pick image is shown in pick mode as well as in delete mode
            pickModeOrDeleteMode = ((pickMode) ? (true) : (deleteMode));
            if(pickModeOrDeleteMode) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // Example: pickMode false and deleteMode true gives VISIBLE; both false gives GONE, so
            // the image takes no space in the row.
            pickModeOrDeleteModeViewVISIBLEViewGONE = ((pickModeOrDeleteMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The callback objects never change, so they are attached only on a full pass.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView0.setOnClickListener(mCallback32);
            this.mboundView1.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, deleteModeDrawable);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            this.mboundView1.setVisibility(pickModeOrDeleteModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Uses itemIsPicked as computed above, which is false when item is null.
            this.mboundView1.setChecked(itemIsPicked);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView2, darkModeEnableTextColor);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // itemName stays null when item is null, and that null is what gets passed here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // item
                co.galtefen.alsma.data.model.ListItem item = mItem;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    clickListener.onItemClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
                // deleteMode
                boolean deleteMode = false;
                // delClickListener != null
                boolean delClickListenerJavaLangObjectNull = false;
                // delClickListener
                co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener delClickListener = mDelClickListener;
                // item
                co.galtefen.alsma.data.model.ListItem item = mItem;
                // pickClickListener != null
                boolean pickClickListenerJavaLangObjectNull = false;

                deleteMode = mDeleteMode;
                delClickListenerJavaLangObjectNull = (delClickListener) != (null);
                pickClickListenerJavaLangObjectNull = (pickClickListener) != (null);
                if (deleteMode) {
                    if (delClickListenerJavaLangObjectNull) {

                        delClickListener.onDeleteClick(item);
                    }
                }
                else {
                    if (pickClickListenerJavaLangObjectNull) {

                        pickClickListener.onPickableViewClick(item);
                    }
                }
                break;
            }
        }
    }
}

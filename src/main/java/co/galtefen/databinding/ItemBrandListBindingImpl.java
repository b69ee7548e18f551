/*
 * Binds a brand list row: title, description and address texts, a location icon hidden when the
 * address is empty, a pick checkbox shown in pick mode, and a handset image shown when an action
 * exists. Setters store a value, set one bit of mDirtyFlags under the lock and request a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose masks overlap
 * them. The brand item is also observed in slot 0, so its own change events, including a
 * picked-only event, set bits through onChangeBrandItem. Three click callbacks with source ids 1
 * to 3 feed _internalCallbackOnClick, which reads the current listeners and item at click time.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemBrandListBindingImpl extends ItemBrandListBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, and only the image view is located by resource id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The image view goes into slot 7, and nothing in executeBindings writes to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.image, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * All three listeners call back into this binding; the number each one carries selects the
     * branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings fills eight slots, with 0 as the root layout and 7 as the image; the rest are
     * unpacked by position below.
     */
    public ItemBrandListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemBrandListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count, used by brandItem alone. The argument order must
        // match the base constructor: slot 1 checkbox, 6 description, 2 handset, 7 image, 5
        // location, 4 location icon, 3 title.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            );
        // Tags are cleared on each view located through the layout; image, which was found by id,
        // is not in this list.
        this.checkbox.setTag(null);
        this.description.setTag(null);
        this.handsetImage.setTag(null);
        this.location.setTag(null);
        this.locationIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback9 = new co.galtefen.generated.callback.OnClickListener(this, 3);
        mCallback7 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x100, which every view-update mask includes, so the first pass writes
        // everything and attaches the listeners.
        invalidateAll();
    }

    /**
     * Overwrites pending bits with 0x100, which already implies all of them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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

    /**
     * Unknown ids return false. setPickMode and setHasAction unbox, so null for either throws
     * NullPointerException, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (271 == variableId) {
            setPickMode((java.lang.Boolean) variable);
        }
        else if (31 == variableId) {
            setBrandItem((co.galtefen.alsma.data.model.BrandItem) variable);
        }
        else if (270 == variableId) {
            setPickClickListener((co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener) variable);
        }
        else if (107 == variableId) {
            setHasAction((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setAction((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (191 == variableId) {
            setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else if (3 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, ORs in its bit under the lock, notifies with its id and
     * requests a rebind. Bits pile up until the pass runs; for example, setPickMode then
     * setHasAction leave 0xa, which refreshes checkbox and handset visibility but no texts or
     * checked state.
     */
    @Override
    public void setPickMode(boolean PickMode) {
        this.mPickMode = PickMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(271);
        super.requestRebind();
    }
    /**
     * Registers the new item in slot 0 before storing it, so its change events reach
     * onChangeBrandItem; bit 0x1 refreshes all texts and the checked state.
     */
    @Override
    public void setBrandItem(@Nullable co.galtefen.alsma.data.model.BrandItem BrandItem) {
        updateRegistration(0, BrandItem);
        this.mBrandItem = BrandItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches no mask in executeBindings, and neither do the bits for the action and the
     * other two listeners; these values are read only when a click happens.
     */
    @Override
    public void setPickClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener PickClickListener) {
        this.mPickClickListener = PickClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(270);
        super.requestRebind();
    }
    @Override
    public void setHasAction(boolean HasAction) {
        this.mHasAction = HasAction;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setAction(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists, so other slot ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBrandItem((co.galtefen.alsma.data.model.BrandItem) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole item dirty. The picked property sets only 0x80, which refreshes
     * the checkbox state without re-reading the texts, and any other property returns false.
     */
    private boolean onChangeBrandItem(co.galtefen.alsma.data.model.BrandItem BrandItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // brandItem.picked
            case 272: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots and clears the bits under the lock and reads every variable into a local. It then
     * computes values and writes views only for the masks that overlap the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // pickMode
        boolean pickMode = mPickMode;
        // brandItem
        co.galtefen.alsma.data.model.BrandItem brandItem = mBrandItem;
        // pickClickListener
        co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
        // hasAction
        boolean hasAction = mHasAction;
        // action
        co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;
        // itemClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        // actionClickListener
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        // brandItem.picked
        boolean brandItemPicked = false;
        // pickMode ? View.VISIBLE : View.GONE
        int pickModeViewVISIBLEViewGONE = 0;
        // hasAction ? View.VISIBLE : View.GONE
        int hasActionAndroidViewViewVISIBLE = 0;
        // brandItem.address
        java.lang.String brandItemAddress = null;
        // isEmpty(brandItem.address)
        boolean brandItemAddressIsEmpty = false;
        // brandItem.description
        java.lang.String brandItemDescription = null;
        // brandItem.name
        java.lang.String brandItemName = null;
        // isEmpty(brandItem.address) ? View.GONE : View.VISIBLE
        int brandItemAddressIsEmptyVisibility = 0;

        // Mask 0x102 is pick mode or invalidate-all; the checkbox is VISIBLE in pick mode and GONE
        // otherwise.
        if ((dirtyFlags & 0x102L) != 0) {

                dirtyFlags |= pickMode ? 0x4000L : 0x2000L;

                // read pickMode ? View.VISIBLE : View.GONE
                pickModeViewVISIBLEViewGONE = (((pickMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // Mask 0x181 covers the item, its picked property and invalidate-all. The inner 0x101 test
        // keeps a picked-only change (0x80) from re-reading the text fields.
        if ((dirtyFlags & 0x181L) != 0) {

            if ((dirtyFlags & 0x101L) != 0) {

                // A null item leaves address, description and name null.
                if (brandItem != null) {
                    // read brandItem.address
                    brandItemAddress = brandItem.getAddress();
                    // read brandItem.description
                    brandItemDescription = brandItem.getDescription();
                    // read brandItem.name
                    brandItemName = brandItem.getName();
                }

                // read isEmpty(brandItem.address)
                brandItemAddressIsEmpty = android.text.TextUtils.isEmpty(brandItemAddress);

                // TextUtils.isEmpty is true for null or "", so a null item or a blank address
                // hides both the location text and its icon, while any non-empty address shows
                // both.
                dirtyFlags = brandItemAddressIsEmpty ? (dirtyFlags | 0x400L) : (dirtyFlags | 0x200L);

                // read isEmpty(brandItem.address) ? View.GONE : View.VISIBLE
                brandItemAddressIsEmptyVisibility = (((brandItemAddressIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
            }

                // Picked is read whenever the outer mask matches and stays false for a null item,
                // so the checkbox is unchecked when there is no item.
                if (brandItem != null) {
                    // read brandItem.picked
                    brandItemPicked = brandItem.isPicked();
                }
        }
        // Mask 0x108 is has-action or invalidate-all and controls the handset image visibility.
        if ((dirtyFlags & 0x108L) != 0) {

                dirtyFlags |= hasAction ? 0x1000L : 0x800L;

                // read hasAction ? View.VISIBLE : View.GONE
                hasActionAndroidViewViewVISIBLE = (((hasAction) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // The three listeners are fixed objects, so they are attached only on the invalidate-all
        // pass.
        if ((dirtyFlags & 0x100L) != 0) {

            this.checkbox.setOnClickListener(mCallback8);
            this.handsetImage.setOnClickListener(mCallback9);
            this.mboundView0.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.checkbox.setVisibility(pickModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.checkbox.setChecked(brandItemPicked);
        }
        // With a null item, null is passed as text for title, description and location.
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, brandItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, brandItemAddress);
            this.location.setVisibility(brandItemAddressIsEmptyVisibility);
            this.locationIcon.setVisibility(brandItemAddressIsEmptyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, brandItemName);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            this.handsetImage.setVisibility(hasActionAndroidViewViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the root row, 2 the checkbox and 3 the handset image, matching the
        // callbacks built in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // itemClickListener
                co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
                // brandItem
                co.galtefen.alsma.data.model.BrandItem brandItem = mBrandItem;
                // itemClickListener != null
                boolean itemClickListenerJavaLangOb = false;

                // Item click needs only a listener; the item passed may be null.
                itemClickListenerJavaLangOb = (itemClickListener) != (null);
                if (itemClickListenerJavaLangOb) {

                    itemClickListener.onItemClick(brandItem);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // brandItem
                co.galtefen.alsma.data.model.BrandItem brandItem = mBrandItem;
                // pickClickListener
                co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
                // pickClickListener != null
                boolean pickClickListenerJavaLangOb = false;

                // Pick click likewise passes the current item, possibly null, and does not change
                // picked here.
                pickClickListenerJavaLangOb = (pickClickListener) != (null);
                if (pickClickListenerJavaLangOb) {

                    pickClickListener.onPickableViewClick(brandItem);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // action
                co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;
                // brandItem
                co.galtefen.alsma.data.model.BrandItem brandItem = mBrandItem;
                // actionClickListener
                co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
                // actionClickListener != null
                boolean actionClickListenerJavaLangOb = false;
                // brandItem != null
                boolean brandItemJavaLangObjectNull = false;

                // Action click needs both a listener and an item, because it passes the item's id;
                // the action may be null.
                actionClickListenerJavaLangOb = (actionClickListener) != (null);
                if (actionClickListenerJavaLangOb) {

                    brandItemJavaLangObjectNull = (brandItem) != (null);
                    if (brandItemJavaLangObjectNull) {

                        actionClickListener.onActionClick(brandItem.getId(), action);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): brandItem
        flag 1 (0x2L): pickMode
        flag 2 (0x4L): pickClickListener
        flag 3 (0x8L): hasAction
        flag 4 (0x10L): action
        flag 5 (0x20L): itemClickListener
        flag 6 (0x40L): actionClickListener
        flag 7 (0x80L): brandItem.picked
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): isEmpty(brandItem.address) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): isEmpty(brandItem.address) ? View.GONE : View.VISIBLE
        flag 11 (0x800L): hasAction ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): hasAction ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): pickMode ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): pickMode ? View.VISIBLE : View.GONE
    flag mapping end*/
}

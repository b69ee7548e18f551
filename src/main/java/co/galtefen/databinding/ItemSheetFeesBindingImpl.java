/*
 * Keeps the fees sheet views in step with four values, tracking what changed in a bit set so each
 * pass redoes only the affected views. Each setter stores a value, sets its bit under the object
 * lock, notifies with the id setVariable uses for it, and schedules a rebind. Then executeBindings
 * snapshots and clears the bits and runs each block whose mask overlaps them. Bit 0x10 is the
 * full-pass bit that invalidateAll sets from the constructor, and every block's mask includes it,
 * so the first pass sets every text, color and visibility.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemSheetFeesBindingImpl extends ItemSheetFeesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The truck image and the barrier are found by id into slots 5 and 6 rather than by
        // binding tag. Neither receives any value in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.delivery_truck_image, 5);
        sViewsWithIds.put(R.id.barr, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Collects 7 views into one array: the tagged views plus the two id-mapped ones above.
     */
    public ItemSheetFeesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSheetFeesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match the layout: 6 is barr, 5 deliveryTruckImage, 4
        // paymentSchemesContainer, 3 shipmentCost, 2 tax, 1 title and 0 the root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[1]
            );
        // Only the tagged views have their tag cleared. The image and barrier, found by id, are
        // left untouched.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentSchemesContainer.setTag(null);
        this.shipmentCost.setTag(null);
        this.tax.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the pending bits to 0x10 alone, which every block in executeBindings accepts, and
     * then schedules the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means some change has not yet been applied to the views.
     */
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
     * Maps each variable id to its setter and returns false for an id this layout does not use. A
     * null for darkModeEnable or hasPaymentOptionsBlock fails on unboxing with
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (307 == variableId) {
            setShipmentFee((java.lang.String) variable);
        }
        else if (340 == variableId) {
            setTaxes((java.lang.String) variable);
        }
        else if (123 == variableId) {
            setHasPaymentOptionsBlock((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store, mark the bit under the lock, notify, schedule.
     * Setting the bit under the lock stops it from being lost to a concurrent snapshot in
     * executeBindings.
     */
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setShipmentFee(@Nullable String ShipmentFee) {
        this.mShipmentFee = ShipmentFee;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(307);
        super.requestRebind();
    }
    public void setTaxes(@Nullable String Taxes) {
        this.mTaxes = Taxes;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(340);
        super.requestRebind();
    }
    public void setHasPaymentOptionsBlock(boolean HasPaymentOptionsBlock) {
        this.mHasPaymentOptionsBlock = HasPaymentOptionsBlock;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits under the lock lets a setter that runs during this pass mark
        // the next pass instead.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        java.lang.String shipmentFee = mShipmentFee;
        java.lang.String taxes = mTaxes;
        boolean hasPaymentOptionsBlock = mHasPaymentOptionsBlock;
        int darkModeEnableDynamicThisTaxGetColorFromResourceTaxRColorTextDarkModeColorDynamicThisTaxGetColorFromResourceTaxRColorTextLightModeColor = 0;
        int hasPaymentOptionsBlockVISIBLEHasPaymentOptionsBlockGONE = 0;
        int darkModeEnableDynamicThisShipmentCostGetColorFromResourceShipmentCostRColorTextDarkModeColorDynamicThisShipmentCostGetColorFromResourceShipmentCostRColorTextLightModeColor = 0;
        int darkModeEnableDynamicThisTitleGetColorFromResourceTitleRColorLabelDarkModeColorDynamicThisTitleGetColorFromResourceTitleRColorLabelLightModeColor = 0;

        // Runs on a dark mode change or a full pass. Each color is resolved from its own view's
        // resources: shipmentCost and tax use the text colors, while title uses the label colors.
        if ((dirtyFlags & 0x11L) != 0) {



                if (darkModeEnable) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }


                // read darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
                darkModeEnableDynamicThisTaxGetColorFromResourceTaxRColorTextDarkModeColorDynamicThisTaxGetColorFromResourceTaxRColorTextLightModeColor = getColorFromResource(tax, darkModeEnable ? R.color.text_dark_mode_color : R.color.text_light_mode_color);
                // read darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
                darkModeEnableDynamicThisShipmentCostGetColorFromResourceShipmentCostRColorTextDarkModeColorDynamicThisShipmentCostGetColorFromResourceShipmentCostRColorTextLightModeColor = getColorFromResource(shipmentCost, darkModeEnable ? R.color.text_dark_mode_color : R.color.text_light_mode_color);
                // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
                darkModeEnableDynamicThisTitleGetColorFromResourceTitleRColorLabelDarkModeColorDynamicThisTitleGetColorFromResourceTitleRColorLabelLightModeColor = getColorFromResource(title, darkModeEnable ? R.color.label_dark_mode_color : R.color.label_light_mode_color);
        }
        // The payment schemes container is VISIBLE only when hasPaymentOptionsBlock is true and
        // GONE otherwise, so a hidden block takes no space.
        if ((dirtyFlags & 0x18L) != 0) {



                if (hasPaymentOptionsBlock) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // read hasPaymentOptionsBlock ? View.VISIBLE : View.GONE
                hasPaymentOptionsBlockVISIBLEHasPaymentOptionsBlockGONE = ((hasPaymentOptionsBlock) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: setHasPaymentOptionsBlock(false) sets 0x8. That matches 0x18 but not 0x11, 0x12
        // or 0x14, so only the container's visibility changes, to GONE.
        if ((dirtyFlags & 0x18L) != 0) {
            this.paymentSchemesContainer.setVisibility(hasPaymentOptionsBlockVISIBLEHasPaymentOptionsBlockGONE);
        }
        // Example: setShipmentFee alone sets 0x2, so the cost text updates here while its color
        // block is skipped.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentCost, shipmentFee);
        }
        // Colors are applied only when dark mode changes or on a full pass. A change to a text
        // value alone keeps the existing colors.
        if ((dirtyFlags & 0x11L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.shipmentCost, darkModeEnableDynamicThisShipmentCostGetColorFromResourceShipmentCostRColorTextDarkModeColorDynamicThisShipmentCostGetColorFromResourceShipmentCostRColorTextLightModeColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.tax, darkModeEnableDynamicThisTaxGetColorFromResourceTaxRColorTextDarkModeColorDynamicThisTaxGetColorFromResourceTaxRColorTextLightModeColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.title, darkModeEnableDynamicThisTitleGetColorFromResourceTitleRColorLabelDarkModeColorDynamicThisTitleGetColorFromResourceTitleRColorLabelLightModeColor);
        }
        // Tax text refreshes on a taxes change (0x4) or a full pass.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tax, taxes);
        }
        // The title text depends on no variable, so it is set only on the full pass that follows
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.title, co.galtefen.alsma.presentation.resources.SR.title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): darkModeEnable
        flag 1 (0x2L): shipmentFee
        flag 2 (0x4L): taxes
        flag 3 (0x8L): hasPaymentOptionsBlock
        flag 4 (0x10L): null
        flag 5 (0x20L): @color/text_light_mode_color
        flag 6 (0x40L): @color/text_dark_mode_color
        flag 7 (0x80L): @{hasPaymentOptionsBlock ? View.VISIBLE : View.GONE}
        flag 8 (0x100L): @{hasPaymentOptionsBlock ? View.VISIBLE : View.GONE}
        flag 9 (0x200L): @color/text_light_mode_color
        flag 10 (0x400L): @color/text_dark_mode_color
        flag 11 (0x800L): @color/label_light_mode_color
        flag 12 (0x1000L): @color/label_dark_mode_color
    flag mapping end*/
}

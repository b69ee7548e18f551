/*
 * Binds five values of a shipment status row to its views and re-applies only what changed. Each
 * setter stores its value, marks one bit in mDirtyFlags under the object lock, notifies with the
 * same id that setVariable maps to it, and schedules a rebind. Later, executeBindings takes and
 * clears the bits and updates only the views whose mask overlaps them. Bit 0x20 stands for a full
 * pass: the constructor sets it through invalidateAll, and every block's mask includes it, so the
 * first pass fills every view.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemSheetContentShipmentStatusBindingImpl extends ItemSheetContentShipmentStatusBinding {

    /**
     * Both lookup tables are null: there are no included layouts, and every bound view is found by
     * its binding tag rather than by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root layout and the view at index 6 have no public field. The index 6 view only receives
     * the divider color in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView6;

    /**
     * Scans root into an array of 7 slots, which the private constructor then casts by index.
     */
    public ItemSheetContentShipmentStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSheetContentShipmentStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match the layout: 1 is circle, 5 manageArrow, 4 manageBtn, 3
        // referenceIdTextView and 2 statusText. A wrong index would fail the cast or bind the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[2]
            );
        // The tags were only needed to locate the views, so they are cleared once the references
        // are held.
        this.circle.setTag(null);
        this.manageArrow.setTag(null);
        this.manageBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.referenceIdTextView.setTag(null);
        this.statusText.setTag(null);
        // setRootTag links the root back to this binding. invalidateAll then queues the first full
        // pass, so every view is set even if no setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x20 alone, which every block in executeBindings accepts, and
     * then schedules the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a setter or invalidateAll has run since the last executeBindings.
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
     * Routes a value to its typed setter by variable id and returns false for an id this layout
     * does not use. The casts unbox directly, so a null for the boolean or int variables throws
     * NullPointerException, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (324 == variableId) {
            setStatusColor((int) variable);
        }
        else if (188 == variableId) {
            setIsVendor((boolean) variable);
        }
        else if (326 == variableId) {
            setStatusName((java.lang.String) variable);
        }
        else if (327 == variableId) {
            setStatusReferenceId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its own bit (here 0x1) under the
     * lock, notify, then schedule. The lock keeps the bit from being lost if executeBindings
     * clears mDirtyFlags at the same moment.
     */
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setStatusColor(int StatusColor) {
        this.mStatusColor = StatusColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(324);
        super.requestRebind();
    }
    public void setIsVendor(boolean IsVendor) {
        this.mIsVendor = IsVendor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    public void setStatusName(@Nullable String StatusName) {
        this.mStatusName = StatusName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(326);
        super.requestRebind();
    }
    public void setStatusReferenceId(@Nullable String StatusReferenceId) {
        this.mStatusReferenceId = StatusReferenceId;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(327);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no observable fields are tracked and this never reports a
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits under the lock means a setter called during this pass marks
        // a bit for the next pass instead of having it erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the snapshot, so a concurrent setter's value may already show
        // here. Its bit still schedules one more pass.
        boolean darkModeEnable = mDarkModeEnable;
        int statusColor = mStatusColor;
        boolean isVendor = mIsVendor;
        java.lang.String statusName = mStatusName;
        java.lang.String statusReferenceId = mStatusReferenceId;
        int isVendorGONEReferenceIdEMPTYReferenceIdGONE = 0;
        android.graphics.drawable.Drawable circleAndroidDrawableIcCircleDarkDrawableIcCircleWhite = null;
        int mboundView6AndroidColorDividerDarkMboundView6AndroidColorDividerLight = 0;
        int isVendorVISIBLEIsVendorGONE = 0;
        boolean referenceIdEMPTY = false;

        // Runs on a dark mode change or a full pass. It resolves the circle drawable through the
        // circle's own context and the divider color through the index 6 view.
        if ((dirtyFlags & 0x21L) != 0) {



                if (darkModeEnable) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }


                // read darkModeEnable ? @drawable/ic_circle_dark_48dp : @drawable/ic_circle_white_48dp
                circleAndroidDrawableIcCircleDarkDrawableIcCircleWhite = AppCompatResources.getDrawable(circle.getContext(), darkModeEnable ? R.drawable.ic_circle_dark_48dp : R.drawable.ic_circle_white_48dp);
                // read darkModeEnable ? @color/divider_dark : @color/divider_light
                mboundView6AndroidColorDividerDarkMboundView6AndroidColorDividerLight = getColorFromResource(mboundView6, darkModeEnable ? R.color.divider_dark : R.color.divider_light);
        }
        // Vendor rows show the manage arrow and button. Other rows get GONE, so the two views take
        // no space.
        if ((dirtyFlags & 0x24L) != 0) {



                if (isVendor) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // read isVendor ? View.VISIBLE : View.GONE
                isVendorVISIBLEIsVendorGONE = ((isVendor) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a null reference id hides its text view: the value becomes 8 (View.GONE), otherwise
        // it stays 0 (View.VISIBLE). Example: setStatusReferenceId(null) sets 0x10, this block
        // runs, and referenceIdTextView becomes GONE.
        if ((dirtyFlags & 0x30L) != 0) {

                // read statusReferenceId == null
                referenceIdEMPTY = (statusReferenceId) == (null);
            if((dirtyFlags & 0x30L) != 0) {
                if(referenceIdEMPTY) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                if (referenceIdEMPTY) {
                        isVendorGONEReferenceIdEMPTYReferenceIdGONE = 8;
                }
        }
        // A dark mode change alone runs this block but not the tint block below. On a full pass
        // the drawable is set first, then setTintSrcATop is applied to the same circle view.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.circle, circleAndroidDrawableIcCircleDarkDrawableIcCircleWhite);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView6, mboundView6AndroidColorDividerDarkMboundView6AndroidColorDividerLight);
        }
        // Example: setStatusColor alone sets only 0x2. That matches 0x22 here but not 0x21 or
        // 0x24, so the circle is recolored without reloading its drawable.
        if ((dirtyFlags & 0x22L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintSrcATop(this.circle, statusColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.statusText, statusColor);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.manageArrow.setVisibility(isVendorVISIBLEIsVendorGONE);
            this.manageBtn.setVisibility(isVendorVISIBLEIsVendorGONE);
        }
        // The manage button text depends on no variable, so it is applied only on a full pass.
        if ((dirtyFlags & 0x20L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.manageBtn, co.galtefen.alsma.presentation.resources.SR.manage_action);
        }
        // The text and visibility share the 0x30 mask, so both refresh together whenever the
        // reference id changes.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referenceIdTextView, statusReferenceId);
            this.referenceIdTextView.setVisibility(isVendorGONEReferenceIdEMPTYReferenceIdGONE);
        }
        // Example: setStatusName alone sets 0x8. Among the apply blocks only 0x28 overlaps it, so
        // only statusText changes.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): darkModeEnable
        flag 1 (0x2L): statusColor
        flag 2 (0x4L): isVendor
        flag 3 (0x8L): statusName
        flag 4 (0x10L): statusReferenceId
        flag 5 (0x20L): null
        flag 6 (0x40L): @drawable/ic_circle_white_48dp
        flag 7 (0x80L): @drawable/ic_circle_dark_48dp
        flag 8 (0x100L): @{isVendor ? View.VISIBLE : View.GONE}
        flag 9 (0x200L): @{isVendor ? View.VISIBLE : View.GONE}
        flag 10 (0x400L): @color/divider_light
        flag 11 (0x800L): @color/divider_dark
        flag 12 (0x1000L): @{statusReferenceId == null ? View.GONE : View.VISIBLE}
        flag 13 (0x2000L): @{statusReferenceId == null ? View.GONE : View.VISIBLE}
    flag mapping end*/
}

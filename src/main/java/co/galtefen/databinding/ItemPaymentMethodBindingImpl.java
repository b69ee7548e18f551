/*
 * Applies the item_payment_method values to its views. The Glide request goes to the image through
 * BindingAdapters.withGlide, the sum and method name become text, and the dark-mode flag chooses
 * the root background drawable and the text color of both labels. Setters store a value, set one
 * bit in mDirtyFlags and request a rebind. executeBindings swaps the bits for zero under the lock
 * and runs only the blocks whose mask matches them. Bit 0x10 from invalidateAll is part of every
 * mask, so it refreshes all views.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import co.galtefen.R;

public class ItemPaymentMethodBindingImpl extends ItemPaymentMethodBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null since all four views are found by binding tags: slot 0 is the root, 1 the image, 2 the
     * method name and 3 the sum.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.DefaultFontTextView mboundView2;

    public ItemPaymentMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Passes slots 1 and 3 to the base as image and sum and keeps slots 0 and 2 here. It then
     * clears the mapping tags and queues the first full bind.
     */
    private ItemPaymentMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[3]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.sum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
     * Returns false for an unknown id; id 64 unboxes, so a null value there throws
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (269 == variableId) {
            setPaymentSum((java.lang.String) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (267 == variableId) {
            setPaymentMethodName((java.lang.String) variable);
        }
        else if (286 == variableId) {
            setRequest((com.bumptech.glide.DrawableRequestBuilder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentSum(@Nullable String PaymentSum) {
        this.mPaymentSum = PaymentSum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(269);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setPaymentMethodName(@Nullable String PaymentMethodName) {
        this.mPaymentMethodName = PaymentMethodName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }
    /**
     * A null request is stored and later handed to withGlide like any other value.
     */
    @Override
    public void setRequest(@Nullable com.bumptech.glide.DrawableRequestBuilder Request) {
        this.mRequest = Request;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(286);
        super.requestRebind();
    }

    /**
     * Example: calling setRequest and then setPaymentSum before the pass gives 0x9. Because 0x9 &
     * 0x18 and 0x9 & 0x11 are nonzero, the image and sum are updated. Because 0x9 & 0x12 and 0x9 &
     * 0x14 are 0, the background, colors and name stay as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paymentSum = mPaymentSum;
        boolean darkModeEnable = mDarkModeEnable;
        java.lang.String paymentMethodName = mPaymentMethodName;
        com.bumptech.glide.DrawableRequestBuilder request = mRequest;
        android.graphics.drawable.Drawable darkModeEnableMboundView0ContextGetDrawableDarkModeEnableBgRect = null;
        int darkModeEnableMboundView2AndroidColorColorTextLightModeColorSumC = 0;
        int darkModeEnableMboundView2AndroidColorColorTextLightModeColorMbound = 0;

        // The background and both colors come from one read of darkModeEnable, so they always
        // match; the drawable is fetched through AppCompatResources with the root's context.
        if ((dirtyFlags & 0x12L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (darkModeEnable) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }

                darkModeEnableMboundView0ContextGetDrawableDarkModeEnableBgRect = AppCompatResources.getDrawable(mboundView0.getContext(), darkModeEnable ? R.drawable.bg_rect_round_6dp_dark : R.drawable.bg_rect_round_6dp_white);

                // Each color is resolved against the view it is later applied to.
                darkModeEnableMboundView2AndroidColorColorTextLightModeColorSumC = darkModeEnable ? getColorFromResource(sum, R.color.text_dark_mode_color) : getColorFromResource(sum, R.color.text_light_mode_color);
                darkModeEnableMboundView2AndroidColorColorTextLightModeColorMbound = darkModeEnable ? getColorFromResource(mboundView2, R.color.text_dark_mode_color) : getColorFromResource(mboundView2, R.color.text_light_mode_color);
            }
        }
        // Bit 0x8 is request and bit 0x10 is the full refresh.
        if ((dirtyFlags & 0x18L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.withGlide(this.image, request);
        }
        // Uses the same mask as the branch above, so the drawable and colors set here are always
        // freshly computed, never the null and zero defaults.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, darkModeEnableMboundView0ContextGetDrawableDarkModeEnableBgRect);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView2, darkModeEnableMboundView2AndroidColorColorTextLightModeColorMbound);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.sum, darkModeEnableMboundView2AndroidColorColorTextLightModeColorSumC);
        }
        // Bit 0x4 is the method name, shown in the slot 2 view.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, paymentMethodName);
        }
        // Bit 0x1 is the sum, shown in the public sum view.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sum, paymentSum);
        }
    }

    /**
     * Returns false; no observable fields were registered, and the base received a local field
     * count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentSum
        flag 1 (0x2L): darkModeEnable
        flag 2 (0x4L): paymentMethodName
        flag 3 (0x8L): request
        flag 4 (0x10L): null
    flag mapping end*/
}

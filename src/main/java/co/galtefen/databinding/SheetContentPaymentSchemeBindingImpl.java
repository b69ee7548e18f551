/*
 * Pushes four values into the views of the payment-scheme sheet: payment info, payment name,
 * line-total text and a dark-mode flag that picks text colors. It tracks changes with a dirty-bit
 * mask so each rebind touches only the views whose inputs changed. Each setter stores its value,
 * sets its bit under the object's lock, notifies property listeners and requests a rebind.
 * executeBindings then takes and clears the mask, resolves colors and writes text. Bits are 0x1
 * info, 0x2 dark mode, 0x4 name, 0x8 line total and 0x10 full refresh, which every mask tested in
 * executeBindings includes.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public class SheetContentPaymentSchemeBindingImpl extends SheetContentPaymentSchemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with an id but no bound expression get fixed slots 5 and 6 in the array that
        // mapBindings fills, so the constructor can cast them by index.
        sViewsWithIds.put(R.id.next_arrow, 5);
        sViewsWithIds.put(R.id.payment_methods_container, 6);
    }
    // variables
    private long mDirtyFlags = -1L;

    public SheetContentPaymentSchemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root at 0, the bound views at 1 to 4, and the id-only views
        // at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SheetContentPaymentSchemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0
            , (DefaultFontTextView) bindings[1]
            , (DefaultFontTextView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (DefaultFontTextView) bindings[4]
            , (DefaultFontTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tag each bound view carried so mapBindings could find it.
        this.lineTotalTitle.setTag(null);
        this.lineTotalValue.setTag(null);
        this.paymentSchemeBrief.setTag(null);
        this.paymentSchemeName.setTag(null);
        this.rootContainer.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already satisfies every check in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a generic variable id to its typed setter and returns false for ids this
        // layout does not use; a value of the wrong type throws ClassCastException.
        if (266 == variableId) {
            setPaymentInfo((java.lang.String) variable);
        }
        else if (64 == variableId) {
            // The Boolean is unboxed for setDarkModeEnable, so a null value throws
            // NullPointerException.
            setDarkModeEnable((java.lang.Boolean) variable);
        }
        else if (268 == variableId) {
            setPaymentName((java.lang.String) variable);
        }
        else if (209 == variableId) {
            setLineTotalText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentInfo(@Nullable java.lang.String PaymentInfo) {
        this.mPaymentInfo = PaymentInfo;
        // The lock pairs with the read-and-clear in executeBindings, so a bit set during a binding
        // pass is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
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
    public void setPaymentName(@Nullable java.lang.String PaymentName) {
        this.mPaymentName = PaymentName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(268);
        super.requestRebind();
    }
    @Override
    public void setLineTotalText(@Nullable java.lang.String LineTotalText) {
        this.mLineTotalText = LineTotalText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one locked step means setters called while this pass
            // runs set fresh bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paymentInfo = mPaymentInfo;
        boolean darkModeEnable = mDarkModeEnable;
        java.lang.String paymentName = mPaymentName;
        java.lang.String lineTotalText = mLineTotalText;
        // These zeros never reach a view, because the colors are applied only under the same 0x12
        // test that computes them.
        int lineTotalTitleTextColor = 0;
        int lineTotalValueTextColor = 0;
        int paymentSchemeNameTextColor = 0;

        // 0x12 is dark mode or full refresh. For example, setDarkModeEnable(true) sets 0x2, and
        // 0x2 & 0x12 is nonzero, so all three colors are resolved from the dark-mode resources and
        // reapplied.
        if ((dirtyFlags & 0x12L) != 0) {
            if (darkModeEnable) {
                dirtyFlags |= 0x40L | 0x100L | 0x400L;
            }
            else {
                dirtyFlags |= 0x20L | 0x80L | 0x200L;
            }

            // read darkModeEnable ? R.color.label_dark_mode_color : R.color.label_light_mode_color
            lineTotalValueTextColor = darkModeEnable
                    ? getColorFromResource(this.lineTotalValue, R.color.label_dark_mode_color)
                    : getColorFromResource(this.lineTotalValue, R.color.label_light_mode_color);
            lineTotalTitleTextColor = darkModeEnable
                    ? getColorFromResource(this.lineTotalTitle, R.color.label_dark_mode_color)
                    : getColorFromResource(this.lineTotalTitle, R.color.label_light_mode_color);
            // read darkModeEnable ? R.color.text_dark_mode_color : R.color.text_light_mode_color
            paymentSchemeNameTextColor = getColorFromResource(this.paymentSchemeName,
                    darkModeEnable ? R.color.text_dark_mode_color : R.color.text_light_mode_color);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setTextColor(this.lineTotalTitle, lineTotalTitleTextColor);
            BindingAdapters.setTextColor(this.lineTotalValue, lineTotalValueTextColor);
            BindingAdapters.setTextColor(this.paymentSchemeName, paymentSchemeNameTextColor);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The title depends on no variable, so it is written only on a full refresh (0x10).
            BindingAdapters.setText(this.lineTotalTitle, SR.line_total);
        }
        // 0x18 is line total or full refresh: setLineTotalText sets 0x8, which updates only this
        // text and leaves the colors alone.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.lineTotalValue, lineTotalText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // 0x11 is payment info or full refresh.
            TextViewBindingAdapter.setText(this.paymentSchemeBrief, paymentInfo);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // 0x14 is payment name or full refresh.
            TextViewBindingAdapter.setText(this.paymentSchemeName, paymentName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change to react to, so no rebind is requested.
        return false;
    }
}

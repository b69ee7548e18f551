/*
 * Concrete binding for the subcomponent row. It maps the layout's eight view slots, wraps the
 * included payment-scheme layout as a child binding, and sets the quantity title text on a full
 * bind. invalidateAll, hasPendingBindings and setLifecycleOwner forward to the child so both are
 * refreshed, checked and scoped together, and executeBindings ends by running the child's pending
 * bindings.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public class ItemSubcomponentBindingImpl extends ItemSubcomponentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root in slot 0 includes item_component_payment_scheme, whose binding goes into slot
        // 2; 8 is the total slot count, matching the mapBindings call below.
        sIncludes.setIncludes(0
                , new String[] { "item_component_payment_scheme"}
                , new int[] { 2}
                , new int[] { R.layout.item_component_payment_scheme});
        // Ids of views without binding expressions, mapped to slots 3 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator_hor, 3);
        sViewsWithIds.put(R.id.subcomponent_image, 4);
        sViewsWithIds.put(R.id.subcomponent_name, 5);
        sViewsWithIds.put(R.id.more, 6);
        sViewsWithIds.put(R.id.quantity_selector, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemSubcomponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemSubcomponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: the included payment-scheme binding, under id 0.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[6]
                , (ItemComponentPaymentSchemeBinding) bindings[2]
                , (DefaultFontTextView) bindings[1]
                , (DefaultFontTextView) bindings[7]
                , (View) bindings[3]
                , (ImageView) bindings[4]
                , (DefaultFontTextView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included payment-scheme binding as a child of this one.
        setContainedBinding(this.paymentScheme);
        this.qtyTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests. The child is invalidated too, so its own
            // views are rebuilt.
            mDirtyFlags = 0x2L;
        }
        paymentScheme.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this row.
        if (paymentScheme.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        paymentScheme.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the arguments are ignored and every id reports
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePaymentScheme((ItemComponentPaymentSchemeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePaymentScheme(ItemComponentPaymentSchemeBinding PaymentScheme, int fieldId) {
        // A whole-object change of the child sets bit 0x1, which no step in executeBindings tests;
        // returning true still schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full bind writes the quantity title, taking its text from SR.quantity_short
        // through the project's BindingAdapters.setText.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setText(this.qtyTitle, SR.quantity_short);
        }
        // Runs the child's pending bindings after this binding's own views, whatever the dirty
        // bits were.
        executeBindingsOn(paymentScheme);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

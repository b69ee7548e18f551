/*
 * Fills the item_payment row: the name goes to one text view, the value to another, and the
 * dark-mode flag picks the text color of both from a dark or light color resource. Each setter
 * stores its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings takes
 * the bits and updates only the views that depend on them, while bit 0x8 from invalidateAll forces
 * every update.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemPaymentBindingImpl extends ItemPaymentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is located by its binding tag, across the 3 slots given to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;

    public ItemPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the FrameLayout root, slot 1 shows the name and slot 2 the value; tags are cleared
     * after mapping, and invalidateAll queues the first full bind.
     */
    private ItemPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
     * The boolean cast unboxes, so a null or non-Boolean variable for id 64 throws instead of
     * returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (372 == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (230 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(372);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * mDarkModeEnable is read once and both colors are resolved in the same branch, so the two
     * labels switch together. Example: if only setName was called, the flags are 0x2; 0x2 & 0xa is
     * nonzero, so the name text is set, while 0x2 & 0xc and 0x2 & 0x9 are 0, leaving colors and
     * value alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String value = mValue;
        java.lang.String name = mName;
        boolean darkModeEnable = mDarkModeEnable;
        int darkModeEnableMboundView2AndroidColo = 0;
        int darkModeEnableMboundView1AndroidColo = 0;

        // Colors are looked up only when dark mode changed or on a full refresh; otherwise the
        // zero defaults are never applied, because the setTextColor block tests the same mask.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (darkModeEnable) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }

                darkModeEnableMboundView2AndroidColo = darkModeEnable ? getColorFromResource(mboundView2, R.color.label_dark_mode_item_payment_color) : getColorFromResource(mboundView2, R.color.label_light_mode_item_payment_color);
                darkModeEnableMboundView1AndroidColo = darkModeEnable ? getColorFromResource(mboundView1, R.color.label_dark_mode_item_payment_color) : getColorFromResource(mboundView1, R.color.label_light_mode_item_payment_color);
            }
        }
        // Bit 0x2 is name and bit 0x8 is the full refresh.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView1, darkModeEnableMboundView1AndroidColo);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView2, darkModeEnableMboundView2AndroidColo);
        }
        // Bit 0x1 is value; a null value is passed on to TextViewBindingAdapter.setText as it is.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, value);
        }
    }

    /**
     * Nothing observable is watched, so no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): name
        flag 2 (0x4L): darkModeEnable
        flag 3 (0x8L): null
    flag mapping end*/
}

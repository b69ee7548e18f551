/*
 * Shows an AgendaFilterParameter item and a checked flag on one AbsTextView that is the layout
 * root. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears those bits under the lock and updates only the properties
 * the bits select.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.other.BindingAdapters;

public class ItemListAgendaCalendarAllBindingImpl extends ItemListAgendaCalendarAllBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set until the constructor's invalidateAll runs; bit 0x1 marks item, 0x2 marks
     * checked and 0x4 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemListAgendaCalendarAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemListAgendaCalendarAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0]
            );
        this.text1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed, since 0x4 alone already selects every branch in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // item
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.AgendaFilterParameter) variable);
        }
        // checked
        else if (40 == variableId) {
            setChecked((boolean) variable);
        }
        else {
            // Unknown ids return false so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.AgendaFilterParameter Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setter that runs during an update sets a
            // new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.agenda.AgendaFilterParameter item = mItem;
        boolean checked = mChecked;

        boolean itemNotNull = false;

        // Mask 0x5 is item or full rebind; after setItem(null) alone the flags are 0x1, so caps
        // are switched off while the text and checked state are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {
                itemNotNull = (item) != (null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
    // The text is a fixed resource, so only a full rebind writes it.
    BindingAdapters.setText(this.text1, co.galtefen.alsma.presentation.resources.SR.all_days_text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setAllCaps needs API 14
            if(getBuildSdkInt() >= 14) {
                this.text1.setAllCaps(itemNotNull);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
    this.text1.setChecked(checked);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change is never handled.
        return false;
    }
}

/*
 * Binds one checkbox row of a multiple-select sheet to a MultipleSelectItemViewModel. The row's
 * text and checked state come from the model, and its tint comes from two fixed colors.
 * setViewModel and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the instance lock and updates only what the set bits
 * cover. Bit 0x1 means a new model has been set, and bit 0x2 means a full refresh.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.dialog.action_sheet.MultipleSelectBottomSheet;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;

public class ItemActionsSheetMultipleSelectBindingImpl extends ItemActionsSheetMultipleSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemActionsSheetMultipleSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds one entry, and it is the root view itself, which is the checkbox passed to
     * the superclass as itemCheckbox.
     */
    private ItemActionsSheetMultipleSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[0]
            );
        // The tag is cleared once mapBindings has located the checkbox, so the view no longer
        // carries the layout tag.
        this.itemCheckbox.setTag(null);
        setRootTag(root);
        // The all-ones value that mDirtyFlags starts with is replaced here by 0x2, so the first
        // pass does a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending 0x1 bit is dropped, but 0x2 already
                // passes every check in executeBindings.
                mDirtyFlags = 0x2L;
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
     * Only id 379 is handled; any other id returns false. A value that is not a
     * MultipleSelectItemViewModel fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (379 == variableId) {
            setViewModel((MultipleSelectBottomSheet.MultipleSelectItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the field and bit 0x1 are updated here; the checkbox itself changes on the next
     * executeBindings pass.
     */
    public void setViewModel(@Nullable MultipleSelectBottomSheet.MultipleSelectItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together under the lock. A setter that runs during the
            // view updates below sets fresh bits and gets another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelText = null;
        boolean viewModelIsSelected = false;
        MultipleSelectBottomSheet.MultipleSelectItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the checkbox shows null text and is unchecked, because the
                // defaults above are kept.
                if (viewModel != null) {
                    viewModelText = viewModel.getText();
                    viewModelIsSelected = viewModel.isSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.itemCheckbox, viewModelText);
            CompoundButtonBindingAdapter.setChecked(this.itemCheckbox, viewModelIsSelected);
        }
        // Only a full refresh reapplies the tint. For example, setViewModel alone leaves 0x1, and
        // 0x1 & 0x2 is 0, so the text and checked state update but the tint is not touched.
        if ((dirtyFlags & 0x2L) != 0) {
                BindingAdapters.setTintCheckBox(this.itemCheckbox, CR.white, CR.accent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

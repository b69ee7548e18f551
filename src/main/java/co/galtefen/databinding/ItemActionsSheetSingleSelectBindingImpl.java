/*
 * Binds one text row of a single-select sheet to a SingleSelectItemViewModel. The model supplies
 * the row's text, its state-list background and its text colors, built from the root view's
 * context. setViewModel and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings takes and clears the bits under the instance lock and, when either bit is set,
 * reapplies all three values.
 */
package co.galtefen.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.dialog.action_sheet.SingleSelectBottomSheet;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemActionsSheetSingleSelectBindingImpl extends ItemActionsSheetSingleSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemActionsSheetSingleSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * The single mapped entry is the root view, which is the AbsTextView exposed as itemTextView.
     */
    private ItemActionsSheetSingleSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AbsTextView) bindings[0]
            );
        // The tag is cleared once mapBindings has located the view.
        this.itemTextView.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x2, so the first pass binds from scratch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is harmless here, because both 0x1 and 0x2 fall under
                // the 0x3 mask that executeBindings tests.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 379 is accepted. Any other id returns false and leaves the model unchanged.
        if (379 == variableId) {
            setViewModel((SingleSelectBottomSheet.SingleSelectItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies listeners of property 379 before asking for the rebind.
     */
    public void setViewModel(@Nullable SingleSelectBottomSheet.SingleSelectItemViewModel ViewModel) {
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
            // The flags are read and reset as one step under the lock. Changes made during this
            // pass set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleSelectBottomSheet.SingleSelectItemViewModel viewModel = mViewModel;
        String viewModelText = null;
        StateListDrawable viewModelBg = null;
        ColorStateList viewModelFontColor = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // The background and colors are built from the root view's context on each pass,
                // so they follow that context's resources.
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.getBg(Root.Context)
                    viewModelBg = viewModel.getBg(getRoot().getContext());
                    // read viewModel.getFontColor(Root.Context)
                    viewModelFontColor = viewModel.getFontColor(getRoot().getContext());
                }
        }
        // This one check covers both a new model (0x1) and a full refresh (0x2). Text, background
        // and text color are always updated together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.itemTextView, viewModelText);
            BindingAdapters.setBackgroundStateList(this.itemTextView, viewModelBg);
            this.itemTextView.setTextColor(viewModelFontColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

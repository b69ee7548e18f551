/*
 * Implements the range-sheet binding as the parent of two included bindings and two stub proxies.
 * Static tables tell mapBindings where each included layout and each id-bearing view goes in a
 * nine-slot array, and the constructor casts those slots into the fields. Invalidation, pending
 * checks, the lifecycle owner and executeBindings all cascade into the title and action-button
 * children, and into stub bindings once they are inflated. The dirty bits mark this binding as
 * pending but do not select any work in executeBindings.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.BR;
import co.galtefen.R;

import com.google.android.material.slider.RangeSlider;

public class SheetFilterRangeBindingImpl extends SheetFilterRangeBinding {

    // region

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: 0 is the root, 1 the container, 2 and 3 the included title and action
        // buttons, and 4 to 8 the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 0 (the root) includes the action buttons into slot 3, and slot 1 (the container)
        // includes the title into slot 2.
        sIncludes.setIncludes(0, new String[]{"sheet_filter_action_buttons"}, new int[]{3}, new int[]{R.layout.sheet_filter_action_buttons});
        sIncludes.setIncludes(1, new String[]{"sheet_filter_title"}, new int[]{2}, new int[]{R.layout.sheet_filter_title});
        // These views are found by resource id, and each id maps to its slot in the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.filters_container, 5);
        sViewsWithIds.put(R.id.edit_text_stub_min, 6);
        sViewsWithIds.put(R.id.edit_text_stub_max, 7);
        sViewsWithIds.put(R.id.slider, 8);
    }

    // endregion

    private long mDirtyFlags = -1;

    // methods

    public SheetFilterRangeBindingImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SheetFilterRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two cases in onFieldChange, one for each child
        // binding.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[1]
                , new ViewStubProxy((ViewStub) bindings[7])
                , new ViewStubProxy((ViewStub) bindings[6])
                , (LinearLayout) bindings[5]
                , (FrameLayout) bindings[0]
                , (ScrollView) bindings[4]
                , (SheetFilterActionButtonsBinding) bindings[3]
                , (SheetFilterTitleBinding) bindings[2]
                , (RangeSlider) bindings[8]
        );

        this.container.setTag(null);

        // Makes this binding the parent of whatever layout each stub inflates later.
        this.editTextStubMax.setContainingBinding(this);
        this.editTextStubMin.setContainingBinding(this);

        this.root.setTag(null);

        // Links each child to this parent, so the children's rebind requests are routed through
        // this binding.
        setContainedBinding(this.sheetFilterActionButtons);
        setContainedBinding(this.sheetFilterTitle);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full invalidation; 0x1 and 0x2 record changes in the action buttons
            // and the title.
            mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full rebind also reaches their views.
        this.sheetFilterTitle.invalidateAll();
        this.sheetFilterActionButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole sheet, even when this
        // binding's own flags are zero.
        if (this.sheetFilterTitle.hasPendingBindings()) {
            return true;
        }
        if (this.sheetFilterActionButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so every id is reported as accepted while nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so that both children use this sheet's lifecycle.
        this.sheetFilterTitle.setLifecycleOwner(lifecycleOwner);
        this.sheetFilterActionButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the action-button child and field 1 the title child; any other id reports no
        // change.
        switch (localFieldId) {
            case 0: {
                return onChangeSheetFilterActionButtons((SheetFilterActionButtonsBinding) object, fieldId);
            }
            case 1: {
                return onChangeSheetFilterTitle((SheetFilterTitleBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSheetFilterActionButtons(SheetFilterActionButtonsBinding SheetFilterActionButtons, int fieldId) {
        // Only a change of all properties (BR._all) marks this binding dirty; a change of a single
        // property returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSheetFilterTitle(SheetFilterTitleBinding SheetFilterTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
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
        // Both children run on every pass, whichever bits were set, with the title before the
        // buttons.
        executeBindingsOn(sheetFilterTitle);
        executeBindingsOn(sheetFilterActionButtons);
        // A stub not yet inflated has no binding, so it is skipped until it is inflated.
        if (editTextStubMax.getBinding() != null) {
            executeBindingsOn(editTextStubMax.getBinding());
        }
        if (editTextStubMin.getBinding() != null) {
            executeBindingsOn(editTextStubMin.getBinding());
        }
    }
}

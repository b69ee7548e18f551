/*
 * Binds the dots indicator, whose single CheckBox root follows three values. Each setter stores
 * its value, sets its dirty bit, notifies by property id and requests a rebind. executeBindings
 * clears the bits and sets the checked state when isChecked or invalidation is flagged. It
 * reapplies the tint pair when either tint or invalidation is flagged. The constructor's
 * invalidateAll makes the first pass apply both updates.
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

import co.galtefen.alsma.presentation.other.BindingAdapters;

public class ItemCarouselDotsIndicatorBindingImpl extends ItemCarouselDotsIndicatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCarouselDotsIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view from root, the CheckBox at index 0. It handles no includes
        // or id-only views because both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCarouselDotsIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[0]
            );
        this.checkBox.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the CheckBox picks up the initial field values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because both masks, 0xa and 0xd, include it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean l = true;
        // Each id is the one its setter passes to notifyPropertyChanged. An unknown id returns
        // false. A null value throws on unboxing.
        if (71 == variableId) {
            setDefaultTint((int) variable);
        }
        else if (157 == variableId) {
            setIsChecked((boolean) variable);
        }
        else if (301 == variableId) {
            setSelectedTint((int) variable);
        }
        else {
            l = false;
        }
        return l;
    }

    @Override
    public void setDefaultTint(int DefaultTint) {
        this.mDefaultTint = DefaultTint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setIsChecked(boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setSelectedTint(int SelectedTint) {
        this.mSelectedTint = SelectedTint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(301);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int defaultTint = mDefaultTint;
        boolean isChecked = mIsChecked;
        int selectedTint = mSelectedTint;
        // 0xa is isChecked 0x2 plus invalidation 0x8. For example, setIsChecked(true) alone sets
        // 0x2, so setChecked runs and the tint call under mask 0xd is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // 0xd is default tint 0x1, selected tint 0x4 and invalidation 0x8. Both tints are
            // passed together, so changing either one reapplies the pair.
            BindingAdapters.setTintCheckBox(this.checkBox, defaultTint, selectedTint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): defaultTint
        flag 1 (0x2L): isChecked
        flag 2 (0x4L): selectedTint
        flag 3 (0x8L): null
    flag mapping end*/
}

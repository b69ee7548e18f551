/*
 * Binds the color picker dialog layout: the constructor resolves the layout's views into a
 * nine-slot array, passes them to the parent binding, and then marks everything stale.
 * invalidateAll sets the single dirty bit 0x1 and requests a rebind. executeBindings later takes a
 * snapshot of that bit and clears it under the object's lock, and when the bit was set it writes
 * the save label onto saveButton. No variables or observable fields are tracked, so setVariable
 * stores nothing and onFieldChange reports no change.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;

public class DialogColorPickerBindingImpl extends DialogColorPickerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array from mapBindings. Slots 0 and 1 (root frame
        // and save button) are not listed here; those views are found by their binding tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.saturation_value_picker, 2);
        sViewsWithIds.put(R.id.result_color_view, 3);
        sViewsWithIds.put(R.id.hue_picker, 4);
        sViewsWithIds.put(R.id.opacity_picker, 5);
        sViewsWithIds.put(R.id.recent_colors_layout, 6);
        sViewsWithIds.put(R.id.text_color_field, 7);
        sViewsWithIds.put(R.id.clear_button, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public DialogColorPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root frame at 0, the save button at 1, and the seven id-mapped views at
        // 2 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogColorPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is watched. Each cast follows a slot number
        // from sViewsWithIds, so clear_button in slot 8 becomes the first view argument.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.color.HuePicker) bindings[4]
            , (co.galtefen.alsma.presentation.view.color.OpacityPicker) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (co.galtefen.alsma.presentation.view.color.RoundColorView) bindings[3]
            , (co.galtefen.alsma.presentation.view.color.SatValPicker) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[7]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tags mapBindings used to locate the two views that have no id entry.
        this.rootFrame.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that guards every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
        // Reading and resetting inside one lock means a flag set by invalidateAll during this pass
        // is not wiped out; it only schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The label is a constant, so it is written only on a full invalidation.
            BindingAdapters.setText(this.saveButton, SR.save_text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Applies dark or light mode colors to the options sheet's root and three text views, and fills
 * those text views with strings from SR. setDarkModeEnable stores the flag, sets bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings recolors when either bit is set
 * but sets the texts only on 0x2. The strings are therefore written on the first pass and after
 * later full refreshes, not on every mode change.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;

public class SheetOptionsBindingImpl extends SheetOptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views located by id get fixed slots 4 to 8 of the nine-slot bindings array; slots 0 to 3
        // hold the root and the three text views, which are located by their binding tags.
        sViewsWithIds.put(R.id.move_to_sg, 4);
        sViewsWithIds.put(R.id.image_move_to_shipping, 5);
        sViewsWithIds.put(R.id.remove_from_order, 6);
        sViewsWithIds.put(R.id.image_remove_order, 7);
        sViewsWithIds.put(R.id.cancel, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.DefaultFontTextView mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.DefaultFontTextView mboundView2;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.DefaultFontTextView mboundView3;

    public SheetOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SheetOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 8 as cancel, 5 and 7 as the move and remove images, and 4 and 6 as the move
        // and remove rows. This matches the parameter order of SheetOptionsBinding and the id
        // slots set up above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Views 0 to 3 have no id, so this class keeps them as private fields and clears their
        // binding tags.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and requests the first pass, which both
        // colors the views and fills the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 64 is accepted, the id that setDarkModeEnable reports to notifyPropertyChanged.
        // A null fails when unboxed to boolean, and a value of another type fails the cast.
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter racing with this pass leaves its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        int backgroundColor = 0;
        int mboundView1TextColor = 0;
        int mboundView2TextColor = 0;
        int mboundView3TextColor = 0;

        // Example: after the constructor only 0x2 is set and darkModeEnable is false by default,
        // so the root gets R.color.white and each text view
        // R.color.sheet_options_text_color_light_mode. A later setDarkModeEnable(true) sets 0x1,
        // and the next pass switches all four views to the dark resources.
        if ((dirtyFlags & 0x3L) != 0) {
            if (darkModeEnable) {
                dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L;
            }
            else {
                dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L;
            }
            backgroundColor = getColorFromResource(mboundView0, darkModeEnable ? R.color.form_fields_color_dark : R.color.white);
            mboundView3TextColor = darkModeEnable ? getColorFromResource(mboundView3, R.color.sheet_options_text_color_dark_mode) : getColorFromResource(mboundView3, R.color.sheet_options_text_color_light_mode);
            mboundView2TextColor = darkModeEnable ? getColorFromResource(mboundView2, R.color.sheet_options_text_color_dark_mode) : getColorFromResource(mboundView2, R.color.sheet_options_text_color_light_mode);
            mboundView1TextColor = darkModeEnable ? getColorFromResource(mboundView1, R.color.sheet_options_text_color_dark_mode) : getColorFromResource(mboundView1, R.color.sheet_options_text_color_light_mode);
        }
        // Uses the same 0x3 mask as the block above, so the zero color defaults are never applied.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTintBg(this.mboundView0, backgroundColor);
            BindingAdapters.setTextColor(this.mboundView1, mboundView1TextColor);
            BindingAdapters.setTextColor(this.mboundView2, mboundView2TextColor);
            BindingAdapters.setTextColor(this.mboundView3, mboundView3TextColor);
        }
        // Full refresh only: a dark-mode change alone (0x1) fails this test and leaves the texts
        // as they were.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setText(mboundView1, SR.move_to_shipping_group);
            BindingAdapters.setText(mboundView2, SR.remove_from_order);
            BindingAdapters.setText(mboundView3, SR.cancel_text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): darkModeEnable
        flag 1 (0x2L): null
    flag mapping end*/
}

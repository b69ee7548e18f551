/*
 * Binds one boolean, darkModeEnable, to the colors of a date-editing form row: a background tint
 * on rootLayout and a text color on text2. setDarkModeEnable stores the value, sets a dirty bit
 * and requests a rebind. executeBindings then takes a snapshot of the bits, resolves both colors
 * from resources and passes them to BindingAdapters. The constructor calls invalidateAll, so the
 * colors are applied once even if setDarkModeEnable is never called.
 */
package co.galtefen.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;

public class FormViewEditDateBindingImpl extends FormViewEditDateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // number_picker_layout has no expression of its own, so it is found by id and stored at
        // index 2 of the bindings array, which the constructor casts to LinearLayout.
        sViewsWithIds.put(R.id.number_picker_layout, 2);
    }

    /**
     * Bit 0x1 means darkModeEnable changed and 0x2 means everything must be rebound. The starting
     * value of all ones is replaced by 0x2 as soon as the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public FormViewEditDateBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: 0 is the root layout, 1 the text view and 2 the number picker
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FormViewEditDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.text2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field is assigned rather than ORed, which drops any single-variable bit,
                // because 0x2 already covers every binding.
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
        // 64 is the id this layout uses for darkModeEnable. Any other id returns false, so the
        // caller can tell the variable does not belong here. The value for 64 must be a non-null
        // Boolean for the cast to unbox.
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDarkModeEnable(boolean DarkModeEnable) {
        // The field is written before the flag, so a pass that sees the flag also reads the new
        // value.
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered here, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter running during binding
        // marks work for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        int darkModeEnableViewContextGetResourcesGetColorRCDrawableFormFieldsColorDarkViewContextGetResourcesGetColorRCDrawableFormFieldsColor = 0;
        int textDarkModeColorTextDarkModeColorText2GetColorIntRCColorText_dark_mode_colorTextLightModeColor = 0;

        // Runs when darkModeEnable changed or a full rebind is due. With true, rootLayout gets
        // form_fields_color_dark and text2 gets text_dark_mode_color; with false, they get
        // form_fields_color and text_light_mode_color.
        if ((dirtyFlags & 0x3L) != 0) {
            if(darkModeEnable) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        darkModeEnableViewContextGetResourcesGetColorRCDrawableFormFieldsColorDarkViewContextGetResourcesGetColorRCDrawableFormFieldsColor = getColorFromResource(rootLayout, (darkModeEnable) ? (R.color.form_fields_color_dark) : (R.color.form_fields_color));
        textDarkModeColorTextDarkModeColorText2GetColorIntRCColorText_dark_mode_colorTextLightModeColor = getColorFromResource(text2, (darkModeEnable) ? (R.color.text_dark_mode_color) : (R.color.text_light_mode_color));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setTintBg(this.rootLayout, darkModeEnableViewContextGetResourcesGetColorRCDrawableFormFieldsColorDarkViewContextGetResourcesGetColorRCDrawableFormFieldsColor);
            BindingAdapters.setTextColor(this.text2, textDarkModeColorTextDarkModeColorText2GetColorIntRCColorText_dark_mode_colorTextLightModeColor);
        }
    }
}

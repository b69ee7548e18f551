/*
 * Applies the darkModeEnable variable to the title-and-date form row by choosing dark or light
 * color resources for the title, the content text, three separators and the title background.
 * setDarkModeEnable stores the value, sets dirty bit 0x1 under the object lock and requests a
 * rebind. executeBindings takes and clears the bits and, when 0x1 or the invalidate-all bit 0x2 is
 * set, resolves six colors and writes them to the views. The constructor collects the views into
 * an 11-slot array and calls invalidateAll, so the colors are always applied on the first pass.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;

public class FormViewTitleDateBindingImpl extends FormViewTitleDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four views are located by id and take slots 7 to 10; slots 0 to 6 hold the views whose
        // tags are reset in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.mandatory, 8);
        sViewsWithIds.put(R.id.content_container, 9);
        sViewsWithIds.put(R.id.clear, 10);
    }

    public FormViewTitleDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 11 covers slots 0 to 10 exactly; an id mapped to a higher slot would
        // fall outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * clear takes slot 10, contentContainer 9, icon 7 and mandatory 8, while the rest run from
     * rootLayout at 0 to editSeparator at 6. A cast to the wrong view type throws
     * ClassCastException at creation.
     */
    private FormViewTitleDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout) bindings[9]
            , (android.view.View) bindings[6]
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            , (co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.ContentTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Only the seven views collected by slot have their tags cleared; icon, mandatory,
        // contentContainer and clear keep theirs.
        this.editSeparator.setTag(null);
        this.middleSeparator.setTag(null);
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        this.title.setTag(null);
        this.titleLayout.setTag(null);
        this.topSeparator.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first executeBindings passes the 0x3 check even if
        // setDarkModeEnable is never called, giving the light colors because mDarkModeEnable
        // defaults to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing also drops a pending 0x1; that bit adds nothing,
                // because 0x2 alone triggers the same color pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 64: darkModeEnable
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Repeating the current value still sets 0x1 and reapplies all six colors;
     * notifyPropertyChanged(64) reports the change to property listeners before the rebind
     * request.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so a setDarkModeEnable call during this
        // pass leaves 0x1 for the next pass rather than being cleared by it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        // The zero defaults reach no view: they are replaced inside the 0x3 block, and the writes
        // below run under the same 0x3 check.
        int tmpEditSeparatorDarkModeEnableColorDividerDarkColorDividerLight = 0;
        int tmpTopSeparatorDarkModeEnableColorDividerDarkColorDividerLight = 0;
        int tmpTextDarkModeEnableColorTextDarkModeColorColorTextLightModeColor = 0;
        int tmpTitleDarkModeEnableColorLabelDarkModeColorColorLabelLightModeColor = 0;
        int tmpTitleLayoutDarkModeEnableColorFormFieldsColorDarkColorWhite = 0;
        int tmpMiddleSeparatorDarkModeEnableColorDividerDarkColorDividerLight = 0;
        // Mask 0x3 covers both bits, 0x1 after setDarkModeEnable and 0x2 after invalidateAll; with
        // flags 0 nothing is resolved or written. In light mode the title background takes white,
        // not form_fields_color.
        if ((dirtyFlags & 0x3L) != 0) {
                if((dirtyFlags & 0x3L) != 0) {
                    if(darkModeEnable) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read darkModeEnable ? @color/divider_dark : @color/divider_light
                tmpEditSeparatorDarkModeEnableColorDividerDarkColorDividerLight = ((darkModeEnable) ? (getColorFromResource(editSeparator, R.color.divider_dark)) : (getColorFromResource(editSeparator, R.color.divider_light)));
                // read darkModeEnable ? @color/divider_dark : @color/divider_light
                tmpTopSeparatorDarkModeEnableColorDividerDarkColorDividerLight = ((darkModeEnable) ? (getColorFromResource(topSeparator, R.color.divider_dark)) : (getColorFromResource(topSeparator, R.color.divider_light)));
                // read darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
                tmpTextDarkModeEnableColorTextDarkModeColorColorTextLightModeColor = ((darkModeEnable) ? (getColorFromResource(text, R.color.text_dark_mode_color)) : (getColorFromResource(text, R.color.text_light_mode_color)));
                // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
                tmpTitleDarkModeEnableColorLabelDarkModeColorColorLabelLightModeColor = ((darkModeEnable) ? (getColorFromResource(title, R.color.label_dark_mode_color)) : (getColorFromResource(title, R.color.label_light_mode_color)));
                // read darkModeEnable ? @color/form_fields_color_dark : @color/white
                tmpTitleLayoutDarkModeEnableColorFormFieldsColorDarkColorWhite = ((darkModeEnable) ? (getColorFromResource(titleLayout, R.color.form_fields_color_dark)) : (getColorFromResource(titleLayout, R.color.white)));
                // read darkModeEnable ? @color/divider_dark : @color/divider_light
                tmpMiddleSeparatorDarkModeEnableColorDividerDarkColorDividerLight = ((darkModeEnable) ? (getColorFromResource(middleSeparator, R.color.divider_dark)) : (getColorFromResource(middleSeparator, R.color.divider_light)));
        }
        // The three separators and titleLayout get a background tint, while text and title get a
        // text color; this is the only place these views are recolored.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTintBg(this.editSeparator, tmpEditSeparatorDarkModeEnableColorDividerDarkColorDividerLight);
            BindingAdapters.setTintBg(this.middleSeparator, tmpMiddleSeparatorDarkModeEnableColorDividerDarkColorDividerLight);
            BindingAdapters.setTextColor(this.text, tmpTextDarkModeEnableColorTextDarkModeColorColorTextLightModeColor);
            BindingAdapters.setTextColor(this.title, tmpTitleDarkModeEnableColorLabelDarkModeColorColorLabelLightModeColor);
            BindingAdapters.setTintBg(this.titleLayout, tmpTitleLayoutDarkModeEnableColorFormFieldsColorDarkColorWhite);
            BindingAdapters.setTintBg(this.topSeparator, tmpTopSeparatorDarkModeEnableColorDividerDarkColorDividerLight);
        }
    }
    // dirty flag: 0x1 darkModeEnable, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

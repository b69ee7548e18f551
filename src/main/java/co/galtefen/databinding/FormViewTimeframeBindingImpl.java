/*
 * Applies two boolean variables, darkModeEnable and isNotAtView, to a timeframe form row whose
 * views are collected once when the binding is created. Setting either variable stores it, sets
 * its dirty bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings later
 * takes and clears those bits and reapplies only the groups whose bits are set. darkModeEnable
 * picks dark or light color resources for text, divider tints and the title background.
 * isNotAtView switches divider visibility, vertical alignment, margins, padding and title height.
 * The constructor calls invalidateAll, so the first pass applies both groups.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;

public class FormViewTimeframeBindingImpl extends FormViewTimeframeBinding {

    /**
     * Null: this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view located by id to its slot in the bindings array. Ids take slots 9 to 14,
        // inside the 15 slots allocated in the public constructor, and slots 0 to 8 hold the other
        // bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.from_container, 9);
        sViewsWithIds.put(R.id.from_image, 10);
        sViewsWithIds.put(R.id.dash, 11);
        sViewsWithIds.put(R.id.to_container, 12);
        sViewsWithIds.put(R.id.to_image, 13);
        sViewsWithIds.put(R.id.title_datetime_layout, 14);
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout mboundView0;
    /**
     * Divider at slot 1. It is tinted with the divider color for the current mode and is VISIBLE
     * only while isNotAtView is true, GONE otherwise.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Second divider at slot 6, handled exactly like mboundView1.
     */
    @NonNull
    private final android.view.View mboundView6;

    /**
     * mapBindings walks root once and fills a 15-slot array with the bound views; the private
     * constructor then casts each slot to its view type.
     */
    public FormViewTimeframeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view at that slot, so a type mismatch throws ClassCastException
     * while the binding is being created. Slot 0 holds mboundView0, the container that gets
     * padding in executeBindings.
     */
    private FormViewTimeframeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[10]
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[13]
            );
        // Views collected by slot have their tags reset to null; the views located by id through
        // sViewsWithIds are left untouched.
        this.image.setTag(null);
        this.mandatory.setTag(null);
        // mboundView0, mboundView1 and mboundView6 are not passed to super and live only in these
        // private fields.
        this.mboundView0 = (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.timeFrameLabelFrom.setTag(null);
        this.timeFrameLabelTo.setTag(null);
        this.title.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4 and schedules the first pass. Colors and
        // layout are therefore applied once even if neither setter is ever called, using false for
        // both variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 meets both masks checked in executeBindings, 0x5 and 0x6, so every group
                // reruns. Assigning rather than ORing drops any pending 0x1 and 0x2 bits, which
                // 0x4 already covers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from any setter or invalidateAll call until executeBindings takes and zeroes
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than the two listed below return false and change nothing. For a matching id,
        // a null or non-Boolean value throws while unboxing instead of returning false.
        boolean variableSet = true;
        // 64: darkModeEnable, 181: isNotAtView
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (181 == variableId) {
            setIsNotAtView((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 even when the value is unchanged, so the color group reruns;
     * notifyPropertyChanged(64) informs property listeners before the rebind is requested.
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
    /**
     * Same pattern with bit 0x2 and property id 181; on its own this triggers only the layout
     * group, not the colors.
     */
    @Override
    public void setIsNotAtView(boolean IsNotAtView) {
        this.mIsNotAtView = IsNotAtView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    /**
     * Always false: the binding observes no fields, since the local field count passed to super is
     * 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so a setter running during this pass
        // leaves its bit for the next pass instead of having it cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once here; every value below is computed from these locals.
        boolean darkModeEnable = mDarkModeEnable;
        boolean isNotAtView = mIsNotAtView;
        // The zero defaults never reach a view: each group computes and writes its values under
        // the same mask, so a skipped group writes nothing.
        int tmpMboundView1DarkModeEnableColorDividerDarkColorDividerLight = 0;
        int tmpTimeFrameLabelToDarkModeEnableColorTextDarkModeColorColorTextLightModeColor = 0;
        int tmpTimeFrameLabelFromDarkModeEnableColorTextDarkModeColorColorTextLightModeColor = 0;
        int tmpTitleDarkModeEnableColorLabelDarkModeColorColorLabelLightModeColor = 0;
        int tmpMboundView6DarkModeEnableColorDividerDarkColorDividerLight = 0;
        int tmpTitleLayoutDarkModeEnableColorFormFieldsColorDarkColorFormFieldsColor = 0;
        int boolNotIsNotAtViewViewGONEViewVISIBLE = 0;
        float dimenFormLayoutAtEditTopPaddingIsNo = 0f;
        float dimenFormLayoutAtEditTopPaddingIsNo1 = 0f;
        float dimenFormViewDistanceBetweenElementsIsNot = 0f;
        float dimenFormViewEditTitleHeightDimenFormsTi = 0f;
        float dimenFormLayoutAtEditTopPaddingIsNo2 = 0f;
        boolean boolNotIsNotAtView = false;
        // The color group mask 0x5 is 0x1 | 0x4. After only setIsNotAtView the flags are 0x2, and
        // 0x2 & 0x5 is 0, so no color resources are looked up.
        if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                    if(darkModeEnable) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }


                // read darkModeEnable ? @color/divider_dark : @color/divider_light
                tmpMboundView1DarkModeEnableColorDividerDarkColorDividerLight = ((darkModeEnable) ? (getColorFromResource(mboundView1, R.color.divider_dark)) : (getColorFromResource(mboundView1, R.color.divider_light)));
                // read darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
                tmpTimeFrameLabelToDarkModeEnableColorTextDarkModeColorColorTextLightModeColor = ((darkModeEnable) ? (getColorFromResource(timeFrameLabelTo, R.color.text_dark_mode_color)) : (getColorFromResource(timeFrameLabelTo, R.color.text_light_mode_color)));
                // read darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
                tmpTimeFrameLabelFromDarkModeEnableColorTextDarkModeColorColorTextLightModeColor = ((darkModeEnable) ? (getColorFromResource(timeFrameLabelFrom, R.color.text_dark_mode_color)) : (getColorFromResource(timeFrameLabelFrom, R.color.text_light_mode_color)));
                // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
                tmpTitleDarkModeEnableColorLabelDarkModeColorColorLabelLightModeColor = ((darkModeEnable) ? (getColorFromResource(title, R.color.label_dark_mode_color)) : (getColorFromResource(title, R.color.label_light_mode_color)));
                // read darkModeEnable ? @color/divider_dark : @color/divider_light
                tmpMboundView6DarkModeEnableColorDividerDarkColorDividerLight = ((darkModeEnable) ? (getColorFromResource(mboundView6, R.color.divider_dark)) : (getColorFromResource(mboundView6, R.color.divider_light)));
                // read darkModeEnable ? @color/form_fields_color_dark : @color/form_fields_color
                tmpTitleLayoutDarkModeEnableColorFormFieldsColorDarkColorFormFieldsColor = ((darkModeEnable) ? (getColorFromResource(titleLayout, R.color.form_fields_color_dark)) : (getColorFromResource(titleLayout, R.color.form_fields_color)));
        }
        // The layout group mask 0x6 is 0x2 | 0x4. After only setDarkModeEnable the flags are 0x1,
        // and 0x1 & 0x6 is 0, so sizes and alignment stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                    if(isNotAtView) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read isNotAtView ? View.VISIBLE : View.GONE
                boolNotIsNotAtViewViewGONEViewVISIBLE = ((isNotAtView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isNotAtView ? @dimen/form_layout_at_edit_top_padding : 0f
                dimenFormLayoutAtEditTopPaddingIsNo = ((isNotAtView) ? (image.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding)) : (0f));
                // read isNotAtView ? @dimen/form_layout_at_edit_top_padding : 0f
                dimenFormLayoutAtEditTopPaddingIsNo1 = ((isNotAtView) ? (title.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding)) : (0f));
                // read isNotAtView ? 0f : @dimen/form_view_distance_between_elements
                dimenFormViewDistanceBetweenElementsIsNot = ((isNotAtView) ? (0f) : (mboundView0.getResources().getDimension(R.dimen.form_view_distance_between_elements)));
                // read isNotAtView ? @dimen/form_view_edit_title_height : @dimen/forms_title_bar_height
                dimenFormViewEditTitleHeightDimenFormsTi = ((isNotAtView) ? (titleLayout.getResources().getDimension(R.dimen.form_view_edit_title_height)) : (titleLayout.getResources().getDimension(R.dimen.forms_title_bar_height)));
                // read isNotAtView ? @dimen/form_layout_at_edit_top_padding : 0f
                dimenFormLayoutAtEditTopPaddingIsNo2 = ((isNotAtView) ? (mandatory.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding)) : (0f));
                // read !(isNotAtView)
                boolNotIsNotAtView = !(isNotAtView);
          }
        // Dividers and titleLayout get a background tint, while the two time labels and title get
        // a text color; titleLayout uses form_fields_color in light mode.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setTintBg(this.mboundView1, tmpMboundView1DarkModeEnableColorDividerDarkColorDividerLight);
            BindingAdapters.setTintBg(this.mboundView6, tmpMboundView6DarkModeEnableColorDividerDarkColorDividerLight);
            BindingAdapters.setTextColor(this.timeFrameLabelFrom, tmpTimeFrameLabelFromDarkModeEnableColorTextDarkModeColorColorTextLightModeColor);
            BindingAdapters.setTextColor(this.timeFrameLabelTo, tmpTimeFrameLabelToDarkModeEnableColorTextDarkModeColorColorTextLightModeColor);
            BindingAdapters.setTextColor(this.title, tmpTitleDarkModeEnableColorLabelDarkModeColorColorLabelLightModeColor);
            BindingAdapters.setTintBg(this.titleLayout, tmpTitleLayoutDarkModeEnableColorFormFieldsColorDarkColorFormFieldsColor);
        }
        // When isNotAtView is true, image, mandatory and title align to the parent top with
        // form_layout_at_edit_top_padding as top margin, the dividers are VISIBLE, titleLayout
        // takes form_view_edit_title_height and mboundView0 has zero vertical padding. When it is
        // false, those three views center vertically with zero margin, the dividers are GONE, the
        // height is forms_title_bar_height and mboundView0 gets
        // form_view_distance_between_elements as top and bottom padding. All sizes are pixel
        // values from getDimension.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setCenterVertical(this.image, boolNotIsNotAtView);
            BindingAdapters.alignParentTop(this.image, isNotAtView);
            BindingAdapters.setMarginTop(this.image, dimenFormLayoutAtEditTopPaddingIsNo);
            BindingAdapters.setCenterVertical(this.mandatory, boolNotIsNotAtView);
            BindingAdapters.alignParentTop(this.mandatory, isNotAtView);
            BindingAdapters.setMarginTop(this.mandatory, dimenFormLayoutAtEditTopPaddingIsNo2);
            BindingAdapters.setPaddingTop(this.mboundView0, dimenFormViewDistanceBetweenElementsIsNot);
            BindingAdapters.setPaddingBottom(this.mboundView0, dimenFormViewDistanceBetweenElementsIsNot);
            this.mboundView1.setVisibility(boolNotIsNotAtViewViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(boolNotIsNotAtViewViewGONEViewVISIBLE);
            BindingAdapters.setMarginTop(this.title, dimenFormLayoutAtEditTopPaddingIsNo1);
            BindingAdapters.setCenterVertical(this.title, boolNotIsNotAtView);
            BindingAdapters.alignParentTop(this.title, isNotAtView);
            BindingAdapters.setHeight(this.titleLayout, dimenFormViewEditTitleHeightDimenFormsTi);
        }
    }
    // dirty flag: 0x1 darkModeEnable, 0x2 isNotAtView, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

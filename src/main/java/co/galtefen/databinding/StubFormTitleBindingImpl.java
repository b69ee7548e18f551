/*
 * Binds seven values to a form title row: the title text and colour, the background tint, whether
 * the icon and the mandatory marker are shown, the icon spacing, and the row's height and top
 * padding. Setters store a value, OR a bit into mDirtyFlags under the lock, notify observers and
 * request a rebind. executeBindings snapshots and clears the bits, derives only the values whose
 * bits are set and applies them. The top padding depends on two values, and one branch sets an
 * extra local bit that decides whether the default padding is read first.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class StubFormTitleBindingImpl extends StubFormTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public StubFormTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers four views. Index 0 is cast to the StyleableLinearLayout, 1 to the
        // AbsImageView, 2 to the AbsTextView and 3 to the LabelTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StubFormTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[0]
            );
        this.image.setTag(null);
        this.mandatory.setTag(null);
        this.title.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is the invalidate-all bit. It is in every mask in executeBindings, so
                // assigning it alone schedules every view.
                mDirtyFlags = 0x80L;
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
        // Returns false, changing nothing, for an unbound id. Every id except 145 and 348 casts to
        // primitive boolean, so passing null for those throws NullPointerException.
        boolean variableSet = true;
        if (158 == variableId) {
            setIsClearVertPadding((boolean) variable);
        }
        else if (145 == variableId) {
            setIconLabelSpace((co.galtefen.alsma.data.model.SynergyDimension) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (167 == variableId) {
            setIsHideIcon((boolean) variable);
        }
        else if (175 == variableId) {
            setIsMandatory((boolean) variable);
        }
        else if (181 == variableId) {
            setIsNotAtView((boolean) variable);
        }
        else if (348 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setter bits are 0x1 clear padding, 0x2 icon spacing, 0x4 dark mode, 0x8 hide icon, 0x10
     * mandatory, 0x20 not-at-view and 0x40 title.
     */
    @Override
    public void setIsClearVertPadding(boolean IsClearVertPadding) {
        this.mIsClearVertPadding = IsClearVertPadding;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public void setIconLabelSpace(@Nullable co.galtefen.alsma.data.model.SynergyDimension IconLabelSpace) {
        this.mIconLabelSpace = IconLabelSpace;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setIsHideIcon(boolean IsHideIcon) {
        this.mIsHideIcon = IsHideIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public void setIsMandatory(boolean IsMandatory) {
        this.mIsMandatory = IsMandatory;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    @Override
    public void setIsNotAtView(boolean IsNotAtView) {
        this.mIsNotAtView = IsNotAtView;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen under the lock, so a setter running during this pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isClearVertPadding = mIsClearVertPadding;
        co.galtefen.alsma.data.model.SynergyDimension iconLabelSpace = mIconLabelSpace;
        boolean darkModeEnable = mDarkModeEnable;
        boolean isHideIcon = mIsHideIcon;
        boolean isMandatory = mIsMandatory;
        boolean isNotAtView = mIsNotAtView;
        java.lang.String title = mTitle;
        int isHideIconViewGONEViewVISIBLE = 0;
        int isMandatoryViewVISIBLEViewGONE = 0;
        int titleLayoutFormFieldsColor = 0;
        int titleTitleDarkMode = 0;
        float titleLayoutHeight = 0;
        float titleLayoutPaddingTop = 0;
        float titleLayoutResourcesGetDimensionFormLayoutDefaultTopPadding = 0;

        // Dark mode drives two colours from the same branch: the layout's tint and the title's
        // text colour.
        if ((dirtyFlags & 0x84L) != 0) {
            if((dirtyFlags & 0x84L) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }


                // read darkModeEnable ? @color/form_fields_color_dark : @color/form_fields_color
                titleLayoutFormFieldsColor = ((darkModeEnable) ? (getColorFromResource(titleLayout, R.color.form_fields_color_dark)) : (getColorFromResource(titleLayout, R.color.form_fields_color)));


                // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
                titleTitleDarkMode = ((darkModeEnable) ? (getColorFromResource(this.title, R.color.label_dark_mode_color)) : (getColorFromResource(this.title, R.color.label_light_mode_color)));
        }
        if ((dirtyFlags & 0x88L) != 0) {
            if((dirtyFlags & 0x88L) != 0) {
                if(isHideIcon) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read isHideIcon ? View.GONE : View.VISIBLE
                isHideIconViewGONEViewVISIBLE = ((isHideIcon) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x90L) != 0) {
            if((dirtyFlags & 0x90L) != 0) {
                if(isMandatory) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read isMandatory ? View.VISIBLE : View.GONE
                isMandatoryViewVISIBLEViewGONE = ((isMandatory) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0xa1 covers clear padding, not-at-view and invalidate-all, which are the inputs of
        // the top padding. When isNotAtView is false, this block sets local bit 0x400, which lets
        // the block after it read the default padding. When isNotAtView is true, that read is
        // skipped.
        if ((dirtyFlags & 0xa1L) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                if (isNotAtView) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xa0L) != 0) {
                dirtyFlags |= isNotAtView ? 0x2000L : 0x1000L;
            }
            // The height uses mask 0xa0 only, because clear padding has no effect on it. -2.0F is
            // the WRAP_CONTENT value of ViewGroup.LayoutParams.
            if ((dirtyFlags & 0xa0L) != 0) {

                        // read isNotAtView ? @dimen/form_view_edit_title_height : wrap_content
                        titleLayoutHeight = ((isNotAtView) ? (titleLayout.getResources().getDimension(R.dimen.form_view_edit_title_height)) : (-2.0F));
            }
        }
        // No setter or invalidateAll sets 0x400, so this block runs only after the 0xa1 block
        // above and must stay below it. For example, isNotAtView false with isClearVertPadding
        // true gives 0.0F. With isClearVertPadding false, it reads form_layout_default_top_padding
        // instead.
        if ((dirtyFlags & 0x400L) != 0) {
            if ((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= isClearVertPadding ? 0x20000L : 0x10000L;
            }

                // read isClearVertPadding ? 0 : @dimen/form_layout_default_top_padding
                titleLayoutResourcesGetDimensionFormLayoutDefaultTopPadding = ((isClearVertPadding) ? (0.0F) : (titleLayout.getResources().getDimension(R.dimen.form_layout_default_top_padding)));
        }
        // With isNotAtView true, the edit padding is used and isClearVertPadding has no effect.
        // Otherwise the default computed just above is used.
        if ((dirtyFlags & 0xa1L) != 0) {

                // read isNotAtView ? @dimen/form_layout_at_edit_top_padding : default top padding
                titleLayoutPaddingTop = ((isNotAtView) ? (titleLayout.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding)) : (titleLayoutResourcesGetDimensionFormLayoutDefaultTopPadding));
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.image.setVisibility(isHideIconViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setIconLabelSpaceDimension(this.image, iconLabelSpace);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.mandatory.setVisibility(isMandatoryViewVISIBLEViewGONE);
        }
        // Both colours share mask 0x84, so the tint and the text colour always change together.
        if ((dirtyFlags & 0x84L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.title, titleTitleDarkMode);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.titleLayout, titleLayoutFormFieldsColor);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The title string is applied unchanged, null included.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Height and padding are applied under separate masks. A change to isClearVertPadding
            // alone (0x1) rewrites the padding but leaves the height untouched.
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.titleLayout, titleLayoutHeight);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingTop(this.titleLayout, titleLayoutPaddingTop);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field ever reports a change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

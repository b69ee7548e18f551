/*
 * Binds six values to a form's left label row: the title text and colour, whether the title, the
 * image and the mandatory marker are shown, and the image spacing. Each setter stores its value,
 * ORs its own bit into mDirtyFlags under the object lock, notifies observers and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. invalidateAll sets bit 0x40, which every mask in executeBindings includes, so the pass
 * the constructor schedules writes every view.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class StubFormLeftLabelBindingImpl extends StubFormLeftLabelBinding {

    /**
     * Both stay null because the layout has no included layouts and no views found by id alone, so
     * mapBindings collects only the four bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public StubFormLeftLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views. The private constructor casts index 0 to the
        // StyleableLinearLayout, 1 to the AbsImageView, 2 to the AbsTextView and 3 to the
        // LabelTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StubFormLeftLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // The view tags are cleared once mapBindings has used them, and setRootTag marks the root
        // with this binding. invalidateAll comes last, so the first pass runs only after every
        // view field is assigned.
        this.leftLabelLayout.setTag(null);
        this.leftLabelTitle.setTag(null);
        this.leftLabelTitleImage.setTag(null);
        this.mandatoryLeftLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Bit 0x40 is in every mask of
                // executeBindings, so it covers any per-variable bits already pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x40 from invalidateAll, means the views lag behind the
            // stored values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id and returns false, changing nothing, for an id this layout
        // does not bind. Ids 64 and 167 unbox to primitive boolean, so a null there throws
        // NullPointerException. Ids 170 and 175 take a Boolean and accept null.
        boolean variableSet = true;
        if (145 == variableId) {
            setIconLabelSpace((co.galtefen.alsma.data.model.SynergyDimension) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (170 == variableId) {
            setIsIconWithoutTitle((java.lang.Boolean) variable);
        }
        else if (348 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (167 == variableId) {
            setIsHideIcon((boolean) variable);
        }
        else if (175 == variableId) {
            setIsMandatory((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter stores its field, ORs its bit under the lock, notifies observers of its id and
     * requests a rebind. The bits are 0x1 icon spacing, 0x2 dark mode, 0x4 icon without title, 0x8
     * title, 0x10 hide icon and 0x20 mandatory.
     */
    @Override
    public void setIconLabelSpace(@Nullable co.galtefen.alsma.data.model.SynergyDimension IconLabelSpace) {
        this.mIconLabelSpace = IconLabelSpace;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setIsIconWithoutTitle(@Nullable java.lang.Boolean IsIconWithoutTitle) {
        this.mIsIconWithoutTitle = IsIconWithoutTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    @Override
    public void setIsHideIcon(boolean IsHideIcon) {
        this.mIsHideIcon = IsHideIcon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public void setIsMandatory(@Nullable java.lang.Boolean IsMandatory) {
        this.mIsMandatory = IsMandatory;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    /**
     * mDirtyFlags is copied and zeroed inside the lock, so a setter that runs during this pass
     * sets a fresh bit for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.SynergyDimension iconLabelSpace = mIconLabelSpace;
        boolean darkModeEnable = mDarkModeEnable;
        java.lang.Boolean isIconWithoutTitle = mIsIconWithoutTitle;
        java.lang.String title = mTitle;
        boolean isHideIcon = mIsHideIcon;
        java.lang.Boolean isMandatory = mIsMandatory;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsIconWithoutTitle = false;
        int darkModeEnableLeftLabelTitleColor = 0;
        int isIconWithoutTitleViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsHideIconViewGONEViewVISIBLE = 0;
        int isMandatoryViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsMandatory = false;

        // Mask 0x42 matches the dark mode bit or invalidate-all. For example, a lone
        // setDarkModeEnable(true) leaves dirtyFlags at 0x2. That matches 0x42 but not 0x44, 0x48,
        // 0x50, 0x60 or 0x41, so only the title colour is recomputed and reapplied.
        if ((dirtyFlags & 0x42L) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                if (darkModeEnable) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
                darkModeEnableLeftLabelTitleColor = ((darkModeEnable) ? (getColorFromResource(leftLabelTitle, R.color.label_dark_mode_color)) : (getColorFromResource(leftLabelTitle, R.color.label_light_mode_color)));
        }
        if ((dirtyFlags & 0x44L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isIconWithoutTitle)
                androidxDatabindingViewDataBindingSafeUnboxIsIconWithoutTitle = androidx.databinding.ViewDataBinding.safeUnbox(isIconWithoutTitle);
            if ((dirtyFlags & 0x44L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxIsIconWithoutTitle) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isIconWithoutTitle) ? View.GONE : View.VISIBLE
                isIconWithoutTitleViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsIconWithoutTitle) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x50L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if (isHideIcon) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isHideIcon) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsHideIconViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(isHideIcon)) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x60L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isMandatory)
                androidxDatabindingViewDataBindingSafeUnboxIsMandatory = androidx.databinding.ViewDataBinding.safeUnbox(isMandatory);
            if ((dirtyFlags & 0x60L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxIsMandatory) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isMandatory) ? View.VISIBLE : View.GONE
                isMandatoryViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsMandatory) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // The apply step uses the same 0x42 mask as the block that resolves the colour, so it
            // never applies the default 0.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.leftLabelTitle, darkModeEnableLeftLabelTitleColor);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The title text is not derived above. Mask 0x48 passes the raw string, null included,
            // to the TextView adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftLabelTitle, title);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.leftLabelTitle.setVisibility(isIconWithoutTitleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.leftLabelTitleImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsHideIconViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // iconLabelSpace is passed as it is, null included, whenever bit 0x1 or 0x40 is set.
            co.galtefen.alsma.presentation.other.BindingAdapters.setIconLabelSpaceDimension(this.leftLabelTitleImage, iconLabelSpace);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.mandatoryLeftLabel.setVisibility(isMandatoryViewVISIBLEViewGONE);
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

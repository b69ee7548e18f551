/*
 * Binds a form row that shows a text value with optional title, label, edit-text, password and QR
 * stubs, a hint icon, a composer button and a copy button. Six setters each store a value, set one
 * bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and,
 * for each dirty group, computes colors, visibilities and layout weights and pushes them onto the
 * views. Dark mode and the not-at-view flag are forwarded to stub bindings only once those stubs
 * are inflated. Each inflated stub binding is then executed at the end of the pass.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

/**
 * Concrete binding for FormViewTextBinding: bound values reach the views only from
 * executeBindings, while the constructor just wires views and stubs.
 */
public class FormViewTextBindingImpl extends FormViewTextBinding {

    /**
     * Stays null, so mapBindings resolves no included layouts for this row.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each ViewStub id to its slot in the bindings array built by mapBindings; the
        // constructor reads the stubs back from slots 2, 5, 8, 9 and 13 and wraps each one in a
        // ViewStubProxy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_stub, 2);
        sViewsWithIds.put(R.id.left_label_stub, 5);
        sViewsWithIds.put(R.id.edit_text_stub, 8);
        sViewsWithIds.put(R.id.edit_text_pass_stub, 9);
        sViewsWithIds.put(R.id.qr_image_view_stub, 13);
    }
    /**
     * Bit set of pending work: 0x1 value-copy flag, 0x2 dark mode, 0x4 hint visibility, 0x8
     * not-at-view, 0x10 composer visibility, 0x20 copy listener and 0x40 full invalidation.
     * Starting at -1 marks everything dirty until invalidateAll in the constructor replaces it
     * with 0x40; after construction it changes only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Scans root into a 14-slot array (indexes 0 to 13) and hands it to the private constructor,
     * which casts each slot to the view type the superclass expects.
     */
    public FormViewTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are cast purely by index, so if a view moves to a different slot the cast fails or the
     * wrong view is bound.
     */
    private FormViewTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (android.widget.ImageView) bindings[11]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            , (co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.ContentTextView) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (android.view.View) bindings[1]
            , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            );
        // Clears the tags mapBindings used to locate these views, leaving each view's tag free
        // once it is bound.
        this.bottomSeparator.setTag(null);
        this.bottomestSeparator.setTag(null);
        this.composerBtn.setTag(null);
        // Links each stub proxy to this binding so the binding created when a stub inflates is
        // attached here; only after inflation can executeBindings forward variables to it.
        this.editTextPassStub.setContainingBinding(this);
        this.editTextStub.setContainingBinding(this);
        this.hintIconBtn.setTag(null);
        this.leftLabelStub.setContainingBinding(this);
        this.qrImageViewStub.setContainingBinding(this);
        this.rootContainer.setTag(null);
        this.text.setTag(null);
        this.titleStub.setContainingBinding(this);
        this.topSeparator.setTag(null);
        this.underTitleContainer.setTag(null);
        this.valueCopyBtn.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x40 overlaps every group mask used in executeBindings (0x41, 0x42, 0x44, 0x48, 0x50,
        // 0x60 and 0x40 itself), so the next pass recomputes and applies every value. Plain
        // assignment replaces any single-variable bits already pending, since the full pass covers
        // them.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own flags; pending work inside inflated stub bindings is not
        // consulted here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the matching typed setter, and a wrong object type fails on
        // the cast. Passing null for id 64 or 181 fails when unboxing to boolean. Unknown ids
        // leave state untouched and return false, so callers can tell that the variable is not
        // part of this layout.
        boolean variableSet = true;
        if (187 == variableId) {
            setIsValueCopyBtn((Boolean) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((Boolean) variable);
        }
        else if (168 == variableId) {
            setIsHintBtnVisible((Boolean) variable);
        }
        else if (181 == variableId) {
            setIsNotAtView((Boolean) variable);
        }
        else if (160 == variableId) {
            setIsComposerBtnVisible((Boolean) variable);
        }
        else if (248 == variableId) {
            setOnCopyClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsValueCopyBtn(@Nullable Boolean IsValueCopyBtn) {
        this.mIsValueCopyBtn = IsValueCopyBtn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(187);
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
    public void setIsHintBtnVisible(@Nullable Boolean IsHintBtnVisible) {
        // Bit 0x4 makes the next pass recompute the hint icon's weight and visibility.
        this.mIsHintBtnVisible = IsHintBtnVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    @Override
    public void setIsNotAtView(boolean IsNotAtView) {
        // Bit 0x8 affects only the title stub, which receives the value once it is inflated.
        this.mIsNotAtView = IsNotAtView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setIsComposerBtnVisible(@Nullable Boolean IsComposerBtnVisible) {
        // Bit 0x10 makes the next pass recompute the composer button's weight and visibility
        // together with the container's weight sum.
        this.mIsComposerBtnVisible = IsComposerBtnVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    @Override
    public void setOnCopyClick(@Nullable android.view.View.OnClickListener OnCopyClick) {
        // Bit 0x20 reattaches this listener to the copy button on the next pass; a null listener
        // clears the click handler.
        this.mOnCopyClick = OnCopyClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so a setter that runs during this pass
        // sets fresh bits that trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once into a local, so every view in this pass gets values from the same
        // read.
        java.lang.Boolean isValueCopyBtn = mIsValueCopyBtn;
        boolean darkModeEnable = mDarkModeEnable;
        java.lang.Boolean isHintBtnVisible = mIsHintBtnVisible;
        boolean isNotAtView = mIsNotAtView;
        java.lang.Boolean isComposerBtnVisible = mIsComposerBtnVisible;
        android.view.View.OnClickListener onCopyClick = mOnCopyClick;
        // Defaults stay zero when a group is clean; they are never applied, because each apply
        // block below uses the same mask as the block that computes its values.
        int isValueCopyBtnViewGONEViewVISIBLE = 0;
        int topSeparatorColor = 0;
        int bottomestSeparatorColor = 0;
        int bottomSeparatorColor = 0;
        int textColor = 0;
        int composerBtnColor = 0;
        float hintIconBtnIsHintBtnVisibleViewWeight0 = 0f;
        int isHintBtnVisibleViewVISIBLEViewGONE = 0;
        float composerBtnWeight = 0f;
        float weightSum = 0f;
        int composerBtnVisibility = 0;
        // Runs on a value-copy change or a full invalidation. safeUnbox turns a null Boolean into
        // false, so an unset flag hides the button: null gives View.GONE and Boolean.TRUE gives
        // View.VISIBLE.
        if ((dirtyFlags & 0x41L) != 0) {
            // read isValueCopyBtn
            boolean isValueCopyBtnUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isValueCopyBtn);
            if((dirtyFlags & 0x41L) != 0) {
                if(isValueCopyBtnUnboxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read isValueCopyBtn ? View.VISIBLE : View.GONE
            isValueCopyBtnViewGONEViewVISIBLE = ((isValueCopyBtnUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // In dark mode each separator gets divider_dark and the composer icon gets white;
        // otherwise they get divider_light and black. The text color comes from
        // text_dark_mode_color or text_light_mode_color by the same flag.
        if ((dirtyFlags & 0x42L) != 0) {
                if ((dirtyFlags & 0x42L) != 0) {
                    if(darkModeEnable) {
                            dirtyFlags |= 0x400L | 0x40000L | 0x100000L | 0x1000000L | 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L | 0x20000L | 0x80000L | 0x800000L | 0x8000000L;
                    }
                }

                // read DarkModeEnable ? topSeparator.getColor(co.galtefen.R.color.divider_dark) : topSeparator.getColor(co.galtefen.R.color.divider_light)
                topSeparatorColor = ((darkModeEnable) ? (getColorFromResource(topSeparator, R.color.divider_dark)) : (getColorFromResource(topSeparator, R.color.divider_light)));

                // read DarkModeEnable ? bottomestSeparator.getColor(co.galtefen.R.color.divider_dark) : bottomestSeparator.getColor(co.galtefen.R.color.divider_light)
                bottomestSeparatorColor = ((darkModeEnable) ? (getColorFromResource(bottomestSeparator, R.color.divider_dark)) : (getColorFromResource(bottomestSeparator, R.color.divider_light)));

                // read DarkModeEnable ? bottomSeparator.getColor(co.galtefen.R.color.divider_dark) : bottomSeparator.getColor(co.galtefen.R.color.divider_light)
                bottomSeparatorColor = ((darkModeEnable) ? (getColorFromResource(bottomSeparator, R.color.divider_dark)) : (getColorFromResource(bottomSeparator, R.color.divider_light)));

                // read DarkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
                textColor = getColorFromResource(text, ((darkModeEnable) ? (R.color.text_dark_mode_color) : (R.color.text_light_mode_color)));

                // read DarkModeEnable ? composerBtn.getColor(co.galtefen.R.color.white) : composerBtn.getColor(co.galtefen.R.color.black)
                composerBtnColor = ((darkModeEnable) ? (getColorFromResource(composerBtn, R.color.white)) : (getColorFromResource(composerBtn, R.color.black)));
        }
        // A null or false hint flag gives weight 0 and GONE, and true gives weight 0.1 and
        // VISIBLE, so the icon's weight is nonzero only while it is shown.
        if ((dirtyFlags & 0x44L) != 0) {
            // read isHintBtnVisible
            boolean isHintBtnVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isHintBtnVisible);
            if((dirtyFlags & 0x44L) != 0) {
                if(isHintBtnVisibleUnboxed) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                }
            }

            // read isHintBtnVisible ? 0.1f : 0f
            hintIconBtnIsHintBtnVisibleViewWeight0 = ((isHintBtnVisibleUnboxed) ? (0.1f) : (0f));

            // read isHintBtnVisible ? View.VISIBLE : View.GONE
            isHintBtnVisibleViewVISIBLEViewGONE = ((isHintBtnVisibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // One flag drives three values together: true gives weightSum 1, button weight 0.1 and
        // VISIBLE, while false or null gives 0, 0 and GONE.
        if ((dirtyFlags & 0x50L) != 0) {
            // read isComposerBtnVisible
            boolean isComposerBtnVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isComposerBtnVisible);
            if((dirtyFlags & 0x50L) != 0) {
                if(isComposerBtnVisibleUnboxed) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }

            // read isComposerBtnVisible ? 1f : 0f
            weightSum = ((isComposerBtnVisibleUnboxed) ? (1f) : (0f));

            // read isComposerBtnVisible ? 0.1f : 0f
            composerBtnWeight = ((isComposerBtnVisibleUnboxed) ? (0.1f) : (0f));

            // read isComposerBtnVisible ? View.VISIBLE : View.GONE
            composerBtnVisibility = ((isComposerBtnVisibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies the dark-mode results to the separators, the composer icon and the text. Stubs
        // not yet inflated are skipped, so this pass does not set the flag on them.
        if ((dirtyFlags & 0x42L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bottomSeparator, bottomSeparatorColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bottomestSeparator, bottomestSeparatorColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.composerBtn, composerBtnColor);
            if (this.editTextPassStub.isInflated()) {
                this.editTextPassStub.getBinding().setVariable(64, darkModeEnable);
            }
            if (this.editTextStub.isInflated()) {
                this.editTextStub.getBinding().setVariable(64, darkModeEnable);
            }
            if (this.leftLabelStub.isInflated()) {
                this.leftLabelStub.getBinding().setVariable(64, darkModeEnable);
            }
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.text, textColor);
            if (this.titleStub.isInflated()) {
                this.titleStub.getBinding().setVariable(64, darkModeEnable);
            }
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.topSeparator, topSeparatorColor);
        }
        // Composer weight, visibility and the container weight sum are applied together so they
        // always come from the same flag value.
        if ((dirtyFlags & 0x50L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setWeight(this.composerBtn, composerBtnWeight);
            this.composerBtn.setVisibility(composerBtnVisibility);
            co.galtefen.alsma.presentation.other.BindingAdapters.setWeightSum(this.underTitleContainer, weightSum);
        }
        // The hint weight and visibility computed above are applied as a pair.
        if ((dirtyFlags & 0x44L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setWeight(this.hintIconBtn, hintIconBtnIsHintBtnVisibleViewWeight0);
            this.hintIconBtn.setVisibility(isHintBtnVisibleViewVISIBLEViewGONE);
        }
        // On bit 0x8 or 0x40 the not-at-view flag goes only to the title stub, under variable id
        // 181.
        if ((dirtyFlags & 0x48L) != 0) {
            if (this.titleStub.isInflated()) {
                this.titleStub.getBinding().setVariable(181, isNotAtView);
            }
        }
        // Set only on a full invalidation, because the copy label is a fixed string and no setter
        // changes it.
        if ((dirtyFlags & 0x40L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.valueCopyBtn, co.galtefen.alsma.presentation.resources.SR.copy_message);
        }
        // The listener is reattached on its own change or on a full invalidation; bit 0x20 alone
        // does not touch the button's visibility or text.
        if ((dirtyFlags & 0x60L) != 0) {
            this.valueCopyBtn.setOnClickListener(onCopyClick);
        }
        // Uses the visibility from the value-copy block, which is GONE when the flag is null or
        // false.
        if ((dirtyFlags & 0x41L) != 0) {
            this.valueCopyBtn.setVisibility(isValueCopyBtnViewGONEViewVISIBLE);
        }
        // Runs the pending bindings of every inflated stub, including the QR stub, which gets no
        // variables from here, so stub views update in the same pass as the parent.
        if (editTextPassStub.getBinding() != null) {
            executeBindingsOn(editTextPassStub.getBinding());
        }
        if (editTextStub.getBinding() != null) {
            executeBindingsOn(editTextStub.getBinding());
        }
        if (leftLabelStub.getBinding() != null) {
            executeBindingsOn(leftLabelStub.getBinding());
        }
        if (qrImageViewStub.getBinding() != null) {
            executeBindingsOn(qrImageViewStub.getBinding());
        }
        if (titleStub.getBinding() != null) {
            executeBindingsOn(titleStub.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

/*
 * Fills the card's title, value and value label, and the colour of the last two, from a view model
 * it observes through slot 0. Each property notification becomes one dirty bit (0x2 title, 0x4
 * colour, 0x8 value, 0x10 value label), and executeBindings re-reads only the getters whose bits
 * are set and writes only the matching views. Bit 0x1 (a new or wholly changed model) and 0x20 (a
 * full pass) are in every mask, so either refreshes all four values. Setters and callbacks only
 * mark bits and request a rebind; all view writes happen later in one pass.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemWizardCardBindingImpl extends ItemWizardCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the animation view is placed by id, into slot 4; the card and the three texts are
        // found through their binding tags.
        sViewsWithIds.put(R.id.step_image_view, 4);
    }

    public ItemWizardCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemWizardCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count used by setViewModel. Slot order: 0 card, 4
        // animation, 1 title, 2 value, 3 value label.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            );
        // Clears the tags used to locate these views; stepImageView, placed by id, is not touched,
        // and nothing in executeBindings writes to it.
        this.card.setTag(null);
        this.titleTextView.setTag(null);
        this.valueTextView.setTag(null);
        this.valueTypeTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every check of executeBindings, so this one bit reruns all four reads
                // and writes.
                mDirtyFlags = 0x20L;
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
        // Only id 379 belongs to this layout; any other id returns false and leaves the binding
        // unchanged.
        if (379 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.wizard.cards.ItemWizardCarouselCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.galtefen.alsma.presentation.wizard.cards.ItemWizardCarouselCardViewModel ViewModel) {
        // Moves slot 0's listener to the new model so onFieldChange reports only its changes; null
        // just drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((co.galtefen.alsma.presentation.wizard.cards.ItemWizardCarouselCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(co.galtefen.alsma.presentation.wizard.cards.ItemWizardCarouselCardViewModel ViewModel, int fieldId) {
        // Id 0 means any property may have changed, so bit 0x1 reruns all four getters. Each other
        // id marks one value: 353 the title (0x2), 342 the text colour (0x4), 374 the value (0x8),
        // 373 the value label (0x10); an unknown id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 353) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 342) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 374) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so changes arriving during this pass stay
            // queued for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTextColor = 0;
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelValueText = null;
        co.galtefen.alsma.presentation.wizard.cards.ItemWizardCarouselCardViewModel viewModel = mViewModel;
        java.lang.String viewModelValueLabelText = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // A null model leaves the texts null and the colour 0, and these defaults are
                // still written to the views.
                if (viewModel != null) {
                    // read viewModel.valueLabelText
                    viewModelValueLabelText = viewModel.getValueLabelText();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.valueText
                    viewModelValueText = viewModel.getValueText();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelTitleText);
        }
        // Example: property 342 alone sets 0x4; only the 0x25 check matches, so both colour calls
        // run and no text is rewritten.
        if ((dirtyFlags & 0x25L) != 0) {
            // One colour serves both the value and its label.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.valueTextView, viewModelTextColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.valueTypeTextView, viewModelTextColor);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTextView, viewModelValueText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTypeTextView, viewModelValueLabelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.titleText
        flag 2 (0x4L): viewModel.textColor
        flag 3 (0x8L): viewModel.valueText
        flag 4 (0x10L): viewModel.valueLabelText
        flag 5 (0x20L): null
    flag mapping end*/
}

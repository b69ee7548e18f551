/*
 * Drives the price range screen from a view model and an outline provider. Setters and change
 * callbacks OR bits into mDirtyFlags. executeBindings takes and clears those bits under the lock,
 * calls only the view model getters whose bits are set, then pushes the results into text views,
 * click listeners, the nested search field binding and the value image outline. The nested binding
 * is invalidated, checked for pending work, given the lifecycle owner and executed together with
 * this one. Bit 0x80 means invalidate everything and is part of every mask.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.CircleOutlineProvider;
import co.galtefen.alsma.presentation.wizard.priceRange.WizardPriceRangeViewModel;

public class WizardPriceRangeBindingImpl extends WizardPriceRangeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots; the root in slot 0 includes wizard_edit_search_field, and that layout's
        // binding goes in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"wizard_edit_search_field"},
            new int[] {6},
            new int[] { R.layout.wizard_edit_search_field});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views found by id are listed, in slots 7 to 11; slots 1 to 5 hold the other views
        // the constructor casts from the array.
        sViewsWithIds.put(R.id.title_view, 7);
        sViewsWithIds.put(R.id.min_image, 8);
        sViewsWithIds.put(R.id.vertical_line, 9);
        sViewsWithIds.put(R.id.average_value_label, 10);
        sViewsWithIds.put(R.id.max_image, 11);
    }
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout mboundView0;

    public WizardPriceRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WizardPriceRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 observes the search field binding and slot 1 the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.databinding.WizardEditSearchFieldBinding) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.VerticalDottedLineView) bindings[9]
            );
        // Tags are cleared on every view that executeBindings writes to, and on the root.
        this.averageValueView.setTag(null);
        this.buttonView.setTag(null);
        this.maxTextView.setTag(null);
        this.mboundView0 = (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minTextView.setTag(null);
        // Registers the nested binding so its changes reach onFieldChange through slot 0.
        setContainedBinding(this.searchField);
        this.valueImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x80, so the next pass rereads all view
                // model values and reapplies the outline.
                mDirtyFlags = 0x80L;
        }
        // The nested binding is invalidated too, so it refreshes on the same pass.
        searchField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here even when this binding's own
        // flags are clear.
        if (searchField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 43 selects the outline and 379 the view model, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false and stores nothing.
        if (43 == variableId) {
            setCircleOutline((co.galtefen.alsma.presentation.view.CircleOutlineProvider) variable);
        }
        else if (379 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.wizard.priceRange.WizardPriceRangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCircleOutline(@Nullable CircleOutlineProvider CircleOutline) {
        this.mCircleOutline = CircleOutline;
        synchronized(this) {
            // Bit 0x4 appears only in mask 0x84, so a new outline reapplies the outline without
            // calling any view model getter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WizardPriceRangeViewModel ViewModel) {
        // Points local field 1 at the new model, so its later property changes arrive in
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every view model mask, so replacing the model rereads all of its
            // values and listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the nested binding observes with the same lifecycle.
        this.searchField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or the constructor; returning true
        // asks for a rebind, and false drops the change.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchField((co.galtefen.databinding.WizardEditSearchFieldBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((co.galtefen.alsma.presentation.wizard.priceRange.WizardPriceRangeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchField(co.galtefen.databinding.WizardEditSearchFieldBinding SearchField, int fieldId) {
        // Field id 0 means the whole search field binding changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(co.galtefen.alsma.presentation.wizard.priceRange.WizardPriceRangeViewModel ViewModel, int fieldId) {
        // A whole-object change sets 0x2, so every value the model feeds is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Each property id sets its own bit: 386 sets 0x8 for zipCode, 226 sets 0x10 for minValue,
        // 22 sets 0x20 for averageValue and 219 sets 0x40 for maxValue, matching the flag mapping
        // below.
        if (fieldId == 386) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 226) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 219) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other property id is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMaxValue = null;
        co.galtefen.alsma.presentation.view.CircleOutlineProvider circleOutline = mCircleOutline;
        java.lang.String viewModelMinValue = null;
        co.galtefen.alsma.presentation.wizard.priceRange.WizardPriceRangeViewModel viewModel = mViewModel;
        java.lang.String viewModelZipCode = null;
        android.view.View.OnClickListener viewModelOnSearchClick = null;
        java.lang.String viewModelAverageValue = null;
        android.view.View.OnClickListener viewModelOnButtonClick = null;

        // 0xfa is the union of the view model masks (0x2, 0x8, 0x10, 0x20, 0x40, 0x80), so a
        // change to the outline alone, 0x4, skips every getter call.
        if ((dirtyFlags & 0xfaL) != 0) {


            // Listeners are reread only for a new model or a full invalidation; no single property
            // bit is in 0x82.
            if ((dirtyFlags & 0x82L) != 0) {
                    // With a null model every value stays null, and the views below receive null
                    // text and null listeners.
                    if (viewModel != null) {
                        // read viewModel.onSearchClick
                        viewModelOnSearchClick = viewModel.getOnSearchClick();
                        // read viewModel.onButtonClick
                        viewModelOnButtonClick = viewModel.getOnButtonClick();
                    }
            }
            // For example, when only averageValue changes the flags are 0x20: 0x20 & 0xa2 is
            // nonzero so this getter runs, while 0x20 & 0xc2 is 0 and maxValue is not read.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.averageValue
                        viewModelAverageValue = viewModel.getAverageValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maxValue
                        viewModelMaxValue = viewModel.getMaxValue();
                    }
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minValue
                        viewModelMinValue = viewModel.getMinValue();
                    }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.zipCode
                        viewModelZipCode = viewModel.getZipCode();
                    }
            }
        }
        // Each view is written under the same mask its value was read under, so no view receives a
        // value the read step skipped.
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.averageValueView, viewModelAverageValue);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.buttonView.setOnClickListener(viewModelOnButtonClick);
            // The search click listener is handed to the nested binding, which applies it when it
            // executes below.
            this.searchField.setOnClick(viewModelOnSearchClick);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxTextView, viewModelMaxValue);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minTextView, viewModelMinValue);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            this.searchField.setText(viewModelZipCode);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Applies the outline provider to the value image through the project's adapter, only
            // for a new outline or a full invalidation.
            co.galtefen.alsma.presentation.other.BindingAdapters.setOutlineProvider(this.valueImage, circleOutline);
        }
        // Runs the nested binding last, after its text and click listener have been set above.
        executeBindingsOn(searchField);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): circleOutline
        flag 3 (0x8L): viewModel.zipCode
        flag 4 (0x10L): viewModel.minValue
        flag 5 (0x20L): viewModel.averageValue
        flag 6 (0x40L): viewModel.maxValue
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}

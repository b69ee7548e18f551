/*
 * Implements the choose-location binding. Three observed fields are the included bindings (toolbar
 * 0, searchBar 1, confirmLocation 2), and five variables each own one dirty bit, with 0x100 as the
 * catch-all. executeBindings turns the two Boolean flags into visibilities, applies the outline
 * provider to the marker, passes the address text to the search bar and the zip code to the
 * toolbar title, and then runs the three included bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each pass through to all three.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class WizardStepChooseLocationBindingImpl extends WizardStepChooseLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has 11 slots. The root (index 0) includes the confirm overlay in slot 7, and
        // the toolbar holder (index 1) includes the search bar in slot 5 and the toolbar in slot
        // 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"wizard_confirm_location_overlay"},
            new int[] {7},
            new int[] {R.layout.wizard_confirm_location_overlay});
        sIncludes.setIncludes(1, 
            new String[] {"wizard_search_address_text_view", "wizard_confirm_location_toolbar"},
            new int[] {5, 6},
            new int[] {R.layout.wizard_search_address_text_view, R.layout.wizard_confirm_location_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id in slots 8 to 10. The marker, search list and submit
        // container in slots 2 to 4 are found by their binding tags instead.
        sViewsWithIds.put(R.id.map_view, 8);
        sViewsWithIds.put(R.id.submit_btn, 9);
        sViewsWithIds.put(R.id.confirm_location_overlay, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WizardStepChooseLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WizardStepChooseLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order. For example, slot 10 is
        // confirmLocationOverlay and slot 1 is toolbarHolder.
        super(bindingComponent, root, 3
            , (co.galtefen.databinding.WizardConfirmLocationOverlayBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.gms.maps.MapView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.databinding.WizardSearchAddressTextViewBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (co.galtefen.databinding.WizardConfirmLocationToolbarBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            );
        setContainedBinding(this.confirmLocation);
        // The tags on the views mapped by tag are cleared once they have been captured in fields.
        this.markerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.searchBar);
        this.searchList.setTag(null);
        this.submitBtnContainer.setTag(null);
        setContainedBinding(this.toolbar);
        this.toolbarHolder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the catch-all bit 0x100. Every mask in executeBindings includes it, so a
                // full invalidation reapplies all five values.
                mDirtyFlags = 0x100L;
        }
        searchBar.invalidateAll();
        toolbar.invalidateAll();
        confirmLocation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending state is reported if this binding or any of its three children has dirty flags.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (confirmLocation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 310, 135, 12, 386 and 44 match the notifyPropertyChanged calls in the setters;
        // any other id returns false.
        if (310 == variableId) {
            setShowSubmitButton((Boolean) variable);
        }
        else if (135 == variableId) {
            setHideSearch((Boolean) variable);
        }
        else if (12 == variableId) {
            setAddressText((String) variable);
        }
        else if (386 == variableId) {
            setZipCode((String) variable);
        }
        else if (44 == variableId) {
            setCircleOutlineProvider((co.galtefen.alsma.presentation.view.CircleOutlineProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowSubmitButton(@Nullable Boolean ShowSubmitButton) {
        this.mShowSubmitButton = ShowSubmitButton;
        synchronized(this) {
            // Bits per setter: 0x8 show-submit, 0x10 hide-search, 0x20 address, 0x40 zip code,
            // 0x80 outline provider.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(310);
        super.requestRebind();
    }
    @Override
    public void setHideSearch(@Nullable Boolean HideSearch) {
        this.mHideSearch = HideSearch;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public void setAddressText(@Nullable String AddressText) {
        this.mAddressText = AddressText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setZipCode(@Nullable String ZipCode) {
        this.mZipCode = ZipCode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(386);
        super.requestRebind();
    }
    @Override
    public void setCircleOutlineProvider(@Nullable co.galtefen.alsma.presentation.view.CircleOutlineProvider CircleOutlineProvider) {
        this.mCircleOutlineProvider = CircleOutlineProvider;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        confirmLocation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids follow the order given for the included bindings: 0 toolbar, 1
        // searchBar, 2 confirmLocation.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((co.galtefen.databinding.WizardConfirmLocationToolbarBinding) object, fieldId);
            case 1 :
                return onChangeSearchBar((co.galtefen.databinding.WizardSearchAddressTextViewBinding) object, fieldId);
            case 2 :
                return onChangeConfirmLocation((co.galtefen.databinding.WizardConfirmLocationOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(co.galtefen.databinding.WizardConfirmLocationToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The child-change bits 0x1, 0x2 and 0x4 appear in no executeBindings
                        // mask. They only make hasPendingBindings true, and the children rebind
                        // themselves through executeBindingsOn.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSearchBar(co.galtefen.databinding.WizardSearchAddressTextViewBinding SearchBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeConfirmLocation(co.galtefen.databinding.WizardConfirmLocationOverlayBinding ConfirmLocation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showSubmitButton = mShowSubmitButton;
        java.lang.Boolean hideSearch = mHideSearch;
        java.lang.String addressText = mAddressText;
        java.lang.String zipCode = mZipCode;
        co.galtefen.alsma.presentation.view.CircleOutlineProvider circleOutlineProvider = mCircleOutlineProvider;
        // These defaults are only used inside branches guarded by the same masks that compute
        // them, so a zero is never applied as a visibility.
        int showSubmitButtonViewVISIBLEViewGONE = 0;
        boolean hideSearchBoolean = false;
        int hideSearchViewGONEViewVISIBLE = 0;
        boolean showSubmitButtonBoolean = false;

        // The mask 0x108 is show-submit 0x8 plus the catch-all 0x100. A value of TRUE gives
        // VISIBLE. A value of null unboxes to false and gives GONE.
        if ((dirtyFlags & 0x108L) != 0) {

                // read ShowSubmitButton

                showSubmitButtonBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showSubmitButton);

                // read View.VISIBLE : View.GONE
                showSubmitButtonViewVISIBLEViewGONE = ((showSubmitButtonBoolean) ?  (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The mapping is inverted here: TRUE gives GONE, and FALSE or null gives VISIBLE for the
        // search list.
        if ((dirtyFlags & 0x110L) != 0) {

                // read HideSearch

                hideSearchBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hideSearch);

                // read ViewGONE : View.VISIBLE
                hideSearchViewGONEViewVISIBLE = ((hideSearchBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The mask 0x180 is the outline-provider bit plus the catch-all. The provider, even when
        // null, goes to BindingAdapters.setOutlineProvider for the marker.
        if ((dirtyFlags & 0x180L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setOutlineProvider(this.markerView, circleOutlineProvider);
        }
        // The mask 0x120 forwards the address text to the included search bar, which then marks
        // its own flags.
        if ((dirtyFlags & 0x120L) != 0) {
            this.searchBar.setAddressText(addressText);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.searchList.setVisibility(hideSearchViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.submitBtnContainer.setVisibility(showSubmitButtonViewVISIBLEViewGONE);
        }
        // The zip code becomes the included toolbar's title text.
        if ((dirtyFlags & 0x140L) != 0) {
            this.toolbar.setTitleText(zipCode);
        }
        // The children run after receiving their new values, so the address and title appear in
        // this same pass.
        executeBindingsOn(searchBar);
        executeBindingsOn(toolbar);
        executeBindingsOn(confirmLocation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): searchBar
        flag 2 (0x4L): confirmLocation
        flag 3 (0x8L): showSubmitButton
        flag 4 (0x10L): hideSearch
        flag 5 (0x20L): addressText
        flag 6 (0x40L): zipCode
        flag 7 (0x80L): circleOutlineProvider
        flag 8 (0x100L): null
    flag mapping end*/
}

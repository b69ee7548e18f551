/*
 * Declares the binding for the choose-location layout. It exposes the layout's views and its three
 * included bindings as final fields, set once in the constructor. It holds five bindable values
 * (outline provider, address text, hide-search flag, zip code and show-submit flag) with getters,
 * and leaves each setter abstract for the implementation to mark dirty and notify. The static
 * inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or bind with layout
 * wizard_step_choose_location, using DataBindingUtil's default component when none is given.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WizardStepChooseLocationBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.databinding.WizardConfirmLocationOverlayBinding confirmLocation;
    @NonNull
    public final android.widget.FrameLayout confirmLocationOverlay;
    @NonNull
    public final com.google.android.gms.maps.MapView mapView;
    @NonNull
    public final android.widget.ImageView markerView;
    @NonNull
    public final co.galtefen.databinding.WizardSearchAddressTextViewBinding searchBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchList;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView submitBtn;
    @NonNull
    public final android.widget.FrameLayout submitBtnContainer;
    @NonNull
    public final co.galtefen.databinding.WizardConfirmLocationToolbarBinding toolbar;
    @NonNull
    public final android.widget.FrameLayout toolbarHolder;
    /**
     * The bindable values are protected so the subclass setters can write them. The getters here
     * read them without taking the lock that guards the dirty flags.
     */
    @Bindable
    protected co.galtefen.alsma.presentation.view.CircleOutlineProvider mCircleOutlineProvider;
    @Bindable
    protected String mAddressText;
    /**
     * This is a boxed Boolean, so it can be null; the implementation unboxes it with safeUnbox,
     * which turns null into false.
     */
    @Bindable
    protected Boolean mHideSearch;
    @Bindable
    protected String mZipCode;
    /**
     * When this is null, the implementation treats it as false, which makes the submit container
     * GONE.
     */
    @Bindable
    protected Boolean mShowSubmitButton;

    /**
     * _localFieldCount tells the base class how many observed fields to track. The subclass passes
     * 3, one for each included binding.
     */
    protected WizardStepChooseLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.databinding.WizardConfirmLocationOverlayBinding confirmLocation
        , android.widget.FrameLayout confirmLocationOverlay
        , com.google.android.gms.maps.MapView mapView
        , android.widget.ImageView markerView
        , co.galtefen.databinding.WizardSearchAddressTextViewBinding searchBar
        , androidx.recyclerview.widget.RecyclerView searchList
        , co.galtefen.alsma.presentation.view.text.AbsTextView submitBtn
        , android.widget.FrameLayout submitBtnContainer
        , co.galtefen.databinding.WizardConfirmLocationToolbarBinding toolbar
        , android.widget.FrameLayout toolbarHolder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmLocation = confirmLocation;
        this.confirmLocationOverlay = confirmLocationOverlay;
        this.mapView = mapView;
        this.markerView = markerView;
        this.searchBar = searchBar;
        this.searchList = searchList;
        this.submitBtn = submitBtn;
        this.submitBtnContainer = submitBtnContainer;
        this.toolbar = toolbar;
        this.toolbarHolder = toolbarHolder;
    }
    /**
     * Implementations store the value, set its dirty bit, notify the property id and request a
     * rebind; the views update on the next executeBindings, not during this call.
     */
    public abstract void setCircleOutlineProvider(@Nullable co.galtefen.alsma.presentation.view.CircleOutlineProvider CircleOutlineProvider);
    @Nullable
    public co.galtefen.alsma.presentation.view.CircleOutlineProvider getCircleOutlineProvider() {
        return mCircleOutlineProvider;
    }
    public abstract void setAddressText(@Nullable String AddressText);
    @Nullable
    public String getAddressText() {
        return mAddressText;
    }
    public abstract void setHideSearch(@Nullable Boolean HideSearch);
    @Nullable
    public Boolean getHideSearch() {
        return mHideSearch;
    }
    public abstract void setZipCode(@Nullable String ZipCode);
    @Nullable
    public String getZipCode() {
        return mZipCode;
    }
    public abstract void setShowSubmitButton(@Nullable Boolean ShowSubmitButton);
    @Nullable
    public Boolean getShowSubmitButton() {
        return mShowSubmitButton;
    }

    @NonNull
    public static WizardStepChooseLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WizardStepChooseLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates wizard_step_choose_location into root, and attaches it when
        // attachToRoot is true, returning the typed binding.
        return androidx.databinding.ViewDataBinding.<WizardStepChooseLocationBinding>inflateInternal(inflater, co.galtefen.R.layout.wizard_step_choose_location, root, attachToRoot, component);
    }
    @NonNull
    public static WizardStepChooseLocationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WizardStepChooseLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the view is not attached.
        return androidx.databinding.ViewDataBinding.<WizardStepChooseLocationBinding>inflateInternal(inflater, co.galtefen.R.layout.wizard_step_choose_location, null, false, component);
    }

    @NonNull
    public static WizardStepChooseLocationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WizardStepChooseLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever the base bind returns for this layout id on the given view.
        return (WizardStepChooseLocationBinding)bind(component, view, co.galtefen.R.layout.wizard_step_choose_location);
    }
}

/*
 * Declares a binding for the wizard_address_search_view_holder layout with title and subtitle
 * TextViews and two Spanned variables, an address line and a country. The values are held in
 * mAddressLine and mCountry, and the getters return these fields as stored. The setters are
 * abstract, so storing a value and pushing it to the views falls to a subclass. Static inflate and
 * bind overloads build or wrap the layout through ViewDataBinding, and forms without a component
 * use DataBindingUtil's default one.
 */
package co.galtefen.databinding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class WizardAddressSearchViewHolderBinding extends ViewDataBinding {
    @NonNull
    public final TextView subTitleTextView;
    @NonNull
    public final TextView titleTextView;
    /**
     * Spanned rather than a plain string, so styled text spans can be carried; null until set.
     */
    @Bindable
    protected Spanned mAddressLine;
    @Bindable
    protected Spanned mCountry;

    protected WizardAddressSearchViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subTitleTextView, TextView titleTextView) {
        // The subclass passes views in field-name order: subTitleTextView, then titleTextView.
        super(_bindingComponent, _root, _localFieldCount);
        this.subTitleTextView = subTitleTextView;
        this.titleTextView = titleTextView;
    }
    /**
     * Abstract, so a subclass decides when the value is stored and applied to a view.
     */
    public abstract void setAddressLine(@Nullable Spanned AddressLine);
    @Nullable
    public Spanned getAddressLine() {
        return mAddressLine;
    }
    /**
     * Same contract as setAddressLine, for the country value read back by getCountry.
     */
    public abstract void setCountry(@Nullable Spanned Country);
    @Nullable
    public Spanned getCountry() {
        return mCountry;
    }

    @NonNull
    public static WizardAddressSearchViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WizardAddressSearchViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.<WizardAddressSearchViewHolderBinding>inflateInternal(inflater, R.layout.wizard_address_search_view_holder, root, attachToRoot, component);
    }
    @NonNull
    public static WizardAddressSearchViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WizardAddressSearchViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached view.
        return ViewDataBinding.<WizardAddressSearchViewHolderBinding>inflateInternal(inflater, R.layout.wizard_address_search_view_holder, null, false, component);
    }
    public static WizardAddressSearchViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WizardAddressSearchViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type.
        return (WizardAddressSearchViewHolderBinding)bind(component, view, R.layout.wizard_address_search_view_holder);
    }
}

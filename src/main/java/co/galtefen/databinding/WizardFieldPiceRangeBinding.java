/*
 * Exposes the views of the wizard_field_pice_range layout: two end images, a line, a knob, a title
 * and a price text. It also holds one bindable String, the price text. setPriceText is abstract,
 * so changing mPriceText from outside depends on the subclass, while getPriceText only returns the
 * last stored value. Callers get an instance from inflate, which builds a fresh view tree, or from
 * bind, which wraps an existing one. Every overload uses the same layout id.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class WizardFieldPiceRangeBinding extends ViewDataBinding {

    @NonNull
    public final View line;

    @NonNull
    public final ImageView priceMax;

    @NonNull
    public final ImageView priceMin;

    @NonNull
    public final AbsTextView priceValueTextView;

    @NonNull
    public final AbsTextView title;

    @NonNull
    public final ImageView valueKnob;

    /**
     * Last price string handed to setPriceText. It stays null until one is set, and getPriceText
     * returns it unchanged.
     */
    @Bindable
    protected String mPriceText;

    protected WizardFieldPiceRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View line, ImageView priceMax, ImageView priceMin,
            AbsTextView priceValueTextView, AbsTextView title, ImageView valueKnob) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.priceMax = priceMax;
        this.priceMin = priceMin;
        this.priceValueTextView = priceValueTextView;
        this.title = title;
        this.valueKnob = valueKnob;
    }

    /**
     * WizardFieldPiceRangeBindingImpl fulfils this by storing into mPriceText, setting its dirty
     * bit and requesting a rebind, which writes the value into priceValueTextView.
     */
    public abstract void setPriceText(@Nullable String PriceText);

    @Nullable
    public String getPriceText() {
        return mPriceText;
    }

    @NonNull
    public static WizardFieldPiceRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Shorter form that supplies DataBindingUtil's default component and delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WizardFieldPiceRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root. False with a non-null root still lets
        // root supply layout parameters.
        return ViewDataBinding.<WizardFieldPiceRangeBinding>inflateInternal(inflater, R.layout.wizard_field_pice_range, root, attachToRoot, component);
    }

    @NonNull
    public static WizardFieldPiceRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WizardFieldPiceRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view gets no layout parameters from a container until
        // the caller adds it somewhere.
        return ViewDataBinding.<WizardFieldPiceRangeBinding>inflateInternal(inflater, R.layout.wizard_field_pice_range, null, false, component);
    }

    public static WizardFieldPiceRangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WizardFieldPiceRangeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from wizard_field_pice_range rather than creating one.
        // The cast fixes the return type.
        return (WizardFieldPiceRangeBinding)bind(component, view, R.layout.wizard_field_pice_range);
    }
}

/*
 * Abstract binding type for the stub_form_edit_text_pass layout, with one bindable darkModeEnable
 * flag. The getter returns the stored flag and the setter is left to the implementation, which
 * also refreshes the views. The static inflate and bind overloads create or attach a binding for
 * that layout, and the forms without a component use DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public abstract class StubFormEditTextPassBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @androidx.databinding.Bindable
    protected boolean mDarkModeEnable;

    /**
     * The count of observable local fields is passed through to ViewDataBinding unchanged.
     */
    protected StubFormEditTextPassBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    //getters
    public boolean getDarkModeEnable() {
        // Returns the stored flag without starting a binding pass.
        return mDarkModeEnable;
    }
    //setters
    public abstract void setDarkModeEnable(boolean darkModeEnable);

    @NonNull
    public static StubFormEditTextPassBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload, using the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StubFormEditTextPassBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates stub_form_edit_text_pass and casts the result to this type, which the layout id
        // must back.
        return (StubFormEditTextPassBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.stub_form_edit_text_pass, root, attachToRoot, component);
    }

    @NonNull
    public static StubFormEditTextPassBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StubFormEditTextPassBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Parentless, non-attached inflation, so the caller must place the returned root view into
        // a container.
        return (StubFormEditTextPassBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.stub_form_edit_text_pass, null, false, component);
    }

    @NonNull
    public static StubFormEditTextPassBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StubFormEditTextPassBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Attaches to a view that was already inflated from stub_form_edit_text_pass and returns
        // its binding.
        return (StubFormEditTextPassBinding)bind(component, view, R.layout.stub_form_edit_text_pass);
    }


}

/*
 * Abstract binding type for the stub_form_edit_text layout. It exposes one bindable darkModeEnable
 * flag with a getter and an abstract setter, and its static inflate and bind helpers create or
 * attach bindings for that layout. The overloads without a component argument pass
 * DataBindingUtil's default component, and the deprecated overloads accept an explicit one.
 */
package co.galtefen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public abstract class StubFormEditTextBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @androidx.databinding.Bindable
    protected boolean mDarkModeEnable;

    /**
     * The local field count is handed straight to ViewDataBinding; subclasses pass how many
     * observable fields they track.
     */
    protected StubFormEditTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    //getters
    public boolean getDarkModeEnable() {
        // Returns the last value stored by the subclass setter. Reading it does not trigger a
        // binding pass.
        return mDarkModeEnable;
    }
    //setters
    public abstract void setDarkModeEnable(boolean darkModeEnable);

    @NonNull
    public static StubFormEditTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or root is used only for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StubFormEditTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for this layout id.
        return (StubFormEditTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.stub_form_edit_text, root, attachToRoot, component);
    }

    @NonNull
    public static StubFormEditTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StubFormEditTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return (StubFormEditTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.stub_form_edit_text, null, false, component);
    }

    @NonNull
    public static StubFormEditTextBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StubFormEditTextBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for a view that was already inflated from
        // stub_form_edit_text. The cast relies on that layout id.
        return (StubFormEditTextBinding)bind(component, view, R.layout.stub_form_edit_text);
    }


}

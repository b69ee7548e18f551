/*
 * Abstract binding for the push dialog layout. It exposes the buttons container, the close, open
 * and title text views, and a bindable view model. The subclass implements setViewModel to store
 * the model and schedule a rebind, and getViewModel returns whatever was stored last. The static
 * inflate and bind methods obtain an instance from a layout or from an inflated view, with the
 * overloads that take no component filling in DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import co.galtefen.R;

@SuppressWarnings("unchecked")
public abstract class DialogFragmentMeridianPushBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout buttonsContainer;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView close;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView open;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView titleText;
    /**
     * Stored by the subclass's setViewModel, which notifies property id 379 for it; it stays null
     * until a model is set.
     */
    @Bindable protected co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel mViewModel;

    /**
     * All four views are resolved by the subclass from its bindings array before this constructor
     * runs.
     */
    protected DialogFragmentMeridianPushBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout buttonsContainer
        , co.galtefen.alsma.presentation.view.text.AbsTextView close
        , co.galtefen.alsma.presentation.view.text.AbsTextView open
        , co.galtefen.alsma.presentation.view.text.AbsTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsContainer = buttonsContainer;
        this.close = close;
        this.open = open;
        this.titleText = titleText;
    }
    /**
     * Implementations must store the value and request a rebind so the views reflect it; a null
     * model is accepted.
     */
    public abstract void setViewModel(@Nullable co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel viewModel);
    @Nullable
    public co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel getViewModel() {
        // Returns the last value passed to setViewModel, or null if none was set.
        return mViewModel;
    }
    @NonNull
    public static DialogFragmentMeridianPushBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentMeridianPushBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates R.layout.dialog_fragment_meridian_push, using root and attachToRoot with the
        // usual LayoutInflater meaning.
        return androidx.databinding.ViewDataBinding.<DialogFragmentMeridianPushBinding>inflateInternal(inflater, R.layout.dialog_fragment_meridian_push, root, attachToRoot, component);
    }
    @NonNull
    public static DialogFragmentMeridianPushBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentMeridianPushBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Passes no parent and false, so the view is returned unattached.
        return androidx.databinding.ViewDataBinding.<DialogFragmentMeridianPushBinding>inflateInternal(inflater, R.layout.dialog_fragment_meridian_push, null, false, component);
    }
    public static DialogFragmentMeridianPushBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogFragmentMeridianPushBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast is valid only for a view inflated from dialog_fragment_meridian_push.
        return (DialogFragmentMeridianPushBinding)bind(component, view, R.layout.dialog_fragment_meridian_push);
    }
}

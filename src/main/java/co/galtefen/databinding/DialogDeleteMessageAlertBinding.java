/*
 * Abstract binding for the delete-message alert layout that exposes its cancel button and provides
 * static ways to obtain an instance. The inflate overloads without a component delegate to the
 * deprecated overloads, passing DataBindingUtil.getDefaultComponent(). Those call inflateInternal
 * with this layout's id. bind attaches a binding to a view that has already been inflated, and the
 * subclass supplies the resolved view through the protected constructor.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

@SuppressWarnings("unchecked")
public abstract class DialogDeleteMessageAlertBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView cancelBtn;

    /**
     * Receives the cancel view already resolved by the subclass; _localFieldCount sizes the
     * observable-field tracking, and the subclass passes 0.
     */
    protected DialogDeleteMessageAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.text.AbsTextView cancelBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
    }
    @NonNull
    public static DialogDeleteMessageAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDeleteMessageAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates R.layout.dialog_delete_message_alert and returns its binding. root and
        // attachToRoot have the usual LayoutInflater meaning: the parent supplies layout params,
        // and with true the view is also added to it.
        return androidx.databinding.ViewDataBinding.<DialogDeleteMessageAlertBinding>inflateInternal(inflater, R.layout.dialog_delete_message_alert, root, attachToRoot, component);
    }
    @NonNull
    public static DialogDeleteMessageAlertBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDeleteMessageAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With a null parent and false, the inflated view is left unattached and the caller must
        // add it.
        return androidx.databinding.ViewDataBinding.<DialogDeleteMessageAlertBinding>inflateInternal(inflater, R.layout.dialog_delete_message_alert, null, false, component);
    }
    public static DialogDeleteMessageAlertBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogDeleteMessageAlertBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast holds only if the view was inflated from dialog_delete_message_alert, since the
        // base bind looks up the binding by that layout id.
        return (DialogDeleteMessageAlertBinding)bind(component, view, R.layout.dialog_delete_message_alert);
    }
}

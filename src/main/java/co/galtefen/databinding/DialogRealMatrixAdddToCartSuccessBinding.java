/*
 * Abstract binding for the add-to-cart success dialog layout. It exposes the checkout image, the
 * close button, the continue and to-cart text views, the message text and the root styleable
 * constraint layout. A subclass resolves these views and passes them through the protected
 * constructor. The static inflate and bind methods create instances from the layout id. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent(), and the deprecated
 * overloads call inflateInternal or the base bind.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

@SuppressWarnings("unchecked")
public abstract class DialogRealMatrixAdddToCartSuccessBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView checkoutImage;
    @NonNull
    public final android.widget.ImageView closeBtn;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView continueBtn;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView messageText;
    /**
     * Holds the layout's root as a StyleableConstraintLayout, so callers can use that type
     * directly without casting getRoot().
     */
    @NonNull
    public final co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout rootView;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView toCartBtn;

    /**
     * The six views must arrive in this parameter order. _localFieldCount sizes the
     * observable-field tracking of the base binding.
     */
    protected DialogRealMatrixAdddToCartSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView checkoutImage
        , android.widget.ImageView closeBtn
        , co.galtefen.alsma.presentation.view.text.AbsTextView continueBtn
        , co.galtefen.alsma.presentation.view.text.AbsTextView messageText
        , co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout rootView
        , co.galtefen.alsma.presentation.view.text.AbsTextView toCartBtn
        ) {
        // The base constructor runs first, so the root and component are registered before the
        // view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutImage = checkoutImage;
        this.closeBtn = closeBtn;
        this.continueBtn = continueBtn;
        this.messageText = messageText;
        this.rootView = rootView;
        this.toCartBtn = toCartBtn;
    }
    @NonNull
    public static DialogRealMatrixAdddToCartSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRealMatrixAdddToCartSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates R.layout.dialog_real_matrix_addd_to_cart_success, with root supplying layout
        // params and attachToRoot deciding whether the view is added to it.
        return androidx.databinding.ViewDataBinding.<DialogRealMatrixAdddToCartSuccessBinding>inflateInternal(inflater, R.layout.dialog_real_matrix_addd_to_cart_success, root, attachToRoot, component);
    }
    @NonNull
    public static DialogRealMatrixAdddToCartSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent using the default component; the caller must attach the
        // returned root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRealMatrixAdddToCartSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // A null parent with false means the view is returned unattached.
        return androidx.databinding.ViewDataBinding.<DialogRealMatrixAdddToCartSuccessBinding>inflateInternal(inflater, R.layout.dialog_real_matrix_addd_to_cart_success, null, false, component);
    }
    public static DialogRealMatrixAdddToCartSuccessBinding bind(@NonNull android.view.View view) {
        // Uses the default component for a view that is already inflated.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogRealMatrixAdddToCartSuccessBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast succeeds only for a view inflated from dialog_real_matrix_addd_to_cart_success,
        // since the base bind looks up the binding by that layout id.
        return (DialogRealMatrixAdddToCartSuccessBinding)bind(component, view, R.layout.dialog_real_matrix_addd_to_cart_success);
    }
}

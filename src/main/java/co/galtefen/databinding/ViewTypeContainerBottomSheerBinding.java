/*
 * Declares the container bottom sheet binding: a close button ImageView, a FrameLayout container
 * and an onClose click listener variable. The subclass's setOnClose stores the listener in
 * mOnClose, and getOnClose reads it back. Static inflate overloads create the
 * view_type_container_bottom_sheer layout through ViewDataBinding.inflateInternal, attached to a
 * parent or detached. The bind overloads wrap a view that already exists. Overloads without a
 * component pass DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class ViewTypeContainerBottomSheerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final FrameLayout container;
    /**
     * May be null; in the shown subclass a null value clears the close button's click listener.
     */
    @Bindable
    protected View.OnClickListener mOnClose;

    protected ViewTypeContainerBottomSheerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeBtn, FrameLayout container) {
        // The subclass passes views in field-name order: closeBtn, then container.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.container = container;
    }
    /**
     * Implementations store the listener and defer applying it to the close button until bindings
     * execute.
     */
    public abstract void setOnClose(@Nullable android.view.View.OnClickListener OnClose);
    @Nullable
    public android.view.View.OnClickListener getOnClose() {
        return mOnClose;
    }

    @NonNull
    public static ViewTypeContainerBottomSheerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTypeContainerBottomSheerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.<ViewTypeContainerBottomSheerBinding>inflateInternal(inflater, R.layout.view_type_container_bottom_sheer, root, attachToRoot, component);
    }
    @NonNull
    public static ViewTypeContainerBottomSheerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTypeContainerBottomSheerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view comes back detached.
        return ViewDataBinding.<ViewTypeContainerBottomSheerBinding>inflateInternal(inflater, R.layout.view_type_container_bottom_sheer, null, false, component);
    }
    public static ViewTypeContainerBottomSheerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTypeContainerBottomSheerBinding bind(@NonNull View view, @Nullable Object component) {
        // The base result is cast to this type before returning.
        return (ViewTypeContainerBottomSheerBinding)bind(component, view, R.layout.view_type_container_bottom_sheer);
    }
}

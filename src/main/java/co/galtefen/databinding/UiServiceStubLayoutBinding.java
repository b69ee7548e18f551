/*
 * Declares a reference to a text view for the service stub layout, and static factories that
 * inflate that layout or bind an existing view of it. There are no bindable variables, so the text
 * view field is the whole interface. Factories without a component delegate to the overloads that
 * take one, using the library default.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class UiServiceStubLayoutBinding extends ViewDataBinding {
    /**
     * This is the layout's only view, and the implementation fills it from the root itself.
     */
    public final AbsTextView textView;

    protected UiServiceStubLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    /**
     * The parent and attachToRoot pass through unchanged, and only the default component is
     * supplied.
     */
    public static UiServiceStubLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UiServiceStubLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<UiServiceStubLayoutBinding>inflateInternal(inflater, R.layout.ui_service_stub_layout, root, attachToRoot, component);
    }
    public static UiServiceStubLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UiServiceStubLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attaching, so the caller places the view.
        return ViewDataBinding.<UiServiceStubLayoutBinding>inflateInternal(inflater, R.layout.ui_service_stub_layout, null, false, component);
    }
    public static UiServiceStubLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UiServiceStubLayoutBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from the stub layout, since bind looks up the
        // binding by that layout id.
        return (UiServiceStubLayoutBinding)bind(component, view, R.layout.ui_service_stub_layout);
    }
}

/*
 * Holds a typed reference to the text view of the view_more_list_item layout, plus the click
 * listener variable bound to it. Static entry points either inflate that layout or attach to a
 * view that already exists. The inflate and bind overloads that take no component forward to their
 * component-taking forms with DataBindingUtil's default component. Those forms reach
 * ViewDataBinding's inflateInternal or bind with the layout id. A subclass decides how the
 * listener is stored and applied, and getClickListener only reads back mClickListener.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class ViewMoreListItemBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView text;
    /**
     * Last listener handed to setClickListener; may be null, and getClickListener returns it
     * unchanged.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    protected ViewMoreListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.text.AbsTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once here from the view the subclass located; the field is final, so it never
        // points at another view.
        this.text = text;
    }
    /**
     * The shown implementation stores the listener and schedules a rebind instead of touching the
     * view at once.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ViewMoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewMoreListItemBinding>inflateInternal(inflater, R.layout.view_more_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is created detached from any hierarchy.
        return ViewDataBinding.<ViewMoreListItemBinding>inflateInternal(inflater, R.layout.view_more_list_item, null, false, component);
    }
    public static ViewMoreListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMoreListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type; unlike inflate, no @NonNull is declared on
        // the result.
        return (ViewMoreListItemBinding)bind(component, view, R.layout.view_more_list_item);
    }
}

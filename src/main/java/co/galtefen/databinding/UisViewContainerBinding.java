/*
 * Declares the typed handle for R.layout.uis_view_container, exposing one StyleableLinearLayout
 * named itemsContainer and no bindable variables. The static inflate overloads create the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was already
 * inflated. The variants without a component substitute DataBindingUtil.getDefaultComponent. The
 * concrete subclass supplies itemsContainer from the root of the mapped layout.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;


public abstract class UisViewContainerBinding extends ViewDataBinding
{

    @NonNull
    public final StyleableLinearLayout itemsContainer;


    /**
     * itemsContainer must be the view resolved from the inflated layout; the field is final, so it
     * cannot be swapped after construction.
     */
    protected UisViewContainerBinding (
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        StyleableLinearLayout itemsContainer)
    {
        super (_bindingComponent, _root, _localFieldCount);
        this.itemsContainer = itemsContainer;
    }


    /**
     * root supplies layout parameters for the new view when given, and attachToRoot decides
     * whether the view is also added to it.
     */
    @NonNull
    public static UisViewContainerBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot)
    {
        return inflate (inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent ());
    }


    @NonNull
    @Deprecated
    public static UisViewContainerBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component)
    {
        return ViewDataBinding.<UisViewContainerBinding> inflateInternal (inflater, R.layout.uis_view_container, root, attachToRoot, component);
    }


    @NonNull
    public static UisViewContainerBinding inflate (@NonNull LayoutInflater inflater)
    {
        return inflate (inflater, DataBindingUtil.getDefaultComponent ());
    }


    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    @Deprecated
    public static UisViewContainerBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable Object component)
    {
        return ViewDataBinding.<UisViewContainerBinding> inflateInternal (inflater, R.layout.uis_view_container, null, false, component);
    }


    /**
     * Wraps an existing view of this layout rather than inflating a new one.
     */
    public static UisViewContainerBinding bind (@NonNull View view)
    {
        return bind (view, DataBindingUtil.getDefaultComponent ());
    }


    @Deprecated
    public static UisViewContainerBinding bind (
        @NonNull View view,
        @Nullable Object component)
    {
        return (UisViewContainerBinding) bind (component, view, R.layout.uis_view_container);
    }

}

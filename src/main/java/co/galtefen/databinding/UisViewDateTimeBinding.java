/*
 * Declares the typed handle for R.layout.uis_view_date_time and its three views: a root
 * StyleableLinearLayout, a ViewStubProxy for the edit-mode container that is inflated on demand,
 * and a ContentTextView for the view-mode value. It also holds three bindable booleans whose
 * setters the subclass provides. Instances come from the static inflate factories or from bind on
 * an existing view, and the overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent. The getters read the protected fields directly, so they
 * show each setter call at once, before any rebind.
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
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.ContentTextView;


public abstract class UisViewDateTimeBinding extends ViewDataBinding
{

    /**
     * The one variable the subclass turns into a visible change: it selects the text color of the
     * view-mode value.
     */
    @Bindable
    protected boolean mDarkModeEnable;

    @Bindable
    protected boolean mIsNotAtView;

    @Bindable
    protected boolean mIsMandatory;

    @NonNull
    public final StyleableLinearLayout dateRootLayout;

    /**
     * Wraps a ViewStub rather than a view: the edit-mode container exists only after the stub is
     * inflated, and until then the proxy's binding is null.
     */
    @NonNull
    public final ViewStubProxy dateTimeEditModeContainerStub;

    @NonNull
    public final ContentTextView dateTimeViewModeValue;


    /**
     * _localFieldCount is the number of observable fields tracked; the subclass passes 0.
     */
    protected UisViewDateTimeBinding (
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        StyleableLinearLayout dateRootLayout,
        ViewStubProxy dateTimeEditModeContainerStub,
        ContentTextView dateTimeViewModeValue)
    {
        super (_bindingComponent, _root, _localFieldCount);
        this.dateRootLayout = dateRootLayout;
        this.dateTimeEditModeContainerStub = dateTimeEditModeContainerStub;
        this.dateTimeViewModeValue = dateTimeViewModeValue;
    }


    public abstract void setDarkModeEnable (boolean DarkModeEnable);

    public boolean getDarkModeEnable ()
    {
        return this.mDarkModeEnable;
    }


    public abstract void setIsNotAtView (boolean IsNotAtView);

    public boolean getIsNotAtView ()
    {
        return this.mIsNotAtView;
    }


    public abstract void setIsMandatory (boolean IsMandatory);

    public boolean getIsMandatory ()
    {
        return this.mIsMandatory;
    }


    /**
     * root supplies layout parameters for the new view when given, and attachToRoot decides
     * whether the view is also added to it.
     */
    @NonNull
    public static UisViewDateTimeBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot)
    {
        return inflate (inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent ());
    }


    @NonNull
    @Deprecated
    public static UisViewDateTimeBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component)
    {
        return ViewDataBinding.<UisViewDateTimeBinding> inflateInternal (inflater, R.layout.uis_view_date_time, root, attachToRoot, component);
    }


    @NonNull
    public static UisViewDateTimeBinding inflate (@NonNull LayoutInflater inflater)
    {
        return inflate (inflater, DataBindingUtil.getDefaultComponent ());
    }


    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root in
     * a container.
     */
    @NonNull
    @Deprecated
    public static UisViewDateTimeBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable Object component)
    {
        return ViewDataBinding.<UisViewDateTimeBinding> inflateInternal (inflater, R.layout.uis_view_date_time, null, false, component);
    }


    /**
     * Wraps a view already inflated from this layout instead of creating one.
     */
    public static UisViewDateTimeBinding bind (@NonNull View view)
    {
        return bind (view, DataBindingUtil.getDefaultComponent ());
    }


    @Deprecated
    public static UisViewDateTimeBinding bind (
        @NonNull View view,
        @Nullable Object component)
    {
        return (UisViewDateTimeBinding) bind (component, view, R.layout.uis_view_date_time);
    }

}

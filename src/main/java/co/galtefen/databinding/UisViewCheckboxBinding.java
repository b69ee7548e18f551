/*
 * Declares the typed handle for the checkbox form layout: three view references resolved from
 * R.layout.uis_view_checkbox and three bindable boolean variables whose setters are left to the
 * concrete subclass. Callers get an instance from the static inflate factories or from bind, and
 * these hand the layout id to ViewDataBinding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent. The getters only read the protected fields, so a value is
 * visible through them as soon as the subclass setter stores it, before any rebind has run.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxStyleable;
import co.galtefen.alsma.presentation.view.text.ContentTextView;


public abstract class UisViewCheckboxBinding extends ViewDataBinding
{

    @Bindable
    protected boolean mDarkModeEnable;

    /**
     * Of the three variables, only this one drives view updates in the subclass: it sets the
     * checkbox's checked state and the view-mode text, and the checkbox's inverse listener writes
     * user toggles back into it.
     */
    @Bindable
    protected boolean mState;

    @Bindable
    protected boolean mIsNotAtView;

    @NonNull
    public final CheckboxStyleable checkboxWidget;

    @NonNull
    public final ContentTextView toggleViewValueInViewMode;

    @NonNull
    public final ProgressBar waitSubmitProgress;


    /**
     * The view arguments arrive already resolved by the subclass from the mapped layout;
     * _localFieldCount is the number of observable fields the binding tracks, and the subclass
     * passes 0.
     */
    protected UisViewCheckboxBinding (
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        CheckboxStyleable checkboxWidget,
        ContentTextView toggleViewValueInViewMode,
        ProgressBar waitSubmitProgress)
    {
        super (_bindingComponent, _root, _localFieldCount);
        this.checkboxWidget = checkboxWidget;
        this.toggleViewValueInViewMode = toggleViewValueInViewMode;
        this.waitSubmitProgress = waitSubmitProgress;
    }


    public abstract void setDarkModeEnable (boolean DarkModeEnable);

    public boolean getDarkModeEnable ()
    {
        return this.mDarkModeEnable;
    }


    public abstract void setState (boolean State);

    public boolean getState ()
    {
        return this.mState;
    }


    public abstract void setIsNotAtView (boolean IsNotAtView);

    public boolean getIsNotAtView ()
    {
        return this.mIsNotAtView;
    }


    /**
     * Inflates a fresh copy of the layout; root supplies layout parameters when given, and
     * attachToRoot decides whether the new view is also added to it.
     */
    @NonNull
    public static UisViewCheckboxBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot)
    {
        return inflate (inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent ());
    }


    @NonNull
    @Deprecated
    public static UisViewCheckboxBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component)
    {
        return ViewDataBinding.<UisViewCheckboxBinding> inflateInternal (inflater, R.layout.uis_view_checkbox, root, attachToRoot, component);
    }


    @NonNull
    public static UisViewCheckboxBinding inflate (@NonNull LayoutInflater inflater)
    {
        return inflate (inflater, DataBindingUtil.getDefaultComponent ());
    }


    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    @Deprecated
    public static UisViewCheckboxBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable Object component)
    {
        return ViewDataBinding.<UisViewCheckboxBinding> inflateInternal (inflater, R.layout.uis_view_checkbox, null, false, component);
    }


    /**
     * Wraps a view that was already inflated from this layout instead of creating a new one.
     */
    public static UisViewCheckboxBinding bind (@NonNull View view)
    {
        return bind (view, DataBindingUtil.getDefaultComponent ());
    }


    @Deprecated
    public static UisViewCheckboxBinding bind (
        @NonNull View view,
        @Nullable Object component)
    {
        return (UisViewCheckboxBinding) bind (component, view, R.layout.uis_view_checkbox);
    }

}

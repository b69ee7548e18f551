/*
 * Declares the bindable state and view handles for the title toolbar layout: subtitle, title and
 * click listener, plus the two AbsTextView fields. The setters are abstract, so the generated
 * subclass decides how each value reaches the views, while the getters just return the stored
 * fields. The static inflate and bind factories all funnel into ViewDataBinding with the
 * layout_title_toolbar_view resource, and the non-deprecated ones fill in
 * DataBindingUtil.getDefaultComponent().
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutTitleToolbarViewBinding extends ViewDataBinding {

    @Bindable
    protected CharSequence mSubTitle;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected CharSequence mTitle;
    @NonNull
    public final AbsTextView toolbarSubTitle;
    @NonNull
    public final AbsTextView toolbarTitle;

    /**
     * The view handles are final and assigned once here, so they point to the same inflated views
     * for the binding's lifetime.
     */
    protected LayoutTitleToolbarViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AbsTextView toolbarSubTitle
        , AbsTextView toolbarTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarSubTitle = toolbarSubTitle;
        this.toolbarTitle = toolbarTitle;
    }

    public abstract void setSubTitle(@Nullable CharSequence SubTitle);
    @Nullable
    public CharSequence getSubTitle() {
        return mSubTitle;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setTitle(@Nullable CharSequence Title);
    @Nullable
    public CharSequence getTitle() {
        return mTitle;
    }

    @NonNull
    public static LayoutTitleToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; the inflated view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static LayoutTitleToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so a layout whose binding is another class would throw
        // ClassCastException here.
        return (LayoutTitleToolbarViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_title_toolbar_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutTitleToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static LayoutTitleToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout's root gets no parent-derived layout parameters
        // and is left unattached.
        return (LayoutTitleToolbarViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_title_toolbar_view, null, false, component);
    }

    @NonNull
    public static LayoutTitleToolbarViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static LayoutTitleToolbarViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Used for a view that is already inflated; the layout id tells ViewDataBinding which
        // binding class to create or return.
        return (LayoutTitleToolbarViewBinding)bind(component, view, R.layout.layout_title_toolbar_view);
    }
}

/*
 * Declares the typed handle for R.layout.uis_view_dropdown and its ten views: two
 * StyleableRelativeLayout containers, an arrow button with its area view, a remove image, an
 * AbsEditText, a ContentTextView, and three separator or divider views. It has no bindable
 * variables, so the binding serves only as a set of resolved view references that callers wire up
 * themselves. Instances come from the static inflate factories, which go through
 * ViewDataBinding.inflateInternal, or from bind on a view that was already inflated. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.ContentTextView;


public abstract class UisViewDropdownBinding extends ViewDataBinding
{

    @NonNull
    public final ImageView arrowButton;

    @NonNull
    public final View arrowButtonArea;

    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final StyleableRelativeLayout contentLayout;

    @NonNull
    public final View dividerVertSecond;

    @NonNull
    public final AbsEditText editText;

    @NonNull
    public final ImageView imageRemove;

    @NonNull
    public final StyleableRelativeLayout rootLayout;

    @NonNull
    public final ContentTextView text;

    @NonNull
    public final View topSeparator;


    /**
     * Every view argument must already be resolved from the inflated layout; this parameter order
     * differs from the slot order the subclass reads, so the subclass casts must follow this list
     * position by position.
     */
    protected UisViewDropdownBinding (
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ImageView arrowButton,
        View arrowButtonArea,
        View bottomSeparator,
        StyleableRelativeLayout contentLayout,
        View dividerVertSecond,
        AbsEditText editText,
        ImageView imageRemove,
        StyleableRelativeLayout rootLayout,
        ContentTextView text,
        View topSeparator)
    {
        super (_bindingComponent, _root, _localFieldCount);
        this.arrowButton = arrowButton;
        this.arrowButtonArea = arrowButtonArea;
        this.bottomSeparator = bottomSeparator;
        this.contentLayout = contentLayout;
        this.dividerVertSecond = dividerVertSecond;
        this.editText = editText;
        this.imageRemove = imageRemove;
        this.rootLayout = rootLayout;
        this.text = text;
        this.topSeparator = topSeparator;
    }


    /**
     * root supplies layout parameters for the new view when given, and attachToRoot decides
     * whether the view is also added to it.
     */
    @NonNull
    public static UisViewDropdownBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot)
    {
        return inflate (inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent ());
    }


    @NonNull
    @Deprecated
    public static UisViewDropdownBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component)
    {
        return ViewDataBinding.<UisViewDropdownBinding> inflateInternal (inflater, R.layout.uis_view_dropdown, root, attachToRoot, component);
    }


    @NonNull
    public static UisViewDropdownBinding inflate (@NonNull LayoutInflater inflater)
    {
        return inflate (inflater, DataBindingUtil.getDefaultComponent ());
    }


    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    @Deprecated
    public static UisViewDropdownBinding inflate (
        @NonNull LayoutInflater inflater,
        @Nullable Object component)
    {
        return ViewDataBinding.<UisViewDropdownBinding> inflateInternal (inflater, R.layout.uis_view_dropdown, null, false, component);
    }


    /**
     * Wraps an existing view of this layout instead of inflating a new one.
     */
    public static UisViewDropdownBinding bind (@NonNull View view)
    {
        return bind (view, DataBindingUtil.getDefaultComponent ());
    }


    @Deprecated
    public static UisViewDropdownBinding bind (
        @NonNull View view,
        @Nullable Object component)
    {
        return (UisViewDropdownBinding) bind (component, view, R.layout.uis_view_dropdown);
    }

}

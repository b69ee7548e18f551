/*
 * Declares the binding type for the person header layout: eight public view fields, set once by
 * the subclass constructor, plus static methods that inflate the layout or bind an existing view.
 * The overloads without a component pass the default binding component to their deprecated
 * counterparts. Those call the data binding library with R.layout.form_view_person_header and cast
 * the result to this type.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FormViewPersonHeaderBinding extends ViewDataBinding {
    public final ImageView actiivty;
    public final View activitiesBorder;
    public final AbsTextView boldLine;
    public final ImageView chatActivity;
    public final CheckableImageView onlineIndicator;
    public final AbsTextView subLine;
    public final View subSeparator;
    public final ImageView userImage;
    /**
     * The views arrive already found and cast by the subclass. This constructor only stores them
     * and passes the local observable field count up.
     */
    protected FormViewPersonHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView actiivty
        , View activitiesBorder
        , AbsTextView boldLine
        , ImageView chatActivity
        , CheckableImageView onlineIndicator
        , AbsTextView subLine
        , View subSeparator
        , ImageView userImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actiivty = actiivty;
        this.activitiesBorder = activitiesBorder;
        this.boldLine = boldLine;
        this.chatActivity = chatActivity;
        this.onlineIndicator = onlineIndicator;
        this.subLine = subLine;
        this.subSeparator = subSeparator;
        this.userImage = userImage;
    }
    /**
     * Inflates without a parent, so the layout's root layout parameters are not resolved against a
     * container and the view is not attached.
     */
    public static FormViewPersonHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FormViewPersonHeaderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FormViewPersonHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.form_view_person_header, null, false, bindingComponent);
    }
    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    public static FormViewPersonHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FormViewPersonHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FormViewPersonHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.form_view_person_header, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view that is already inflated from this layout instead of inflating a new one.
     */
    public static FormViewPersonHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FormViewPersonHeaderBinding bind(View view, Object bindingComponent) {
        return (FormViewPersonHeaderBinding)bind(bindingComponent, view, R.layout.form_view_person_header);
    }
}

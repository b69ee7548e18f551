/*
 * Declares the typed view references and two bindable flags for the timeframe form layout, plus
 * static factories that inflate or bind form_view_timeframe and return the result cast to this
 * type. A concrete subclass supplies the setters and the binding logic, while the getters here
 * only read the protected fields those setters write.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class FormViewTimeframeBinding extends ViewDataBinding {
    /**
     * Both flags are protected so subclass setters can store them before scheduling a rebind; they
     * stay false until set.
     */
    @Bindable
    protected boolean mDarkModeEnable;
    @Bindable
    protected boolean mIsNotAtView;
    @NonNull
    public final View dash;
    @NonNull
    public final LinearLayout fromContainer;
    @NonNull
    public final AbsImageView fromImage;
    @NonNull
    public final AbsImageView image;
    @NonNull
    public final AbsTextView mandatory;
    @NonNull
    public final AbsTextView timeFrameLabelFrom;
    @NonNull
    public final AbsTextView timeFrameLabelTo;
    @NonNull
    public final LabelTextView title;
    @NonNull
    public final LinearLayout titleDatetimeLayout;
    @NonNull
    public final StyleableRelativeLayout titleLayout;
    @NonNull
    public final LinearLayout toContainer;
    @NonNull
    public final AbsImageView toImage;
    /**
     * Stores the view references passed in by the subclass after it maps the layout;
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields it
     * tracks.
     */
    protected FormViewTimeframeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View dash, LinearLayout fromContainer, AbsImageView fromImage, AbsImageView image,
        AbsTextView mandatory, AbsTextView timeFrameLabelFrom, AbsTextView timeFrameLabelTo,
        LabelTextView title, LinearLayout titleDatetimeLayout, StyleableRelativeLayout titleLayout,
        LinearLayout toContainer, AbsImageView toImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dash = dash;
        this.fromContainer = fromContainer;
        this.fromImage = fromImage;
        this.image = image;
        this.mandatory = mandatory;
        this.timeFrameLabelFrom = timeFrameLabelFrom;
        this.timeFrameLabelTo = timeFrameLabelTo;
        this.title = title;
        this.titleDatetimeLayout = titleDatetimeLayout;
        this.titleLayout = titleLayout;
        this.toContainer = toContainer;
        this.toImage = toImage;
    }
    /**
     * Abstract so the implementing class controls how a new value is applied; the matching getter
     * only returns the stored field.
     */
    public abstract void setDarkModeEnable(boolean DarkModeEnable);
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }
    public abstract void setIsNotAtView(boolean IsNotAtView);
    public boolean getIsNotAtView() {
        return mIsNotAtView;
    }
    /**
     * Uses the default binding component; with attachToRoot false, root supplies layout parameters
     * only and the inflated view is not added to it.
     */
    @NonNull
    public static FormViewTimeframeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result of inflateInternal for form_view_timeframe to this type, so the binding
     * created for that layout must be this class or a subclass.
     */
    @NonNull
    @Deprecated
    public static FormViewTimeframeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FormViewTimeframeBinding)ViewDataBinding.<FormViewTimeframeBinding>inflateInternal(inflater, R.layout.form_view_timeframe, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FormViewTimeframeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FormViewTimeframeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FormViewTimeframeBinding)ViewDataBinding.<FormViewTimeframeBinding>inflateInternal(inflater, R.layout.form_view_timeframe, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated form_view_timeframe view tree in its binding, using the default
     * component.
     */
    @NonNull
    public static FormViewTimeframeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Obtains the binding for this view and layout id through ViewDataBinding.bind and casts it to
     * this type.
     */
    @NonNull
    @Deprecated
    public static FormViewTimeframeBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (FormViewTimeframeBinding)bind(bindingComponent, view, R.layout.form_view_timeframe);
    }
}

/*
 * Declares the typed binding for R.layout.layout_form_toolabr_view. It holds four bindable values:
 * a CR text colour, a placeholder Drawable, an ImageData left image and a String text. It exposes
 * one LabelTextView named title. The static inflate overloads build a new view tree from that
 * layout, and the bind overloads wrap a view that is already inflated; both routes go through
 * ViewDataBinding and return this abstract type. The setters are abstract, so a subclass decides
 * how each value reaches title, and each getter returns the last value stored.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class LayoutFormToolabrViewBinding extends ViewDataBinding {

    @Bindable
    protected CR mCustomTextColor;
    @Bindable
    protected Drawable mPlaceholder;
    @Bindable
    protected ImageData mLeftImage;
    @Bindable
    protected String mText;

    protected LayoutFormToolabrViewBinding(Object  _bindingComponent, View _root, int _localFieldCount
        , LabelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass constructor hands in title after it maps the views, so the field is set
        // before any binding pass can read it.
        this.title = title;
    }
    public abstract void setCustomTextColor(@Nullable CR customTextColor);
    public abstract void setPlaceholder(@Nullable Drawable placeholder);
    public abstract void setLeftImage(@Nullable ImageData leftImage);
    public abstract void setText(@Nullable String Text);
    @Nullable
    public String getText() {
        return mText;
    }
    @Nullable
    public ImageData getLeftImage() {
        return mLeftImage;
    }
    @Nullable
    public Drawable getPlaceholder() {
        return mPlaceholder;
    }
    @Nullable
    public CR getCustomTextColor() {
        return mCustomTextColor;
    }
    @NonNull
    public final LabelTextView title;
    @NonNull
    public static LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so this behaves like the four-argument
        // overload with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutFormToolabrViewBinding>inflateInternal(inflater, R.layout.layout_form_toolabr_view, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a parent itself.
        return ViewDataBinding.<LayoutFormToolabrViewBinding>inflateInternal(inflater, R.layout.layout_form_toolabr_view, null, false, component);
    }
    public static LayoutFormToolabrViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutFormToolabrViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must be the root of an inflated
        // layout_form_toolabr_view.
        return (LayoutFormToolabrViewBinding)bind(component, view, R.layout.layout_form_toolabr_view);
    }
}

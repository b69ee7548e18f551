/*
 * Declares the nine views of the location_form_view layout and five bindable values for it: three
 * primitive flags (dark mode, mandatory and not-at-view) and two nullable Booleans for map and
 * title visibility. The setters are abstract and left to a subclass; the getters return each field
 * as last stored. The static inflate and bind methods create or attach the binding for the
 * location_form_view resource.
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

public abstract class LocationFormViewBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView actionButton;
    @NonNull
    public final android.widget.LinearLayout actionButtonLayout;
    @NonNull
    public final android.widget.ImageView arrowButton;
    @NonNull
    public final co.galtefen.alsma.presentation.view.AbsImageView image;
    @NonNull
    public final android.widget.TextView mandatory;
    @NonNull
    public final co.galtefen.alsma.presentation.view.SquareMapView mapView;
    @NonNull
    public final co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout rootLayout;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    /**
     * The three primitive flags start false and can never be null.
     */
    @Bindable
    protected boolean mDarkModeEnable;
    @Bindable
    protected boolean mIsMandatory;
    @Bindable
    protected boolean mIsNotAtView;
    /**
     * These two are boxed, so they start null and their getters can return null.
     */
    @Bindable
    protected Boolean mIsMapVisible;
    @Bindable
    protected Boolean mIsTitleVisible;

    /**
     * The subclass must pass the views in this parameter order, since each is stored by position.
     */
    protected LocationFormViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.text.AbsTextView actionButton
        , android.widget.LinearLayout actionButtonLayout
        , android.widget.ImageView arrowButton
        , co.galtefen.alsma.presentation.view.AbsImageView image
        , android.widget.TextView mandatory
        , co.galtefen.alsma.presentation.view.SquareMapView mapView
        , co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout rootLayout
        , co.galtefen.alsma.presentation.view.text.AbsTextView title
        , android.widget.RelativeLayout titleLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.actionButtonLayout = actionButtonLayout;
        this.arrowButton = arrowButton;
        this.image = image;
        this.mandatory = mandatory;
        this.mapView = mapView;
        this.rootLayout = rootLayout;
        this.title = title;
        this.titleLayout = titleLayout;
    }
    public abstract void setDarkModeEnable(boolean darkModeEnable);
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }
    public abstract void setIsMandatory(boolean isMandatory);
    public boolean getIsMandatory() {
        return mIsMandatory;
    }
    public abstract void setIsNotAtView(boolean isNotAtView);
    public boolean getIsNotAtView() {
        return mIsNotAtView;
    }
    public abstract void setIsMapVisible(@Nullable Boolean isMapVisible);
    @Nullable
    public Boolean getIsMapVisible() {
        return mIsMapVisible;
    }
    public abstract void setIsTitleVisible(@Nullable Boolean isTitleVisible);
    @Nullable
    public Boolean getIsTitleVisible() {
        return mIsTitleVisible;
    }

    @NonNull
    public static LocationFormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationFormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root when attachToRoot is true; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<LocationFormViewBinding>inflateInternal(inflater, co.galtefen.R.layout.location_form_view, root, attachToRoot, component);
    }
    @NonNull
    public static LocationFormViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationFormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is not attached.
        return ViewDataBinding.<LocationFormViewBinding>inflateInternal(inflater, co.galtefen.R.layout.location_form_view, null, false, component);
    }
    @NonNull
    public static LocationFormViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationFormViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated location_form_view layout.
        return (LocationFormViewBinding)bind(component, view, co.galtefen.R.layout.location_form_view);
    }
}

/*
 * Abstract binding for the form_view_title_date layout. It holds final references to eleven views
 * plus the darkModeEnable variable, and offers static inflate and bind factories that return the
 * binding typed as this class. Callers set darkModeEnable through the abstract setter and read it
 * back through the getter, while the subclass applies it to the views.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FormViewTitleDateBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView clear;
    @NonNull
    public final co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout contentContainer;
    @NonNull
    public final android.view.View editSeparator;
    @NonNull
    public final co.galtefen.alsma.presentation.view.AbsImageView icon;
    @NonNull
    public final android.widget.TextView mandatory;
    @NonNull
    public final android.view.View middleSeparator;
    @NonNull
    public final co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout rootLayout;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.ContentTextView text;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.LabelTextView title;
    @NonNull
    public final co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout titleLayout;
    @NonNull
    public final android.view.View topSeparator;
    // variables
    @Bindable
    protected boolean mDarkModeEnable;

    /**
     * Stores the views the subclass has already cast from its bindings array, in this fixed
     * parameter order. _localFieldCount goes to the base class unchanged; the subclass passes 0.
     */
    protected FormViewTitleDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView clear
        , co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout contentContainer
        , android.view.View editSeparator
        , co.galtefen.alsma.presentation.view.AbsImageView icon
        , android.widget.TextView mandatory
        , android.view.View middleSeparator
        , co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout rootLayout
        , co.galtefen.alsma.presentation.view.text.ContentTextView text
        , co.galtefen.alsma.presentation.view.text.LabelTextView title
        , co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout titleLayout
        , android.view.View topSeparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clear = clear;
        this.contentContainer = contentContainer;
        this.editSeparator = editSeparator;
        this.icon = icon;
        this.mandatory = mandatory;
        this.middleSeparator = middleSeparator;
        this.rootLayout = rootLayout;
        this.text = text;
        this.title = title;
        this.titleLayout = titleLayout;
        this.topSeparator = topSeparator;
    }
    /**
     * In FormViewTitleDateBindingImpl the setter marks the variable dirty and schedules an update.
     * The getter only returns the last stored value, which is false before any set.
     */
    public abstract void setDarkModeEnable(boolean darkModeEnable);
    public boolean getDarkModeEnable() {
        return this.mDarkModeEnable;
    }
    @NonNull
    public static FormViewTitleDateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FormViewTitleDateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FormViewTitleDateBinding>inflateInternal(inflater, co.galtefen.R.layout.form_view_title_date, root, attachToRoot, component);
    }
    @NonNull
    public static FormViewTitleDateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FormViewTitleDateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FormViewTitleDateBinding>inflateInternal(inflater, co.galtefen.R.layout.form_view_title_date, null, false, component);
    }
    @NonNull
    public static FormViewTitleDateBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FormViewTitleDateBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the library which binding to create, and the result is cast to this
        // type.
        return (FormViewTitleDateBinding)bind(component, view, co.galtefen.R.layout.form_view_title_date);
    }
}

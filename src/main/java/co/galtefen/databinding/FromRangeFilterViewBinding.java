/*
 * Declares the base binding for a range filter row with minus and plus buttons, a root container,
 * a title label and a value label. It holds a bindable title string and an integer value.
 * Subclasses implement the setters, which schedule a rebind, while the getters return the stored
 * fields. The static inflate and bind overloads create or attach the binding for
 * R.layout.from_range_filter_view and use DataBindingUtil's default component when none is given.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FromRangeFilterViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView minusBtn;
    @NonNull
    public final android.widget.ImageView plusBtn;
    /**
     * The layout's own root container, held as a typed field separate from the View passed to the
     * constructor.
     */
    @NonNull
    public final co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout root;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.LabelTextView title;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.ContentTextView value;
    @Bindable
    protected String mTitleText;
    /**
     * Held as an int. The subclass converts it with String.valueOf before showing it in the value
     * label.
     */
    @Bindable
    protected int mValueText;

    /**
     * Views arrive already located and cast by the subclass and are stored once as final fields.
     */
    protected FromRangeFilterViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView minusBtn
        , android.widget.ImageView plusBtn
        , co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout root
        , co.galtefen.alsma.presentation.view.text.LabelTextView title
        , co.galtefen.alsma.presentation.view.text.ContentTextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.minusBtn = minusBtn;
        this.plusBtn = plusBtn;
        this.root = root;
        this.title = title;
        this.value = value;
    }
    /**
     * Takes effect on the next binding pass, not immediately.
     */
    public abstract void setTitleText(String TitleText);

    public String getTitleText() {
        return mTitleText;
    }
    public abstract void setValueText(int ValueText);

    public int getValueText() {
        return mValueText;
    }

    @NonNull
    public static FromRangeFilterViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FromRangeFilterViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates from_range_filter_view, attaching the result to root only if attachToRoot is
        // true.
        return ViewDataBinding.<FromRangeFilterViewBinding>inflateInternal(inflater, co.galtefen.R.layout.from_range_filter_view, root, attachToRoot, component);
    }
    @NonNull
    public static FromRangeFilterViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FromRangeFilterViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so layout parameters from a container are not applied.
        return ViewDataBinding.<FromRangeFilterViewBinding>inflateInternal(inflater, co.galtefen.R.layout.from_range_filter_view, null, false, component);
    }
    @NonNull
    public static FromRangeFilterViewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FromRangeFilterViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Assumes view was inflated from from_range_filter_view. Otherwise the cast or the lookup
        // fails.
        return (FromRangeFilterViewBinding)bind(component, view, co.galtefen.R.layout.from_range_filter_view);
    }
}

/*
 * Declares the typed binding for the sheet_filters layout. That layout holds the title, the close
 * icon, a scrolling filter list and the clear and apply buttons directly as its own views, not
 * through included layouts. It exposes two bindable variables: a dark-mode flag and an
 * IFilterSheetActions click listener. The setters are abstract and left to subclasses, while the
 * getters return the protected fields. The static inflate and bind helpers create or attach an
 * instance and cast it to this type.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.filter.FiltersSheet;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class SheetFiltersBinding extends ViewDataBinding {

    // variables

    @Bindable
    protected boolean mDarkModeEnable;
    @Bindable
    protected FiltersSheet.IFilterSheetActions mClickListener;

    // views

    public final AbsTextView applyButton;
    public final FrameLayout buttonsBar;
    public final AbsTextView clearButton;
    public final ImageView close;
    public final LinearLayout container;
    public final LinearLayout filtersContainer;
    public final FrameLayout root;
    public final ScrollView scrollView;
    public final FrameLayout title;
    public final AbsTextView titleText;

    // methods

    protected SheetFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount, AbsTextView applyButton, FrameLayout buttonsBar, AbsTextView clearButton, ImageView close, LinearLayout container, LinearLayout filtersContainer, FrameLayout root, ScrollView scrollView, FrameLayout title, AbsTextView titleText) {
        // Ten view references are stored in constructor order. Swapping two arguments of the same
        // type, such as two frames or two text views, would compile but point fields at the wrong
        // views.
        super(_bindingComponent, _root, _localFieldCount);

        this.applyButton = applyButton;
        this.buttonsBar = buttonsBar;
        this.clearButton = clearButton;
        this.close = close;
        this.container = container;
        this.filtersContainer = filtersContainer;
        this.root = root;
        this.scrollView = scrollView;
        this.title = title;
        this.titleText = titleText;
    }

    /**
     * Left to subclasses, which decide how the flag reaches the views.
     */
    public abstract void setDarkModeEnable(boolean darkModeEnable);

    public abstract void setClickListener(FiltersSheet.IFilterSheetActions clickListener);

    /**
     * Returns false until a value has been stored, since a boolean field starts as false.
     */
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }

    /**
     * Null until a listener has been stored.
     */
    public FiltersSheet.IFilterSheetActions getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static SheetFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SheetFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        return (SheetFiltersBinding) inflateInternal(inflater, R.layout.sheet_filters, root, attachToRoot, component);
    }

    @NonNull
    public static SheetFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SheetFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // hierarchy.
        return (SheetFiltersBinding) inflateInternal(inflater, R.layout.sheet_filters, null, false, component);
    }

    public static SheetFiltersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SheetFiltersBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from sheet_filters instead of inflating a new one.
        return (SheetFiltersBinding) bind(component, view, R.layout.sheet_filters);
    }

    // methods endregion
}

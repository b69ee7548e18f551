/*
 * Declares the typed binding for the sheet_filter_range layout, which nests the title and
 * action-button layouts as child bindings. It also offers two view stubs for minimum and maximum
 * inputs and holds a range slider inside a scrolling container. It has no bindable variables of
 * its own. The static inflate and bind helpers create or attach an instance and cast the library
 * result to this type.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;

import com.google.android.material.slider.RangeSlider;

public abstract class SheetFilterRangeBinding extends ViewDataBinding {

    // views

    public final LinearLayout container;
    /**
     * The proxies give access to each stub and, once it is inflated, to the binding of the
     * inflated layout; before inflation that binding is null.
     */
    public final ViewStubProxy editTextStubMax;
    public final ViewStubProxy editTextStubMin;
    public final LinearLayout filtersContainer;
    public final FrameLayout root;
    public final ScrollView scrollView;
    /**
     * Child bindings for the included layouts; their views and click listener are reached through
     * these fields, not through this class.
     */
    @NonNull
    public final SheetFilterActionButtonsBinding sheetFilterActionButtons;
    @NonNull
    public final SheetFilterTitleBinding sheetFilterTitle;
    public final RangeSlider slider;

    // methods

    protected SheetFilterRangeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , ViewStubProxy editTextStubMax
            , ViewStubProxy editTextStubMin
            , LinearLayout filtersContainer
            , FrameLayout root
            , ScrollView scrollView
            , SheetFilterActionButtonsBinding sheetFilterActionButtons
            , SheetFilterTitleBinding sheetFilterTitle
            , RangeSlider slider
    ) {
        // The superclass keeps the component, root and local field count, and the nine references
        // are then stored exactly as passed.
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.editTextStubMax = editTextStubMax;
        this.editTextStubMin = editTextStubMin;
        this.filtersContainer = filtersContainer;
        this.root = root;
        this.scrollView = scrollView;
        this.sheetFilterActionButtons = sheetFilterActionButtons;
        this.sheetFilterTitle = sheetFilterTitle;
        this.slider = slider;
    }

    public static SheetFilterRangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SheetFilterRangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                  Object component) {
        return (SheetFilterRangeBinding) inflateInternal(inflater, R.layout.sheet_filter_range, root, attachToRoot, component);
    }

    public static SheetFilterRangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SheetFilterRangeBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, leaving the caller to add the root view
        // to a hierarchy.
        return (SheetFilterRangeBinding) inflateInternal(inflater, R.layout.sheet_filter_range, null, false, component);
    }

    public static SheetFilterRangeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SheetFilterRangeBinding bind(View view, Object component) {
        // Attaches to a view already inflated from sheet_filter_range rather than inflating a new
        // one.
        return (SheetFilterRangeBinding) bind(component, view, R.layout.sheet_filter_range);
    }

    // methods endregion
}

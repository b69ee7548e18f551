/*
 * Declares the typed binding for the sheet_filter_title layout, holding its close icon, title
 * frame and title text view; it has no bindable variables. The static inflate and bind helpers
 * create or attach an instance with the default or a given component and cast the result to this
 * type.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class SheetFilterTitleBinding extends ViewDataBinding {

    // views

    public final ImageView close;
    public final FrameLayout title;
    public final AbsTextView titleText;

    // methods

    protected SheetFilterTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView close, FrameLayout title, AbsTextView titleText) {
        // The superclass keeps the component, root and local field count, and the three views are
        // then stored as given.
        super(_bindingComponent, _root, _localFieldCount);

        this.close = close;
        this.title = title;
        this.titleText = titleText;
    }

    public static SheetFilterTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SheetFilterTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                  Object component) {
        // With attachToRoot false the parent only supplies layout parameters; with true the
        // inflated root is added to it.
        return (SheetFilterTitleBinding) inflateInternal(inflater, R.layout.sheet_filter_title, root, attachToRoot, component);
    }

    public static SheetFilterTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SheetFilterTitleBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return (SheetFilterTitleBinding) inflateInternal(inflater, R.layout.sheet_filter_title, null, false, component);
    }

    public static SheetFilterTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SheetFilterTitleBinding bind(View view, Object component) {
        // Reuses a view already inflated from sheet_filter_title instead of inflating a new one.
        return (SheetFilterTitleBinding) bind(component, view, R.layout.sheet_filter_title);
    }

    // methods endregion
}

/*
 * Declares the binding for the item_toolbar_menu_overflow layout: one AbsTextView, menuButton, and
 * three bindable inputs, which are a title, an icon drawable and a dark mode flag. The
 * implementing class fills in the abstract setters. Each setter stores its value into the
 * protected fields below and schedules a rebind. The getters return those fields, so they report
 * the last value set, not anything read back from the view. The static inflate and bind methods
 * create or attach the binding and cast it to this type.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemToolbarMenuOverflowBinding extends ViewDataBinding {
    protected ItemToolbarMenuOverflowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.text.AbsTextView menuButton) {
        super(_bindingComponent, _root, _localFieldCount
            );
        // Passed in by the subclass constructor from the mapped views, so it is set before any
        // binding pass runs.
        this.menuButton = menuButton;
    }
    //variables
        public abstract void setTitle(@Nullable java.lang.CharSequence Title);
        public abstract void setIcon(@Nullable android.graphics.drawable.Drawable Icon);
        public abstract void setDarkModeEnable(boolean DarkModeEnable);
    //getters
    public java.lang.CharSequence getTitle() {
        return mTitle;
    }
    public android.graphics.drawable.Drawable getIcon() {
        return mIcon;
    }
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }
    //views
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView menuButton;
    //variables
    @Bindable
    protected java.lang.CharSequence mTitle;
    @Bindable
    protected android.graphics.drawable.Drawable mIcon;
    @Bindable
    protected boolean mDarkModeEnable;

    @NonNull
    public static ItemToolbarMenuOverflowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemToolbarMenuOverflowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding built for this layout extending this class.
        return (ItemToolbarMenuOverflowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_toolbar_menu_overflow, root, attachToRoot, component);
    }
    @NonNull
    public static ItemToolbarMenuOverflowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemToolbarMenuOverflowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller adds the returned root to a
        // container.
        return (ItemToolbarMenuOverflowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_toolbar_menu_overflow, null, false, component);
    }
    public static ItemToolbarMenuOverflowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemToolbarMenuOverflowBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from this layout instead of inflating a new one.
        return (ItemToolbarMenuOverflowBinding)bind(component, view, co.galtefen.R.layout.item_toolbar_menu_overflow);
    }
}

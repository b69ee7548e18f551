/*
 * Declares the base binding for the years fragment layout. It exposes the add button, the included
 * status bar, the today label, the top frame, the years list and the toolbar row as final fields,
 * along with two bindable values: a toolbar background and a dark mode flag. Subclasses supply the
 * setters, and the getters return the last stored values. The static inflate and bind overloads
 * create or attach a binding for R.layout.fragment_years, and the overloads without a component
 * fall back to DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentYearsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView addButton;
    @NonNull
    public final co.galtefen.databinding.LayoutStatusBarBinding statusBar;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView todayText;
    @NonNull
    public final android.widget.FrameLayout top;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView yearsList;
    @NonNull
    public final android.widget.RelativeLayout yearsToolbar;
    /**
     * Read by the subclass in executeBindings and applied as the toolbar row's background tint.
     */
    @Bindable
    protected int mToolbarBg;
    /**
     * Chooses between the dark and light root background color when bindings run.
     */
    @Bindable
    protected boolean mDarkModeEnable;

    /**
     * The subclass passes the views it has already located and cast, so every field is assigned
     * once here and never changes.
     */
    protected FragmentYearsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addButton
        , co.galtefen.databinding.LayoutStatusBarBinding statusBar
        , co.galtefen.alsma.presentation.view.text.AbsTextView todayText
        , android.widget.FrameLayout top
        , androidx.recyclerview.widget.RecyclerView yearsList
        , android.widget.RelativeLayout yearsToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.statusBar = statusBar;
        this.todayText = todayText;
        this.top = top;
        this.yearsList = yearsList;
        this.yearsToolbar = yearsToolbar;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind, so the view changes
     * only on the next binding pass.
     */
    public abstract void setToolbarBg(int ToolbarBg);

    public int getToolbarBg() {
        return mToolbarBg;
    }
    public abstract void setDarkModeEnable(boolean DarkModeEnable);

    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }

    @NonNull
    public static FragmentYearsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentYearsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_years into root, or only uses root for layout parameters when
        // attachToRoot is false.
        return ViewDataBinding.<FragmentYearsBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_years, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentYearsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentYearsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentYearsBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_years, null, false, component);
    }
    @NonNull
    public static FragmentYearsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentYearsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds to a view that was already inflated from fragment_years. The cast assumes the view
        // came from that layout.
        return (FragmentYearsBinding)bind(component, view, co.galtefen.R.layout.fragment_years);
    }
}

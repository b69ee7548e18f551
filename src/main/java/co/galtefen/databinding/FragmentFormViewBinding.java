/*
 * Gives typed access to a form-view screen: a root RelativeLayout, a scroll container, an inner
 * LinearLayout and two included layouts, a status bar and a toolbar, plus one bindable toolbar
 * configuration. The static inflate and bind methods create an instance for the fragment_form_view
 * layout; the toolbar setter is abstract, so how the configuration reaches the views is decided by
 * the concrete subclass.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFormViewBinding extends ViewDataBinding {
    /**
     * Read back through getToolbarConfig; it is written only by the subclass's setter.
     */
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;
    @NonNull
    public final android.widget.LinearLayout rootContainer;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollableView;
    @NonNull
    public final co.galtefen.databinding.LayoutStatusBarBinding statusBar;
    /**
     * Child bindings for the included status bar and toolbar layouts, so their views are reached
     * through these objects instead of directly.
     */
    @NonNull
    public final co.galtefen.databinding.LayoutToolbarLayoutManagerBinding toolbarHolder;

    /**
     * Takes the views already located by the subclass and stores them in the public final fields;
     * _localFieldCount tells the parent class how many observed fields the subclass tracks.
     */
    protected FragmentFormViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout rootContainer, android.widget.RelativeLayout rootLayout, androidx.core.widget.NestedScrollView scrollableView, co.galtefen.databinding.LayoutStatusBarBinding statusBar, co.galtefen.databinding.LayoutToolbarLayoutManagerBinding toolbarHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = rootContainer;
        this.rootLayout = rootLayout;
        this.scrollableView = scrollableView;
        this.statusBar = statusBar;
        this.toolbarHolder = toolbarHolder;
    }
    public abstract void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig);
    @Nullable
    public co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
        return mToolbarConfig;
    }

    /**
     * Inflates with the app-wide default binding component; attachToRoot has the usual
     * LayoutInflater meaning for the given parent.
     */
    @NonNull
    public static FragmentFormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Creates the binding through the shared inflation path for the fragment_form_view layout.
        return ViewDataBinding.<FragmentFormViewBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_form_view, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFormViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return ViewDataBinding.<FragmentFormViewBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_form_view, null, false, component);
    }
    /**
     * Wraps an already inflated view rather than inflating a new one, using the default component.
     */
    @NonNull
    public static FragmentFormViewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFormViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_form_view.
        return (FragmentFormViewBinding)bind(component, view, co.galtefen.R.layout.fragment_form_view);
    }
}

/*
 * Declares the fragment layout's content holder, scroll view and included status bar binding, with
 * static factories that inflate the fragment layout or bind an existing view of it. The status bar
 * field is a nested binding rather than a view, so callers reach the included layout's views
 * through it. Factories without a component delegate to the overloads that take one, using the
 * library default.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;

public abstract class UisFragmentBinding extends ViewDataBinding {
    public final StyleableLinearLayout contentHolder;
    public final NestedScrollView scrollView;
    /**
     * This binding is nested for the included status bar layout. The implementation forwards
     * invalidation, pending checks, lifecycle and rebinding to it.
     */
    public final LayoutStatusBarBinding statusBar;

    /**
     * The parameters arrive in the order the implementation passes them: content holder, scroll
     * view, then status bar.
     */
    protected UisFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableLinearLayout contentHolder, NestedScrollView scrollView,
      LayoutStatusBarBinding statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentHolder = contentHolder;
        this.scrollView = scrollView;
        this.statusBar = statusBar;
    }
    public static UisFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UisFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The parent and attachToRoot are passed through, and the layout id selects the fragment
        // layout.
        return ViewDataBinding.<UisFragmentBinding>inflateInternal(inflater, R.layout.uis_fragment, root, attachToRoot, component);
    }
    public static UisFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UisFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<UisFragmentBinding>inflateInternal(inflater, R.layout.uis_fragment, null, false, component);
    }
    public static UisFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UisFragmentBinding bind(View view, Object component) {
        // Only a view from the fragment layout casts successfully, since bind resolves the binding
        // by that layout id.
        return (UisFragmentBinding)bind(component, view, R.layout.uis_fragment);
    }
}

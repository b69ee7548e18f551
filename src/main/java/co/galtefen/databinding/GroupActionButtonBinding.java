/*
 * Holds the single ContentTextView of the group_action_button layout and provides the entry points
 * that create a binding for it. The non-deprecated inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts hand
 * the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. Subclasses supply the
 * view through the protected constructor.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.view.text.ContentTextView;

public abstract class GroupActionButtonBinding extends ViewDataBinding {
    @NonNull
    public final ContentTextView textView;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, so each subclass decides how many
     * observable fields it tracks.
     */
    protected GroupActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ContentTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static GroupActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the view itself.
        return ViewDataBinding.<GroupActionButtonBinding>inflateInternal(inflater, co.galtefen.R.layout.group_action_button, root, attachToRoot, component);
    }
    @NonNull
    public static GroupActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no layout parameters
        // from a container.
        return ViewDataBinding.<GroupActionButtonBinding>inflateInternal(inflater, co.galtefen.R.layout.group_action_button, null, false, component);
    }

    public static GroupActionButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroupActionButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding by layout id, and the cast narrows its general
        // ViewDataBinding result to this type.
        return (GroupActionButtonBinding)bind(component, view, co.galtefen.R.layout.group_action_button);
    }
}

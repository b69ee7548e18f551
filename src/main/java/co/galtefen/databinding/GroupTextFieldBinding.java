/*
 * Holds the single ContentTextView of the group_text_field layout, along with the inflate and bind
 * overloads that produce the binding. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those pass the layout
 * id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass passes the found text
 * view into the protected constructor, which stores it in the public final field.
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

public abstract class GroupTextFieldBinding extends ViewDataBinding {
    @NonNull
    public final ContentTextView textView;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding; each subclass picks the number of
     * observable fields it tracks.
     */
    protected GroupTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ContentTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static GroupTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root is used only for layout parameters and the caller adds
        // the view.
        return ViewDataBinding.<GroupTextFieldBinding>inflateInternal(inflater, co.galtefen.R.layout.group_text_field, root, attachToRoot, component);
    }
    @NonNull
    public static GroupTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the returned root view has no container layout
        // parameters.
        return ViewDataBinding.<GroupTextFieldBinding>inflateInternal(inflater, co.galtefen.R.layout.group_text_field, null, false, component);
    }

    public static GroupTextFieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroupTextFieldBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind chooses the binding from the layout id; the cast narrows its
        // result.
        return (GroupTextFieldBinding)bind(component, view, co.galtefen.R.layout.group_text_field);
    }
}

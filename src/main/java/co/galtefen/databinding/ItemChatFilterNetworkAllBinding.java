/*
 * Declares the typed handle for the item_chat_filter_network_all layout: one text view, three
 * bindable values (a network filter parameter, a checked flag and a dark-mode flag) whose setters
 * a subclass implements, and static factories that inflate or bind that layout and cast the
 * result. Factories without a binding component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter;

public abstract class ItemChatFilterNetworkAllBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView text1;

    /**
     * The bindable values start at false or null and change only through the subclass setters; the
     * getters just return the stored value.
     */
    @Bindable
    protected ChatNetworkFilterParameter mItem;
    @Bindable
    protected boolean mChecked;
    @Bindable
    protected boolean mDarkModeEnable;

    /**
     * The text view is stored as given, so it must already be a child of _root.
     */
    protected ItemChatFilterNetworkAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
        co.galtefen.alsma.presentation.view.text.AbsTextView text1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text1 = text1;
    }
    public abstract void setItem(@Nullable ChatNetworkFilterParameter Item);
    @Nullable
    public ChatNetworkFilterParameter getItem() {
        return mItem;
    }
    public abstract void setChecked(boolean Checked);
    public boolean getChecked() {
        return mChecked;
    }
    public abstract void setDarkModeEnable(boolean DarkModeEnable);
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }

    @NonNull
    public static ItemChatFilterNetworkAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatFilterNetworkAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the new view is not added to root, which then only supplies
        // layout parameters; a null root inflates with no parent.
        return (ItemChatFilterNetworkAllBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_filter_network_all, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChatFilterNetworkAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatFilterNetworkAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemChatFilterNetworkAllBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_filter_network_all, null, false, bindingComponent);
    }
    public static ItemChatFilterNetworkAllBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChatFilterNetworkAllBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view rather than inflating one; the cast assumes the view belongs to
        // item_chat_filter_network_all.
        return (ItemChatFilterNetworkAllBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_chat_filter_network_all);
    }
}

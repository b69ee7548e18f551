/*
 * Declares the bindable state and the entry points for the specific-network chat filter row. The
 * state is one `text1` view plus three variables: item, checked and dark mode. The abstract
 * setters are left for a subclass that also schedules the view update. The static `inflate` and
 * `bind` methods either inflate `R.layout.item_chat_filter_network_specific` or attach to an
 * already inflated copy of it, defaulting to `DataBindingUtil`'s default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import co.galtefen.R;

public abstract class ItemChatFilterNetworkSpecificBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView text1;
    /**
     * These protected fields are written only by the subclass setters. The getters below return
     * them as last set, even before any rebind has happened.
     */
    @Bindable
    protected co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter mItem;
    @Bindable
    protected boolean mChecked;
    @Bindable
    protected boolean mDarkModeEnable;

    protected ItemChatFilterNetworkSpecificBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.text.AbsTextView text1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text1 = text1;
    }
    /**
     * Implementations must also mark the binding dirty. Assigning `mItem` directly would not
     * refresh the view.
     */
    public abstract void setItem(@Nullable co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter Item);
    @Nullable
    public co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter getItem() {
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
    public static ItemChatFilterNetworkSpecificBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatFilterNetworkSpecificBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is what ties the inflated view tree to this binding type.
        return androidx.databinding.ViewDataBinding.<ItemChatFilterNetworkSpecificBinding>inflateInternal(inflater, R.layout.item_chat_filter_network_specific, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatFilterNetworkSpecificBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatFilterNetworkSpecificBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemChatFilterNetworkSpecificBinding>inflateInternal(inflater, R.layout.item_chat_filter_network_specific, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static ItemChatFilterNetworkSpecificBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChatFilterNetworkSpecificBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatFilterNetworkSpecificBinding)bind(component, view, R.layout.item_chat_filter_network_specific);
    }
}

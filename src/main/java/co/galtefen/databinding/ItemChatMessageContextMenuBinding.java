/*
 * Declares the bindable state and the factory methods for one entry of the chat message context
 * menu. Its only variable is a `ChatContextMenu.MenuItem`, and it exposes no public views. The
 * subclass setter schedules the update that shows the item's text. The `inflate` and `bind`
 * overloads work on `R.layout.item_chat_message_context_menu`, using `DataBindingUtil`'s default
 * component unless one is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.dialog.ChatContextMenu;

public abstract class ItemChatMessageContextMenuBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds the menu item last passed to `setItem`. It is null until one is set.
     */
    @Bindable
    protected ChatContextMenu.MenuItem mItem;

    protected ItemChatMessageContextMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The implementation must also flag the binding dirty, or the row text stays stale.
     */
    public abstract void setItem(@Nullable ChatContextMenu.MenuItem Item);
    @Nullable
    public ChatContextMenu.MenuItem getItem() {
        return mItem;
    }
    @NonNull
    public static ItemChatMessageContextMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatMessageContextMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemChatMessageContextMenuBinding>inflateInternal(inflater, R.layout.item_chat_message_context_menu, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatMessageContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatMessageContextMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent view and without attaching.
        return androidx.databinding.ViewDataBinding.<ItemChatMessageContextMenuBinding>inflateInternal(inflater, R.layout.item_chat_message_context_menu, null, false, component);
    }
    /**
     * Binds to an existing view inflated from this layout.
     */
    public static ItemChatMessageContextMenuBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChatMessageContextMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatMessageContextMenuBinding)bind(component, view, R.layout.item_chat_message_context_menu);
    }
}

/*
 * Maps a view type to a new row: NOT_AUTH_HEADER gets its header view, and every other type,
 * GROUP_HEADER_ITEM included, gets a chat group row.
 */
package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;

/**
 * Creates the row view for a view type of the chat groups list.
 */
public final class ChatGroupItemTypesFactory {

    private ChatGroupItemTypesFactory() {
    }

    public static BasicItemView create(Context context, ItemViewType type) {
        if (type == ItemViewType.NOT_AUTH_HEADER) {
            return new NotAuthHeaderItemView(context);
        }
        return new ChatGroupItemView(context);
    }
}

/*
 * Three row types whose ordinals map to and from adapter view type numbers.
 */
package co.galtefen.alsma.presentation.view.Item;

/**
 * Row types of the chat groups (streams) lists; the ordinal is the adapter's view type.
 */
public enum ItemViewType {
    CHAT_GROUP_ITEM,
    NOT_AUTH_HEADER,
    GROUP_HEADER_ITEM;

    /**
     * The type whose ordinal is the given view type.
     */
    public static ItemViewType getTypeByIndex(int index) {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return values()[index];
    }
}

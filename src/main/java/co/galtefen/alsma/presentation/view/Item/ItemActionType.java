/*
 * The two row gestures passed to ItemActionListener.onAction.
 */
package co.galtefen.alsma.presentation.view.Item;

/**
 * What the user did on a row of a chat groups list.
 */
public enum ItemActionType {
    ON_ITEM_CLICK,
    ON_ITEM_LONG_CLICK
}

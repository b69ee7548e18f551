package co.galtefen.alsma.presentation.view.Item;

/**
 * Receives the actions done on the rows of a chat groups list.
 */
public interface ItemActionListener {
    /**
     * @param position the adapter position of the row
     * @param type     what was done
     * @param tag      extra data of the action, or null
     */
    void onAction(int position, ItemActionType type, Object tag);
}

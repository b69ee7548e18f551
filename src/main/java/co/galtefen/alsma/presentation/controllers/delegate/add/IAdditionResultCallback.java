package co.galtefen.alsma.presentation.controllers.delegate.add;

/**
 * Callback through which an add screen reports the item it created.
 */
public interface IAdditionResultCallback {
    /**
     * @param callbackString the submitted value that describes the new item
     * @param idOfAddedItem  the id of the new item
     */
    void call(String callbackString, String idOfAddedItem);
}

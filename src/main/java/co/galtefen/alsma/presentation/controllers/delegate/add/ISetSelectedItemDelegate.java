/*
 * Extends IDelegate with a single call that receives the id of the row to select.
 */
package co.galtefen.alsma.presentation.controllers.delegate.add;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Delegate that selects the list row with the given id once it is shown.
 */
public interface ISetSelectedItemDelegate extends IDelegate {
    void setSelectedItemById(String idOfAddedItem);
}

/*
 * Besides IDelegate's lifecycle hooks, this takes the newable id and the add click.
 */
package co.galtefen.alsma.presentation.controllers.delegate.add;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Delegate that handles the add action of a screen.
 */
public interface IAddActionDelegate extends IDelegate {
    /**
     * Sets the id of the view that creates a new item.
     */
    void setNewableId(String newableId);

    void onAddClick();
}

package co.galtefen.alsma.presentation.controllers

/**
 * Gives access to the selection state of a list of items.
 */
interface ISelectItemsController{

    /**
     * Returns list of IDs of selected items.
     */
    fun getSelectedItemsIds():List<String>

    /**
     * Clears items selection.
     */
    fun clearSelection()

    /**
     * Select all items in list.
     */
    fun selectAllItems()
}

/*
 * Marks a delegate that handles list item changes through onListItemChanged.
 */
package co.galtefen.alsma.presentation.controllers.delegate

interface IListItemDependableDelegate : IDelegate {
    fun onListItemChanged()
}

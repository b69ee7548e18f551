/*
 * Appends the given name to the caller's list in place.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

internal object AddMenuItemName : (ArrayList<Any>, CharSequence) -> Unit {
    override fun invoke(names: ArrayList<Any>, name: CharSequence) {
        names.add(name)
    }
}

/*
 * Adds a view-more callback to the retry and add callbacks.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal

interface ViewMoreAdapterEventsListener : AdapterEventsListener {
    fun onViewMore()
}

/*
 * Callbacks the adapter uses to report retry and add actions.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal

interface AdapterEventsListener {
    fun onTryAgain()
    fun onAddClick()
}

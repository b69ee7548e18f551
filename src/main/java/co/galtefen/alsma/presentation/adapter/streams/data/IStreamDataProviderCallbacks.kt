/*
 * Three signals from the streams list's data providers: a load starts, a load ends, and new
 * contacts exist.
 */
package co.galtefen.alsma.presentation.adapter.streams.data

/**
 * Progress of the streams list's loading, reported by its data providers.
 */
interface IStreamDataProviderCallbacks {
    fun onStartDataLoad()

    fun onDataLoaded()

    /**
     * The not-authorised streams response says there are new contacts.
     */
    fun onNewContacts()
}

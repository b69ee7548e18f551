/*
 * Fetches user info for the given ids, reading the cache first and falling back to the network.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider

import kotlinx.coroutines.flow.single

class ResourceResultFetcher(
    private val provider: IChatDataProvider,
    private val missingIds: List<String>
) {
    /**
     * single() throws unless the provider's flow emits exactly one result.
     */
    suspend fun fetch() = provider.getUsersInfo(missingIds, DataStrategy.CACHE_WITH_NETWORK_FALLBACK).single()
}

/*
 * Loads the chat group for the holder's feed, reading the cache first and falling back to the
 * network.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider

import kotlinx.coroutines.flow.single

class ChatGroupFetcher(
    private val provider: IChatDataProvider,
    private val holder: AdSpaceDiscussionBoardWidgetViewHolder
) {
    /**
     * Throws if feedId is null, and single() throws unless the flow emits exactly one result.
     */
    suspend fun fetch() = provider.getChatGroup(holder.feedId!!, DataStrategy.CACHE_WITH_NETWORK_FALLBACK).single()
}

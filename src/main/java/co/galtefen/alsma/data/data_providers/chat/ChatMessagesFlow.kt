/*
 * Turns a data strategy into one or two emissions of chat messages on the given collector, using
 * the provider's cache and API methods; only the API call receives the page number.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.request.models.GetChatMessagesRequest
import co.galtefen.alsma.data.response.ChatMessagesResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChatDataProvider.emitChatMessages(
    collector: FlowCollector<Resource<ChatMessagesResponse>>,
    dataStrategy: DataStrategy,
    request: GetChatMessagesRequest,
    page: Int
) {
    when (dataStrategy) {
        DataStrategy.NETWORK_ONLY -> {
            collector.emit(provideMessagesFromApi(request, page))
        }
        DataStrategy.CACHE_ONLY -> {
            val localMessages: ChatMessagesResponse? = provideMessagesFromCache(request)
            collector.emit(Resource.success(localMessages))
        }
        // The network is used only when the cache returns null, so any non-null cached response is
        // emitted as is and the API is not called.
        DataStrategy.CACHE_WITH_NETWORK_FALLBACK -> {
            val localMessages: ChatMessagesResponse? = provideMessagesFromCache(request)
            if (localMessages != null) {
                collector.emit(Resource.success(localMessages))
            } else {
                collector.emit(provideMessagesFromApi(request, page))
            }
        }
        else -> {
            // Cached messages first, then the network result
            val localMessages: ChatMessagesResponse? = provideMessagesFromCache(request)
            // The cached value is emitted as a success even when it is null, before the network
            // call starts, so collectors receive two values in this order.
            collector.emit(Resource.success(localMessages))
            collector.emit(provideMessagesFromApi(request, page))
        }
    }
}

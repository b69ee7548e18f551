/*
 * Returns a cold flow of paged chat group lists, taken from the local database, the API or both,
 * according to the DataStrategy. A search query skips the cache entirely, as NETWORK_ONLY does.
 * Cached pages are passed through setMissedCalls before being wrapped in Resource.success. The API
 * path also receives the strategy itself.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.response.ChatStreamsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatDataProvider.getChatGroupsFlow(
    request: GetSynergyStreamsRequest,
    dataStrategy: DataStrategy,
    page: Int?
): Flow<Resource<ChatStreamsResponse>> = flow {
    // A non-null searchQuery always goes to the API whatever the strategy, so searches are never
    // answered from the cache.
    if (request.searchQuery != null || dataStrategy == DataStrategy.NETWORK_ONLY) {
        emit(provideStreamsFromApi(request, page, dataStrategy))
    } else {
        when (dataStrategy) {
            DataStrategy.CACHE_ONLY -> {
                val gettingResponse = localDb.getChatGroups(
                    null,
                    request.groupId,
                    page,
                    request.itemsPerPage,
                    request.notAuth,
                    request.networkIdQuery
                )
                gettingResponse.setMissedCalls()
                emit(Resource.success(gettingResponse))
            }
            DataStrategy.CACHE_WITH_NETWORK_FALLBACK -> {
                val gettingResponse = localDb.getChatGroups(
                    null,
                    request.groupId,
                    page,
                    request.itemsPerPage,
                    request.notAuth,
                    request.networkIdQuery
                )
                // An empty page counts as a cache miss and is fetched from the API instead;
                // setMissedCalls runs only on a non-empty cached page.
                if (gettingResponse.streams.isEmpty()) {
                    emit(provideStreamsFromApi(request, page, dataStrategy))
                } else {
                    gettingResponse.setMissedCalls()
                    emit(Resource.success(gettingResponse))
                }
            }
            else -> {
                // Cached result first, then the network result
                val gettingResponse = localDb.getChatGroups(
                    null,
                    request.groupId,
                    page,
                    request.itemsPerPage,
                    request.notAuth,
                    request.networkIdQuery
                )
                gettingResponse.setMissedCalls()
                emit(Resource.success(gettingResponse))
                emit(provideStreamsFromApi(request, page, dataStrategy))
            }
        }
    }
}

/*
 * Returns a cold flow of one chat group, read from the local database, the API or both, depending
 * on the DataStrategy.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.error.NotInDatabaseException
import co.galtefen.alsma.data.response.ChatStreamsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatDataProvider.getChatGroupFlow(
    dataStrategy: DataStrategy,
    groupId: String
): Flow<Resource<ChatStreamsResponse>> = flow {
    when (dataStrategy) {
        DataStrategy.NETWORK_ONLY -> emit(provideStreamFromApi(groupId))
        DataStrategy.CACHE_ONLY -> emit(getChatGroupFromDb(groupId))
        DataStrategy.CACHE_WITH_NETWORK_FALLBACK -> {
            val resource = getChatGroupFromDb(groupId)
            // Only a NotInDatabaseException triggers the API call; a success or any other error
            // from the cache is emitted unchanged.
            if (resource.error !is NotInDatabaseException) {
                emit(resource)
            } else {
                emit(provideStreamFromApi(groupId))
            }
        }
        else -> {
            // Other strategies emit twice, even when the cache lookup fails.
            emit(getChatGroupFromDb(groupId))
            emit(provideStreamFromApi(groupId))
        }
    }
}

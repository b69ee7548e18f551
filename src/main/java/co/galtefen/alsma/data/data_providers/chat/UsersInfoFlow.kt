/*
 * Emits user records for the given ids on the collector, taken from the local database, the
 * network or both, depending on the data strategy.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.models.User
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChatDataProvider.emitUsersInfo(
    collector: FlowCollector<Resource<List<User>>>,
    dataStrategy: DataStrategy,
    ids: List<String>
) {
    when (dataStrategy) {
        DataStrategy.NETWORK_ONLY -> {
            collector.emit(provideUsersInfoApiSingle(ids))
        }
        DataStrategy.CACHE_ONLY -> {
            // A null result from the database is still wrapped as a success, so collectors must
            // handle a null list.
            val localUsers: List<User>? = localDb.getUsersInfo(ids)
            collector.emit(Resource.success(localUsers))
        }
        DataStrategy.CACHE_WITH_NETWORK_FALLBACK -> {
            val localUsers: List<User>? = localDb.getUsersInfo(ids)
            // Unlike the messages flow, an empty list also counts as a cache miss here and
            // triggers the network call.
            if (!localUsers.isNullOrEmpty()) {
                collector.emit(Resource.success(localUsers))
            } else {
                collector.emit(provideUsersInfoApiSingle(ids))
            }
        }
        else -> {
            // Cached users first, then the network result
            val localUsers: List<User>? = localDb.getUsersInfo(ids)
            collector.emit(Resource.success(localUsers))
            collector.emit(provideUsersInfoApiSingle(ids))
        }
    }
}

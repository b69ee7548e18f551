/*
 * Keeps parsed responses of one type in a CacheMap under the string of the request's hashCode,
 * each stored with an expiry timestamp.
 */
package co.galtefen.alsma.data.data_providers.explore

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.utils.caching.CacheMap
import co.galtefen.alsma.utils.caching.CachedEntity

class InMemoryExplorer <T : BaseExploreResponse<*>> constructor(
        private val synergySDK: SynergySDK
) {

    private val exploreCache : MutableMap<String, CachedEntity<T>> = CacheMap()

    fun saveExplore(exploreRequest: ExploreRequest, response: T) {

        val currentTime = System.currentTimeMillis()
        // lifeTime is given in seconds
        val expiredInMillis = exploreRequest.lifeTime.times(1000L)
        // A lifeTime of 0 stores 0 as the expiry rather than the current time. A lifeTime of 60
        // stores now + 60000.
        val cachedExplore = CachedEntity(
                response,
                if (expiredInMillis == 0L) expiredInMillis else currentTime + expiredInMillis
        )

        // Requests with the same hashCode share one slot, so a later save replaces the earlier
        // entry.
        exploreCache[exploreRequest.hashCode().toString()] = cachedExplore
    }

    /**
     * Returns null when nothing is stored under the request's key.
     */
    fun explore(exploreRequest: ExploreRequest): T? {

        val explore = exploreCache[exploreRequest.hashCode().toString()]
        return explore?.entity
    }

    fun clearAll() = exploreCache.clear()
}

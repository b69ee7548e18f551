/*
 * Resolves view-type definitions by id or symbolic name, trying a per-network in-memory cache,
 * then database rows that point to JSON files on disk, and finally the remote API. getViewInfo
 * builds an API Single whose success path parses the response, writes it to disk and the database,
 * saves the context key and puts it into memory. The cache Single runs first only when a cache key
 * is known, and it falls back to the API when it fails with NotInDatabaseException. The
 * symbolic-name map is filled only by putViewInfo and putViewInfoResponse. Clearing drops memory
 * entries at once and disk entries later on the io scheduler.
 */
package co.galtefen.alsma.data.data_providers.viewInfo

import android.util.LruCache

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.utils.DataFileUtils
import co.galtefen.alsma.data.database.viewInfo.dao.ViewInfoDao
import co.galtefen.alsma.data.database.viewInfo.entity.ViewInfoEntity
import co.galtefen.alsma.data.error.NetworkError
import co.galtefen.alsma.data.error.NotInDatabaseException
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.response.ViewInfoResponse
import co.galtefen.alsma.presentation.model.view.type.OfflineHolderViewType

import java.io.File
import java.io.FileFilter

import okhttp3.ResponseBody

import rx.Single
import rx.schedulers.Schedulers

import timber.log.Timber

class GetViewInfoInteractor(private val synergySdk: SynergySDK) {

    private val api: ApiProvider = ApiProvider(synergySdk.api)
    private val local: LocalProvider = LocalProvider(synergySdk)
    private val memory: MemoryProvider = MemoryProvider(synergySdk)

    /**
     * Read once at construction. When false, memory and disk are neither read nor written, but the
     * symbolic-name map is still filled.
     */
    private val isViewCacheEnabled = synergySdk.isViewCacheEnabled

    /**
     * Not keyed by network, so the last id recorded for a symbolic name applies to every network.
     */
    private val viewSymbolicToIdMapper = HashMap<String, String>()

    private class MemoryProvider internal constructor(private val synergySDK: SynergySDK) {

        private class MemoryNetworkCache {
            private val lruCache = LruCache<String, ViewInfoEntry>(30)
            private val viewTypeMap = HashMap<String, ViewInfoEntry>()

            internal fun getViewInfo(viewId: String): ViewInfoEntry? {
                return viewTypeMap[viewId] ?: lruCache.get(viewId)

            }

            internal fun putViewInfo(viewTypeId: String, entry: ViewInfoEntry) {
                viewTypeMap[viewTypeId] = entry
                lruCache.put(viewTypeId, entry)
            }

            internal fun clear() {
                viewTypeMap.clear()
                lruCache.evictAll()
            }

            /**
             * isResponseType tells whether rawJson is a whole ViewInfoResponse or a bare
             * IViewType, and MemoryProvider.getViewInfo picks the class to parse it into on that
             * basis.
             */
            data class ViewInfoEntry(val rawJson: String?, val isResponseType: Boolean)

        }

        // A null networkId is a valid key, so views with no network get their own cache.
        private val networkCaches = HashMap<String?, MemoryNetworkCache>()

        // Only raw JSON is stored, so each hit is parsed again.
        internal fun getViewInfo(viewId: String, networkId: String?): IViewType<*>? {
            val viewInfoEntry = getCacheForNetwork(networkId).getViewInfo(viewId)
            if (viewInfoEntry != null) {
                return if (viewInfoEntry.isResponseType) {
                    val viewInfoResponse = synergySDK.fromJson(viewInfoEntry.rawJson, ViewInfoResponse::class.java)
                    viewInfoResponse.viewInfoEntity
                } else {
                    synergySDK.fromJson(viewInfoEntry.rawJson, IViewType::class.java)
                }
            }
            return null
        }

        internal fun putViewInfo(
                viewTypeId: String, viewTypeRaw: String, networkId: String?) {
            getCacheForNetwork(networkId).putViewInfo(viewTypeId, MemoryNetworkCache.ViewInfoEntry(viewTypeRaw, false))
        }

        internal fun putViewInfoResponse(viewTypeId: String, viewTypeRaw: String, networkId: String?) {
            getCacheForNetwork(networkId).putViewInfo(viewTypeId, MemoryNetworkCache.ViewInfoEntry(viewTypeRaw, true))
        }

        // getCacheForNetwork may create an empty cache here, but the remove that follows leaves no
        // entry for the network either way.
        internal fun clearForNetwork(networkId: String?) {
            getCacheForNetwork(networkId).clear()
            networkCaches.remove(networkId)
        }

        internal fun clearAll() {
            for (cache in networkCaches.values) {
                cache.clear()
            }
            networkCaches.clear()
        }

        private fun getCacheForNetwork(networkId: String?): MemoryNetworkCache {
            return networkCaches[networkId] ?: run {
                val newCache = MemoryNetworkCache()
                networkCaches[networkId] = newCache
                newCache
            }
        }
    }

    private class ApiProvider internal constructor(private val alsmApi: AlsmApi) {

        /**
         * viewId takes precedence over viewSn. If both are null, an error Single is returned and
         * no request is made.
         */
        internal fun getViewInfo(viewId: String?,
                                 viewSn: String?): Single<ResponseBody> {
            if (viewId != null) {
                return alsmApi.getViewInfoByIdSingle(viewId)
            } else {
                return if (viewSn != null) {
                    alsmApi.getViewTypeBySymbolicName(viewSn)
                } else {
                    return Single.error(Throwable("View id and View SN are null"))
                }
            }
        }
    }

    private class LocalProvider internal constructor(private val synergySDK: SynergySDK) {
        private val getViewInfoDao: ViewInfoDao

        private var cacheDir: File? = null

        /**
         * Re-creates the directory if it was deleted since the last use, for example by clearAll.
         * Returns null if creation fails, and callers then skip the disk work.
         */
        private val cacheDirLocal: File?
            get() {
                if (cacheDir != null) {
                    if (!cacheDir!!.exists()) {
                        cacheDir = DataFileUtils.tryAndCreateDirInCache(synergySDK,"view_info")
                    }
                } else {
                    cacheDir = DataFileUtils.tryAndCreateDirInCache(synergySDK,"view_info")
                }
                return cacheDir
            }

        init {
            getViewInfoDao = synergySDK.synergyDatabase.viewInfoDao()
        }


        /**
         * The row key is viewId.hashCode() plus the network hash, or 0 when there is no network.
         * For example, viewId "a" with a null network gives 97. Different pairs can sum to the
         * same key.
         */
        internal fun getViewInfo(viewId: String, networkId: String?): Single<IViewType<*>> =
                Single.just(getViewInfoDao)
                        .flatMap {
                            val keyValue = viewId.hashCode() + (networkId?.hashCode() ?: 0)
                            val viewInfo = getViewInfoDao.getViewInfo(keyValue)
                            // A missing row is handled in the next step, which turns null into
                            // NotInDatabaseException.
                            Single.just<ViewInfoEntity>(viewInfo)
                        }
                        .flatMap { entity ->
                            entity?.let {
                                // A row whose file has vanished is also reported as
                                // NotInDatabaseException, so the caller refetches from the API
                                // instead of failing.
                                val file = DataFileUtils.getFileIfExists(entity.responseFilePath)
                                 file?.let {
                                     val viewInfoResponse = synergySDK.fromJsonFile(file, ViewInfoResponse::class.java)
                                     return@flatMap Single.just<IViewType<*>>(viewInfoResponse.viewInfoEntity);

                                 } ?: run {
                                     Single.error<IViewType<*>>(NotInDatabaseException())
                                 }
                            } ?: kotlin.run {
                                Single.error<IViewType<*>>(NotInDatabaseException())
                            }


                        }.subscribeOn(Schedulers.io())

        internal fun putViewInfo(rawResponse: String, viewId: String, networkId: String?) {
            if (cacheDirLocal == null) {
                return
            }

            val keyValue = viewId.hashCode() + (networkId?.hashCode() ?: 0)
            // The name ends in "_" + networkId + ".json" so that clearForNetwork's suffix filter
            // finds it. Viewid "a" with a null network gives "view_info_97_null.json".
            val filename = "view_info_" + keyValue + "_" + networkId + ".json"
            val file = DataFileUtils.getOrCreateCacheFile(cacheDirLocal!!, filename) ?: return

            // The row is inserted only after the write succeeds, so a failed write leaves the
            // previous row, if any, unchanged.
            if (DataFileUtils.writeToFile(file, rawResponse)) {
                getViewInfoDao.insert(ViewInfoEntity(keyValue, networkId, file.absolutePath))
            }
        }

        internal fun clearForNetwork(networkId: String?) {
            getViewInfoDao.deleteFoNetwork(networkId)
            // For a null network this matches files ending in "_null.json", which is the same
            // suffix putViewInfo writes.
            val filter = FileFilter { file -> file.name.endsWith("_" + networkId + ".json") }

            val localDir = cacheDirLocal
            if (localDir != null) {
                // listFiles returns null if the directory cannot be read, and the loop is then
                // skipped.
                for (file in localDir.listFiles(filter) ?: return) {
                    file.delete()
                }
            }
        }

        internal fun clearAll() {
            getViewInfoDao.deleteAll()

            val localDir = cacheDirLocal
            if (localDir != null) {
                // Removes the directory itself. The cacheDirLocal getter re-creates it on the next
                // write.
                localDir.deleteRecursively()
            }
        }

    }

    /**
     * When viewSn is given, the cache key comes only from the symbolic map and viewId is ignored
     * for the cache lookup. An unknown symbolic name therefore goes straight to the API.
     */
    fun getViewInfo(viewId: String?, viewSn: String?,
                    networkId: String?): Single<out IViewType<*>> {

        // A symbolic name is resolved to a view id learned from earlier responses
        val viewIdCashKey = if (viewSn != null) viewSymbolicToIdMapper[viewSn] else viewId
        // A successful response is persisted under the entity's viewId and then cached in memory,
        // which also records its symbolic name. A parse failure becomes an error Single.
        val getFromApi: (ResponseBody) -> Single<out IViewType<*>> = { responseBody ->
            val rawResponse = responseBody.string()
            try {
                val viewInfo = synergySdk.fromJson(rawResponse, ViewInfoResponse::class.java)
                val viewType = viewInfo.viewInfoEntity

                putViewInfoToDb(rawResponse,viewType.viewId,networkId)
                SessionManager.saveContextKey(viewInfo.contextKey)
                this.putViewInfoResponse(viewInfo, rawResponse, networkId)
                Single.just(viewType)
            } catch (ex: Exception) {
                Single.error<IViewType<*>>(ex)
            }
        }
        val fromApi = api.getViewInfo(viewId, viewSn).flatMap(getFromApi).subscribeOn(Schedulers.io())

        // Without a cache key, a NetworkError is replaced by an OfflineHolderViewType placeholder.
        // On the cache path further down, network errors from the API fallback propagate
        // unchanged.
        if (viewIdCashKey == null) {
            return fromApi.onErrorResumeNext { t ->
                if (t is NetworkError) Single.just<IViewType<*>>(
                        OfflineHolderViewType()) else Single.error<IViewType<*>>(t)
            }
        }

        // A memory hit is wrapped directly. On a miss the disk is read. With the cache disabled, a
        // NotInDatabaseException is raised so that the API is always used.
        val fromCache = if (isViewCacheEnabled)
         memory.getViewInfo(viewIdCashKey, networkId)
            ?.let { Single.just<IViewType<*>>(it) }
            ?: local.getViewInfo(viewIdCashKey, networkId)
        else{
                Single.error<IViewType<*>>(NotInDatabaseException())
            }

        // Only NotInDatabaseException falls back to the API. Any other failure, such as a bad JSON
        // file on disk, reaches the subscriber.
        return fromCache.onErrorResumeNext { t -> if (t is NotInDatabaseException) fromApi else Single.error<IViewType<*>>(t) }
    }

    /**
     * Memory is cleared on the calling thread. Disk cleanup runs on the io scheduler, and any
     * error is only logged.
     */
    fun clearForNetworks(networkIds: List<String>) {
        for (networkId in networkIds) {
            memory.clearForNetwork(networkId)
        }
        Single.just(local).subscribeOn(Schedulers.io())
                .subscribe({
                    for (networkId in networkIds) {
                        local.clearForNetwork(networkId)
                    }
                }, { t -> Timber.e(t) })
    }

    /**
     * The symbolic mapping is recorded even when caching is disabled. The raw JSON is stored as a
     * bare view type, not as a full response.
     */
    fun putViewInfo(viewType: IViewType<*>, viewTypeRaw: String, networkId: String?) {
        viewSymbolicToIdMapper[viewType.viewSymbolicName] = viewType.id
        if (isViewCacheEnabled) {
            memory.putViewInfo(viewType.id, viewTypeRaw, networkId)
        }
    }

    fun putViewInfoResponse(viewInfoResponse: ViewInfoResponse, viewTypeRaw: String, networkId: String?) {
        val entity = viewInfoResponse.viewInfoEntity
        viewSymbolicToIdMapper[entity.viewSymbolicName] = entity.id
        if (isViewCacheEnabled) {
            memory.putViewInfoResponse(entity.id, viewTypeRaw, networkId)
        }
    }

    /**
     * Writes to disk only when caching is enabled. The getFromApi path calls it with the entity's
     * viewId.
     */
    fun putViewInfoToDb(rawResponse: String,viewId : String, networkId: String?) {
        if (isViewCacheEnabled) {
            local.putViewInfo(rawResponse, viewId, networkId)
        }
    }

    fun clearForNetwork(networkId: String?) {
        memory.clearForNetwork(networkId)
        // Disk deletion is asynchronous, so a lookup made right after this call may still find the
        // old file.
        Single.just(local).subscribeOn(Schedulers.io())
                .subscribe({ t -> local.clearForNetwork(networkId) }, { t -> Timber.e(t) })
    }

    fun clearAll() {
        memory.clearAll()
        // The database rows and the directory are removed together on the io scheduler. Any
        // failure is logged through Timber and not rethrown.
        Single.just(local).subscribeOn(Schedulers.io())
                .subscribe({ t -> local.clearAll() }, { t -> Timber.e(t) })
    }

}

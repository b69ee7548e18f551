/*
 * Fetches a view's menu through a cache in front of the network. The cache has two levels: an
 * in-memory store per network, and raw JSON files on disk indexed by database rows keyed on
 * request hash plus network hash. downloadViewMenu reads the cache first when caching is enabled.
 * Only a NotInDatabaseException from that read falls through to the network call. On the network
 * path the raw body is saved to disk, then parsed, then given the view's inheritable styles, and
 * the result is stored in memory. The clearing methods empty memory on the caller's thread and
 * clear the disk and database on the io scheduler.
 */
package co.galtefen.alsma.data.data_providers.downloadViewMenu

import android.util.LruCache

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.utils.DataFileUtils
import co.galtefen.alsma.data.database.downloadViewMenu.entity.DownloadViewMenuEntity
import co.galtefen.alsma.data.error.NotInDatabaseException
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.request.models.DownloadMenuRequest
import co.galtefen.alsma.data.response.DownloadMenuResponse

import java.io.File
import java.io.FileFilter

import okhttp3.ResponseBody

import rx.Observable
import rx.Single
import rx.schedulers.Schedulers

import timber.log.Timber

class DownloadViewMenuInteractor(private val synergySdk: SynergySDK) {

    private val api = ApiProvider(synergySdk.api)
    private val local = LocalProvider(synergySdk)
    private val memory = MemoryProvider()

    /**
     * Read once at construction; when false, every cache read fails with NotInDatabaseException
     * and every write is skipped.
     */
    private val isViewCacheEnabled = synergySdk.isViewCacheEnabled


    /**
     * Checks memory first and returns a hit at once; on a miss it returns the disk lookup, which
     * fails with NotInDatabaseException when nothing is stored.
     */
    fun getFromCache(
        request: DownloadMenuRequest,
        networkId: String?
    ): Single<DownloadMenuResponse> =
        if (isViewCacheEnabled) {
            memory.downloadViewMenu(request, networkId)
                ?.let { res -> Single.just(res) }
                ?: local.downloadViewMenu(request, networkId)
        } else {
            Single.error(NotInDatabaseException())
        }


    fun downloadViewMenu(
        request: DownloadMenuRequest,
        viewType: IViewType<*>,
        networkId: String?
    ): Observable<DownloadMenuResponse> {
        // Collects the view's InheritableByChild styles; for example, a view with three styles of
        // which one is inheritable yields a one-element list.
        val inheritableStyles: ArrayList<IStyle> = ArrayList()

        viewType.getStyles().forEach { style ->
            if (style is InheritableByChild) {
                inheritableStyles.add(style)
            }
        }

        // Carries the same exception type that onErrorResumeNext below treats as a cache miss, so
        // a disabled cache always leads to the network.
        val errorObservable =
            Observable.error<DownloadMenuResponse>(NotInDatabaseException())

        val localObservable =
            if (isViewCacheEnabled) {
                getFromCache(request, networkId).toObservable()
            } else {
                errorObservable
            }

        // The chain is only assembled here; no request is sent unless the cache observable fails
        // with NotInDatabaseException.
        val result = api
            .downloadViewMenu(request)
            .flatMap { body ->
                val str = body.string()
                // The raw text is written to disk before parsing, so the disk copy holds the
                // server text, not the style-enriched object.
                putDownloadViewMenuToDB(str, request, networkId)
                Observable.just(str)
            }
            .compose(withViewMenuParsing())
            .flatMap {
                // pass the inheritable styles of the view down to every menu item
                if (inheritableStyles.isNotEmpty()) {
                    // The styles are added to the parsed items only, so a later disk hit returns
                    // items without these inherited styles, while a memory hit keeps them.
                    it.menuItems.forEach { child ->
                        child.styles.addAll(inheritableStyles)
                    }
                }
                putDownloadViewMenu(it, request, networkId)
                Observable.just(it)
            }
            .subscribeOn(Schedulers.io())
        // A cache hit is emitted directly; any cache error other than NotInDatabaseException is
        // passed on without trying the network.
        return localObservable
            .onErrorResumeNext { offlineError: Throwable ->
                if (offlineError is NotInDatabaseException) {
                    result
                } else {
                    Observable.error(offlineError)
                }
            }

    }

    fun putDownloadViewMenu(
        response: DownloadMenuResponse,
        request: DownloadMenuRequest,
        networkId: String?
    ) {
        if (isViewCacheEnabled) {
            memory.putViewMenu(response, request, networkId)
        }
    }

    fun putDownloadViewMenuToDB(
        rawResponse: String,
        request: DownloadMenuRequest,
        networkId: String?
    ) {
        if (isViewCacheEnabled) {
            local.putViewMenu(rawResponse, request, networkId)
        }
    }

    fun clearAll() {
        // Memory is cleared synchronously; the database and directory are cleared later on the io
        // scheduler, and failures are only logged.
        memory.clearAll()
        Single.just(local)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { reference -> reference.clearAll() },
                { Timber.e(it) })
    }

    fun clearForNetworks(networkIds: List<String>) {
        networkIds.forEach {
            memory.clearForNetwork(it)
        }
        // All network ids are cleared from the database and disk in one background task, after
        // memory has been cleared for each id.
        Single.just(local)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { reference ->
                    networkIds.forEach { reference.clearForNetwork(it) }
                },
                { Timber.e(it) })
    }

    fun clearForNetwork(networkId: String?) {
        memory.clearForNetwork(networkId)
        Single.just(local)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { reference -> reference.clearForNetwork(networkId) },
                { Timber.e(it) })
    }


    /**
     * Reads the body to a string and parses it, turning any exception into an error Single instead
     * of letting it throw.
     */
    private fun withViewMenuParsingSingle(): Single.Transformer<ResponseBody, DownloadMenuResponse> {
        return Single.Transformer {
            it
                .flatMap { resBody ->
                    try {
                        val str = resBody.string()
                        val menuResponse = synergySdk.fromJson(str, DownloadMenuResponse::class.java)
                        Single.just(menuResponse)
                    } catch (ex: Exception) {
                        Single.error(ex)
                    }
                }
        }
    }


    /**
     * Parses each string; a parse failure becomes an error emission, and every parsed response
     * stores its context key in SessionManager.
     */
    private fun withViewMenuParsing(): Observable.Transformer<String, DownloadMenuResponse> {

        return Observable.Transformer<String, DownloadMenuResponse> {
            it
                .flatMap { str ->
                    try {
                        val menuResponse = synergySdk.fromJson(str, DownloadMenuResponse::class.java)
                        Observable.just(menuResponse)
                    } catch (ex: Exception) {
                        Observable.error<DownloadMenuResponse>(ex)
                    }
                }
                .doOnNext {
                    SessionManager.saveContextKey(it.contextKey)
                }
        }
    }

    private class ApiProvider(
        private val alsmApi: AlsmApi
    ) {

        fun downloadViewMenu(
            request: DownloadMenuRequest
        ): Observable<ResponseBody> = alsmApi.downloadViewMenu(request)

    }

    /**
     * Each database row maps a combined request and network hash to the path of a file holding the
     * raw response JSON.
     */
    internal class LocalProvider(private val synergySdk: SynergySDK) {

        private val downloadViewMenuDao = synergySdk.getSynergyDatabase().downloadViewMenuDao()

        /**
         * The getter recreates the directory when the field is null or the directory has been
         * deleted, for example by clearAll; it can stay null, and putViewMenu then returns without
         * writing.
         */
        private var cacheDir: File? = null
            get() {
                field?.let {
                    if (!it.exists()) {
                        field = DataFileUtils.tryAndCreateDirInCache(synergySdk, "view_menu")
                    }
                } ?: run {
                    field = DataFileUtils.tryAndCreateDirInCache(synergySdk, "view_menu")
                }
                return field
            }

        fun downloadViewMenu(
            request: DownloadMenuRequest,
            networkId: String?
        ): Single<DownloadMenuResponse> {
            // The key is request.hashCode() plus networkId.hashCode(), where a null id hashes to
            // 0, so request hash 100 with a null id gives 100; the Int sum wraps on overflow, and
            // pairs with equal sums share a key.
            return Single.just(downloadViewMenuDao)
                .flatMap { res ->
                    Single.just(
                        res.getViewMenu(
                            request.hashCode().plus(networkId.hashCode())
                        )
                    )
                }
                .flatMap innerFmap@{
                    // A missing row, path or file each yields NotInDatabaseException, so the
                    // caller falls back to the network.
                    if (it == null) {
                        return@innerFmap Single.error(NotInDatabaseException())
                    }

                    it.responseFilePath?.let itPath@{ path ->
                        val file = DataFileUtils.getFileIfExists(path)
                        file?.let {
                            // An exception thrown while reading the file surfaces as that
                            // exception, not NotInDatabaseException, so the caller does not fall
                            // back to the network.
                            return@innerFmap Single.just(
                                synergySdk.fromJsonFile(
                                    it,
                                    DownloadMenuResponse::class.java
                                )
                            )
                        } ?: run {
                            return@innerFmap Single.error(NotInDatabaseException())
                        }
                    } ?: run {
                        return@innerFmap Single.error(
                            NotInDatabaseException()
                        )
                    }
                }
                .subscribeOn(Schedulers.io())
        }


        fun putViewMenu(rawResponse: String, request: DownloadMenuRequest, networkId: String?) {
            // Uses the same key formula as the lookup, so a write here is found by
            // downloadViewMenu.
            val requestHash = request.hashCode().plus(networkId.hashCode())
            cacheDir ?: return

            // For hash 142 and network "n1" the name is view_menu_142_n1.json; a null id gives
            // view_menu_142_null.json, which clearForNetwork matches by the same template.
            val fileName = "view_menu_${requestHash}_${networkId}.json"

            val file = DataFileUtils.getOrCreateCacheFile(cacheDir!!, fileName) ?: return

            // The row is inserted only after the file write succeeds, so a row never points at a
            // file this method failed to write.
            if (DataFileUtils.writeToFile(file, rawResponse)) {
                downloadViewMenuDao.insert(
                    DownloadViewMenuEntity(
                        requestHash,
                        networkId,
                        file.absolutePath
                    )
                )
            }
        }


        fun clearAll() {
            downloadViewMenuDao.deleteAll()
            cacheDir?.deleteRecursively()
        }

        fun clearForNetwork(networkId: String?) {
            downloadViewMenuDao.deleteFoNetwork(networkId)

            // Selects files by the network-id suffix that putViewMenu builds into each file name.
            val fileFilter = object : FileFilter {
                override fun accept(file: File?): Boolean {
                    file ?: return false
                    if (!file.name.endsWith("_${networkId}.json")) {
                        return false
                    }
                    return true
                }
            }

            cacheDir?.listFiles(fileFilter)?.forEach {
                it.delete()
            }
        }

    }

    private class MemoryProvider {

        /**
         * Entries are split by network id first and keyed inside by request hash alone, so the
         * same request is cached separately for each network.
         */
        private val memoryCacheByNetwork: HashMap<String?, NetworkMemoryCache> = HashMap()


        fun downloadViewMenu(
            request: DownloadMenuRequest,
            networkId: String?
        ): DownloadMenuResponse? =
            getMemoryCacheForNetwork(networkId)
                .get(request.hashCode().toString())


        fun clearAll() {
            memoryCacheByNetwork.values.forEach {
                it.clear()
            }
            memoryCacheByNetwork.clear()
        }

        fun clearForNetwork(networkId: String?) {
            // getMemoryCacheForNetwork creates an entry for an unknown id, which the next line
            // removes again.
            getMemoryCacheForNetwork(networkId).clear()
            memoryCacheByNetwork.remove(networkId)
        }


        fun putViewMenu(
            response: DownloadMenuResponse,
            request: DownloadMenuRequest,
            networkId: String?
        ) = getMemoryCacheForNetwork(networkId).put(
            response, request.hashCode().toString()
        )


        private fun getMemoryCacheForNetwork(networkId: String?): NetworkMemoryCache {
            // Creates and registers an empty cache on first use, so callers never receive null.
            return memoryCacheByNetwork[networkId] ?: run {
                NetworkMemoryCache()
                    .also { memoryCacheByNetwork[networkId] = it }
            }
        }


        private class NetworkMemoryCache() {

            private val lruCache = LruCache<String, DownloadMenuResponse>(10)

            /**
             * Keeps every entry put until clear, so get answers from it before consulting the LRU
             * cache of 10 entries.
             */
            private val menuItemsMap: HashMap<String, DownloadMenuResponse> = HashMap()

            fun get(key: String): DownloadMenuResponse? =
                menuItemsMap[key] ?: lruCache[key]

            fun put(response: DownloadMenuResponse, key: String) {
                menuItemsMap[key] = response
                lruCache.put(key, response)
            }

            fun clear() {
                menuItemsMap.clear()
                lruCache.evictAll()
            }

        }

    }


}

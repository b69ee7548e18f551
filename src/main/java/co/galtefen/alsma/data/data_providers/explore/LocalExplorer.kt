/*
 * Disk-backed explore cache. The raw JSON goes into a file under an "explore" cache directory, and
 * ExploreDao records a row with the request hash, the file path and an expiry. Reads look up that
 * row by hash and parse the file it points to.
 */
package co.galtefen.alsma.data.data_providers.explore

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.utils.DataFileUtils
import co.galtefen.alsma.data.database.explore.dao.ExploreDao
import co.galtefen.alsma.data.database.explore.entity.ExploreEntity
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.response.base.BaseExploreResponse

import java.io.File
import java.lang.reflect.Type

class LocalExplorer constructor(
        private val synergySDK: SynergySDK
) {
    private val exploreDao: ExploreDao = synergySDK.synergyDatabase.exploreDao()

    /**
     * The getter recreates the directory when it is null or has been deleted from disk, for
     * example after clearAll.
     */
    private var cacheDir: File? = null
        get() {
            if (field == null) tryAndCreateExploreDir()
            else if (field?.exists() == false) tryAndCreateExploreDir()
            return field
        }

    init {
        tryAndCreateExploreDir()
    }

    private fun tryAndCreateExploreDir() {
        cacheDir = DataFileUtils.tryAndCreateDirInCache(synergySDK, "explore")
    }

    /**
     * Serialises an already parsed response with the given Type, then stores it like raw text.
     */
    internal fun saveExplore(
            request: ExploreRequest,
            explore: BaseExploreResponse<*>,
            type: Type
    ) = saveExplore(request, synergySDK.toJson(explore, type))

    internal fun saveExplore(
            request: ExploreRequest,
            rawExplore: String
    ) {
        val currentTime = System.currentTimeMillis()
        // lifeTime is given in seconds
        val expiredInMillis = request.lifeTime.times(1000L)

        // Returns quietly, with no file and no row, when the directory or file cannot be obtained.
        val cacheFile = getOrCreateCacheFile(getExploreFileName(request)) ?: return

        // The row is inserted only after a successful write, so no row points at an unwritten
        // file. A lifeTime of 0 keeps the expiry at 0. A lifeTime of 30 gives now + 30000.
        if (cacheFile.writeToFile(rawExplore)) {
            val exploreEntity = ExploreEntity(
                    request.hashCode().toString(),
                    cacheFile.absolutePath,
                    if (expiredInMillis == 0L) expiredInMillis else currentTime + expiredInMillis
            )
            exploreDao.insert(exploreEntity)
        }
    }

    /**
     * Named by the request hash, so requests with equal hashes overwrite the same file.
     */
    private fun getExploreFileName(request: ExploreRequest): String =
            "explore_${request.hashCode()}.json"

    private fun getOrCreateCacheFile(fileName: String): File? =
            if (cacheDir == null) null else
                DataFileUtils.getOrCreateCacheFile(cacheDir!!, fileName)

    private fun File.writeToFile(data: String): Boolean =
            DataFileUtils.writeToFile(this, data)

    /**
     * Returns null when there is no row or when the recorded file no longer exists.
     */
    internal fun <T : BaseExploreResponse<*>> explore(
            exploreRequest: ExploreRequest,
            clazz: Class<T>
    ): T? {
        var exploreResponse: T? = null

        val exploreCache = exploreDao.explore(exploreRequest.hashCode().toString())
        exploreCache?.apply {
            val cachedFile: File? = DataFileUtils.getFileIfExists(exploreFilePath)
            cachedFile?.let { exploreResponse = synergySDK.fromJsonFile(it, clazz) }
        }
        return exploreResponse
    }

    /**
     * Clears the rows first, then the files. Because of the getter, the next access to cacheDir
     * recreates the directory.
     */
    fun clearAll() {
        exploreDao.clearAllExplores()
        cacheDir?.deleteRecursively()
    }
}

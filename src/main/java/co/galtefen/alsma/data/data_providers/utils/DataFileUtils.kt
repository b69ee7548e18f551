/*
 * File helpers for the SDK cache directory: create a named subdirectory, get or create a file in
 * it, overwrite it with a string, and look up a path. Each reports failure as null or false rather
 * than throwing where it can.
 */
package co.galtefen.alsma.data.data_providers.utils

import co.galtefen.alsma.data.SynergySDK
import java.io.File
import java.io.FileWriter
import java.io.IOException
import timber.log.Timber

object DataFileUtils {

    fun tryAndCreateDirInCache(synergySDK: SynergySDK, name: String): File? {
        val dir = File(synergySDK.cacheDir.absolutePath + "/" + name)

        // mkdir creates only the last level, so this returns null if the cache directory itself is
        // missing.
        if (!(dir.exists() || dir.mkdir())) return null

        return dir
    }

    @Throws(IOException::class)
    fun getOrCreateCacheFile(cacheDir: File, fileName: String): File? {
        val jsFile = File(cacheDir, fileName)

        if (!(jsFile.exists() || jsFile.createNewFile())) {
            Timber.e("Unable to create file")
            return null
        }

        return jsFile
    }

    @Throws(IOException::class)
    fun writeToFile(file: File, data: String): Boolean {
        // append=false truncates any earlier contents.
        val fileWriter = FileWriter(file, false)
        try {
            fileWriter.write(data)
            fileWriter.close()
            return true
        } catch (e: Exception) {
            Timber.e(e, "Error writing file " + file.name)
        }

        return false
    }

    fun getFileIfExists(path: String): File? {
        val file = File(path)

        return if (!file.exists()) null else file

    }
}

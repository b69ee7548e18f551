/*
 * Holds a numeric download id together with a file id as an immutable data value.
 */
package co.galtefen.alsma.data.models.chat

data class FileDownloadCacheInfo(
        val downloadId: Long,
        val fileId: String
) {}

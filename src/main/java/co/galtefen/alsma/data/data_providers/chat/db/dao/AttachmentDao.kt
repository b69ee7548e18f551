/*
 * Room access to two tables: chat attachments, looked up by file id, and file download cache
 * records, looked up by a numeric download id. Every insert uses REPLACE, so saving a row whose
 * key already exists overwrites that row instead of failing.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.FileDownloadCacheInfo

@Dao
interface AttachmentDao {
    @Query("Select * from ChatAttachment where file_id = :fileId limit 1")
    suspend fun getAttachmentByFileId(fileId: String): ChatAttachment?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAttachment(attachment: ChatAttachment)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAttachments(attachments: List<ChatAttachment>)

    /**
     * Returns null when no record has this download id. If several records match, Room returns the
     * first one.
     */
    @Query("Select * from FileDownloadCacheInfo where downloadId = :downloadId")
    suspend fun getFileDownloadCacheInfoByDownloadId(downloadId: Long): FileDownloadCacheInfo?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveFileDownloadCacheInfo(fileDownloadCacheInfo: FileDownloadCacheInfo)
}

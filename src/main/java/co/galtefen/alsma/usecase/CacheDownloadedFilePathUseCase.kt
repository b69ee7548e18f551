/*
 * Looks up a download record by its numeric id. If the lookup succeeds and a URI path is present,
 * it caches that path against the downloaded file's id.
 */
package co.galtefen.alsma.usecase

import android.net.Uri
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider

class CacheDownloadedFilePathUseCase(
    private val chatDataProvider : IChatDataProvider,
    private val downloadId : String,
    private val uri : Uri?
) : UseCaseCoroutine<Any?>() {

    override suspend fun executeOnBackground(): Resource<out Any?> {
        // A non-numeric id such as "abc" skips the lookup and yields an error result.
        downloadId.toLongOrNull()?.let { id ->
            val fileDownloadInfo = chatDataProvider.getFileDownloadInfo(id)

            if (fileDownloadInfo.status == Status.SUCCESS) {
                val fileId = fileDownloadInfo.data!!.fileId
                uri?.path?.let { chatDataProvider.cacheAttachmentByFileId(fileId, it) }
            }

            // The lookup result is returned whether or not it succeeded or anything was cached.
            return fileDownloadInfo
        }
        return Resource.error(NullPointerException("Download id is null"))
    }

}

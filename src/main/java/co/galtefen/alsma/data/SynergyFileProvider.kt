/*
 * Resolves a file id or relative URL into a full URL through the application's FileUrProvider,
 * then downloads it with FileLoader and hands the resulting File to a callback. The id and
 * relative-URL methods only resolve the URL and delegate to fetchFileByFullUrl, so every download
 * shares one loader setup and one error path.
 */
package co.galtefen.alsma.data

import android.content.Context
import co.galtefen.alsma.core.App
import com.danikula.videocache.HttpProxyCacheServer
import com.krishna.fileloader.FileLoader
import com.krishna.fileloader.listener.FileRequestListener
import com.krishna.fileloader.pojo.FileResponse
import com.krishna.fileloader.request.FileLoadRequest
import java.io.File
import timber.log.Timber

class SynergyFileProvider(context: Context) {
    private val fileUrProvider: FileUrProvider = App.getApplication(context).fileUrlProvider
    private val httpProxyCacheServer: HttpProxyCacheServer = App.getApplication(context).appComponent.httpProxyCacheServer

    fun fetchFileById(context: Context, fileId: String, onFileReady: (File?) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val fullUrl = fileUrProvider.provideFileUrlById(fileId)
        fetchFileByFullUrl(context, fullUrl, onFileReady, onError)
    }

    fun fetchFileByRelativeUrl(context: Context, relativeUrl: String, onFileReady: (File?) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val fullUrl = fileUrProvider.provideFileUrlWithRelativeUrl(relativeUrl)
        fetchFileByFullUrl(context, fullUrl, onFileReady, onError)
    }

    /**
     * The loader reads into the "default" directory. Results arrive through the listener rather
     * than as a return value.
     */
    fun fetchFileByFullUrl(context: Context, fullUrl: String, onFileReady: (File?) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        FileLoader.with(context)
            .load(fullUrl)
            .fromDirectory("default", 1)
            .asFile(object : FileRequestListener<File>() {
                override fun onLoad(request: FileLoadRequest?, response: FileResponse<File>?) {
                    // If the response or its body is null, onFileReady receives null.
                    onFileReady(response?.body)
                }

                override fun onError(request: FileLoadRequest?, throwable: Throwable?) {
                    Timber.e("error loading file")
                    // The error is forwarded only when both throwable and onError are non-null;
                    // otherwise it is only logged.
                    throwable?.let { onError?.invoke(it) }
                }
            })
    }

    /**
     * Resolves the URL without downloading anything.
     */
    fun getFullUrl(fileId: String): String {
        return fileUrProvider.provideFileUrlById(fileId)
    }
}

/*
 * Uploads one attachment file through the SDK API from a bound service and passes progress,
 * completion and errors to listeners registered on its binder. Clients set binder.file, which
 * calls setFileForUpload. That call cancels any running upload, then either resets the state for a
 * null file or subscribes to uploadWithProgress. The progress and fileId setters send every change
 * to the binder's listeners, so the upload callbacks only need to assign these properties.
 */
package co.galtefen.alsma.data.service

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.SynergySDK
import java.io.File
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class UploadAttachmentBoundService : BaseService() {

    var progress = 0.0
        set(value) {
            field = value
            for (listener in binder.listeners) {
                listener.onProgress(value)
            }
        }

    var fileId: String? = null
        set(value) {
            field = value
            for (listener in binder.listeners) {
                // isDone is true only when the new id is non-null, so a null file and a failed
                // upload both report not done.
                listener.onUploadDoneStateChange(fileId != null, fileId)
            }
        }
    private var fileUploadSubscription: Subscription? = null
    private val binder = UploadAttachmentBinder()
    /**
     * Passes API progress into the progress setter, which forwards each value to the binder's
     * listeners.
     */
    private val listener = object : AlsmApi.IUploadProgressListener {
        override fun onProgressUpdate(progress: Double) {
            this@UploadAttachmentBoundService.progress = progress
        }
    }

    fun setFileForUpload(file: File?) {
        val api = SynergySDK.getInstance().api
        // Cancel any upload still in progress before starting a new one
        if (fileUploadSubscription != null && !fileUploadSubscription!!.isUnsubscribed) {
            fileUploadSubscription?.unsubscribe()
        }
        if (file == null) {
            fileId = null
            progress = 0.0
            return
        }
        // Results are observed on the main thread, so the success and error handlers below notify
        // listeners there.
        val subscription = api.uploadWithProgress(file.absolutePath, null, listener)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                {
                    // Progress is reset before fileId is set, so listeners see 0.0 before the done
                    // notification.
                    progress = 0.0
                    fileId = it.id
                }, {
                    progress = 0.0
                    fileId = null
                    for (listener in binder.listeners) {
                        listener.onError(it)
                    }
                }
        )
        fileUploadSubscription = subscription
        addSubscription(subscription)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    inner class UploadAttachmentBinder : Binder() {

        /**
         * Listeners are notified in insertion order. A listener added twice is notified twice, and
         * each remove drops one occurrence.
         */
        internal val listeners = ArrayList<AttachmentUploadListener>()

        fun addListener(listener: AttachmentUploadListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: AttachmentUploadListener) {
            listeners.remove(listener)
        }

        val progress: Double
            get() = this@UploadAttachmentBoundService.progress

        var file: File? = null
            set(value) {
                field = value
                this@UploadAttachmentBoundService.setFileForUpload(value)
            }
    }

    interface AttachmentUploadListener {
        fun onProgress(progress: Double)
        fun onError(error: Throwable)
        fun onUploadDoneStateChange(isDone: Boolean, fileId: String?)
    }

    companion object {

        fun bind(context: Context, serviceConnection: ServiceConnection) {
            val intent = Intent(context, UploadAttachmentBoundService::class.java)
            // BIND_AUTO_CREATE creates the service on bind if it is not already running.
            context.bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        }
    }
}

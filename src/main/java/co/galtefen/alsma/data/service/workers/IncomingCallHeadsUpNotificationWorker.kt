/*
 * Posts an incoming-call heads-up notification from a background WorkManager job. showNotification
 * packs the stream id and the chat stream's group name into the work input and enqueues a one-time
 * request. WorkManager later runs doWork, which reads both values back, builds the notification
 * through IncomingCallHeadsUpNotificationManager and posts it via the system NotificationManager.
 */
package co.galtefen.alsma.data.service.workers

import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.service.IncomingCallHeadsUpNotificationManager

class IncomingCallHeadsUpNotificationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            // A missing stream id makes the !! below throw. The catch turns that into
            // Result.failure, so the work ends without retry and no notification is shown.
            val notificationStreamId = inputData.getString(STREAM_ID_KEY)
            val notificationStreamKey = inputData.getString(STREAM_KEY)

            val notificationManager =
                IncomingCallHeadsUpNotificationManager(
                    applicationContext,
                    notificationStreamId!!,
                    notificationStreamKey.orEmpty(),
                    null
                )

            val notificationManagerCompat =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The fixed id means each new call notification replaces any earlier one from this
            // worker that is still showing.
            notificationManagerCompat.notify(10115, notificationManager.createNotifications())

            Result.success()
        } catch (error: Exception) {
            Result.failure()
        }
    }

    companion object {

        private const val STREAM_KEY = "stream_key"
        private const val STREAM_ID_KEY = "stream_id_key"

        fun showNotification(
            context: Context,
            streamId: String,
            streamModel: ChatStream?
        ) {
            val keys = hashMapOf<String, Any>(
                STREAM_ID_KEY to streamId,
                STREAM_KEY to streamModel?.groupName.orEmpty()
            )

            val data = Data.Builder().putAll(keys).build()
            val request = OneTimeWorkRequest.Builder(IncomingCallHeadsUpNotificationWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(data)
                .build()

            WorkManager
                .getInstance(context)
                .enqueue(request)
        }

    }

}

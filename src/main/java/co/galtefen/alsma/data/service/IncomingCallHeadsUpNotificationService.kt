/*
 * showNotification starts this service with the stream's id and name. onStartCommand then either
 * goes foreground with the manager's notification or, for the intent built by declineCall, rejects
 * the call. Rejecting runs on an IO coroutine that looks the stream up and tells the API and the
 * SDK. It then removes the notification and stops the service, whatever those calls did.
 */
package co.galtefen.alsma.data.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.models.chat.ChatStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shows the heads-up notification of an incoming call as a foreground service (before Android 12;
 * from 12 on IncomingCallHeadsUpNotificationWorker posts it), and declines the call when the
 * notification's decline button is tapped.
 */
class IncomingCallHeadsUpNotificationService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val streamId = intent?.getStringExtra(STREAM_ID_KEY)
        val streamName = intent?.getStringExtra(STREAM_KEY).orEmpty()
        // With no stream id nothing can be shown or declined, so the service stops at once.
        if (streamId == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        if (intent.action == ACTION_DECLINE) {
            declineCall(streamId)
            return START_NOT_STICKY
        }
        val notification = IncomingCallHeadsUpNotificationManager(this, streamId, streamName, null)
            .createNotifications()
        // With START_NOT_STICKY, a killed service is not restarted, so a stale call notification
        // doesn't come back.
        startForeground(IncomingCallHeadsUpNotificationManager.NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    /**
     * Rejects the call of the stream, as the call dialog's dismiss does, then removes the
     * notification.
     */
    private fun declineCall(streamId: String) {
        // The provider is fetched before the coroutine starts; the lookup and the blocking calls
        // then run on Dispatchers.IO.
        val chatDataProvider = App.getApplication(this).appComponent.provideChatDataProvider()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // single() waits for the flow's one value and throws when there is none or more
                // than one, which the catch below absorbs.
                val groups = chatDataProvider.getChatGroup(streamId, DataStrategy.CACHE_WITH_NETWORK_FALLBACK).single()
                // Only the group's first stream is used. A failed lookup or a group without
                // streams leaves stream null, and userReject then gets a null media chat id.
                val stream: ChatStream? = if (groups.status == Status.SUCCESS) groups.data?.streams?.firstOrNull() else null
                val sdk = SynergySDK.getInstance()
                // toBlocking waits for each RxJava reply, so the steps run one after another on
                // this thread.
                sdk.api.userReject(streamId, stream?.mediaChatId).toBlocking().first()
                if (stream != null) {
                    sdk.notifyIncomeCallAction(stream, sdk.account.idAsString, false).toBlocking().value()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            // This sits outside the try, so the notification goes away and the service stops even
            // when a lookup or a call threw.
            removeNotification(this@IncomingCallHeadsUpNotificationService)
        }
    }

    companion object {
        private const val STREAM_ID_KEY = "stream_id_key"
        private const val STREAM_KEY = "stream_key"
        private const val ACTION_DECLINE = "co.galtefen.alsma.action.DECLINE_CALL"

        fun showNotification(context: Context, streamId: String, streamModel: ChatStream?) {
            val intent = Intent(context, IncomingCallHeadsUpNotificationService::class.java)
            intent.putExtra(STREAM_ID_KEY, streamId)
            // A null stream gives an empty name, the same default that onStartCommand applies.
            intent.putExtra(STREAM_KEY, streamModel?.groupName.orEmpty())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * The intent the decline button sends to this service.
         */
        fun declineCall(context: Context, streamId: String, streamName: String): Intent {
            val intent = Intent(context, IncomingCallHeadsUpNotificationService::class.java)
            intent.action = ACTION_DECLINE
            intent.putExtra(STREAM_ID_KEY, streamId)
            intent.putExtra(STREAM_KEY, streamName)
            return intent
        }

        /**
         * Takes the notification away, whether the service or the worker posted it.
         */
        fun removeNotification(context: Context) {
            stopService(context)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(IncomingCallHeadsUpNotificationManager.NOTIFICATION_ID)
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, IncomingCallHeadsUpNotificationService::class.java))
        }
    }
}

/*
 * createNotifications makes sure the channel exists, then builds one notification whose heads-up,
 * collapsed and expanded layouts share the same open, answer and decline intents. Open and answer
 * both start MainActivity in a fresh task with the stream's id, and answer adds an extra flag.
 * Decline is sent to IncomingCallHeadsUpNotificationService instead. Each constructor call stores
 * its application context in the companion, which onDismissNotificationWidget needs in order to
 * cancel the notification; before the first instance exists, that call does nothing.
 */
package co.galtefen.alsma.data.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import co.galtefen.R
import co.galtefen.alsma.presentation.activity.MainActivity
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.Extensions

/**
 * Builds the heads-up notification of an incoming call: the stream's name, answer (opens
 * MainActivity, which joins the call) and decline (IncomingCallHeadsUpNotificationService rejects
 * it). Used by the notification worker (Android 12+) and by the foreground service (older).
 *
 * @param openAppIntent what a tap on the notification opens; null to open MainActivity on the call
 */
class IncomingCallHeadsUpNotificationManager(
    context: Context,
    private val streamId: String,
    private val streamName: String,
    private val openAppIntent: PendingIntent?
) {
    /**
     * The application context is kept, so neither this object nor the companion's lastContext
     * holds on to an activity or service.
     */
    private val context: Context = context.applicationContext ?: context

    init {
        lastContext = this.context
    }

    fun createNotifications(): Notification {
        // Channels are required from Android 8 on, and creating one that already exists is
        // harmless, so this runs on every build.
        createChannel()
        val openApp = openAppIntent ?: createOpenAppPendingIntent()
        // Max priority, the call category and the full-screen intent together let the system show
        // a heads-up, or open openApp straight away on a locked screen. PRIORITY_MAX counts only
        // before Android 8, where the channel's importance doesn't apply.
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_chat_push)
            .setOngoing(true)
            .setAutoCancel(true)
            .setCustomHeadsUpContentView(createCustomViewSmall(openApp))
            .setCustomContentView(createCustomViewSmall(openApp))
            .setCustomBigContentView(createCustomViewBig(openApp))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setFullScreenIntent(openApp, true)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setContentIntent(openApp)
        return notificationBuilder.build()
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // IMPORTANCE_HIGH lets the channel's notifications pop up as heads-up. Once the user
            // lowers it, recreating the channel doesn't raise it again.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Incoming calls", NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    private fun createCustomViewBig(openApp: PendingIntent): RemoteViews {
        val layout = RemoteViews(context.packageName, R.layout.notification_incoming_call_big)
        layout.setOnClickPendingIntent(R.id.root, openApp)
        layout.setOnClickPendingIntent(R.id.answer_container, createAcceptCallPendingIntent())
        layout.setOnClickPendingIntent(R.id.decline_container, createDeclineCallPendingIntent())
        layout.setTextViewText(R.id.title, "Incoming call")
        layout.setTextViewText(R.id.call_group_name, streamName)
        layout.setTextViewText(R.id.answer_text, with(Extensions) { SR.rtc_call_answer.asString(context) })
        layout.setTextViewText(R.id.decline_text, with(Extensions) { SR.rtc_call_decline.asString(context) })
        return layout
    }

    private fun createCustomViewSmall(openApp: PendingIntent): RemoteViews {
        val layout = RemoteViews(context.packageName, R.layout.notification_incoming_call_small)
        layout.setOnClickPendingIntent(R.id.root, openApp)
        layout.setOnClickPendingIntent(R.id.answer_image, createAcceptCallPendingIntent())
        layout.setOnClickPendingIntent(R.id.decline_image, createDeclineCallPendingIntent())
        layout.setTextViewText(R.id.title, "Incoming call")
        layout.setTextViewText(R.id.call_group_name, streamName)
        return layout
    }

    private fun callIntent(answered: Boolean): Intent {
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK leaves MainActivity as the only activity in the app's task.
        // NEW_TASK is needed anyway when starting from outside an activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putString("CALL_GROUP_ID", streamId)
        if (answered) bundle.putBoolean("ALREADY_ANSWERED", true)
        intent.putExtras(bundle)
        return intent
    }

    private fun createOpenAppPendingIntent(): PendingIntent =
        PendingIntent.getActivity(context, 0, callIntent(false),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /**
     * Request codes 0 and 1 keep open and answer apart. Both target MainActivity and differ only
     * in extras, which PendingIntent matching ignores, so with one code FLAG_UPDATE_CURRENT would
     * give both the answer's extras.
     */
    private fun createAcceptCallPendingIntent(): PendingIntent =
        PendingIntent.getActivity(context, 1, callIntent(true),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /**
     * A service intent, so declining rejects the call without bringing the app up.
     */
    private fun createDeclineCallPendingIntent(): PendingIntent =
        PendingIntent.getService(context, 0,
            IncomingCallHeadsUpNotificationService.declineCall(context, streamId, streamName),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    companion object {
        /**
         * The id the notification is posted under, by the worker and by the service.
         */
        const val NOTIFICATION_ID = 10115
        private const val CHANNEL_ID = "INCOMING_CALLS"

        private var lastContext: Context? = null

        /**
         * Takes the incoming-call notification away, e.g. once the app is in front.
         *
         * @param stopService true to stop the foreground service that shows it as well
         */
        fun onDismissNotificationWidget(stopService: Boolean) {
            val context = lastContext ?: return
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
            // Stopping a foreground service also takes its notification away; the cancel above
            // covers one that the worker posted.
            if (stopService) IncomingCallHeadsUpNotificationService.stopService(context)
        }
    }
}

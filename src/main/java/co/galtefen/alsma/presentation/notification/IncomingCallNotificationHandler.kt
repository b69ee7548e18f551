/*
 * Handles incoming call alerts: it looks up the call's chat group, and shows or removes a
 * notification for it. The first call method fetches the group from the network in a background
 * coroutine and passes the group's first stream to a worker on Android 12 and newer, or to a
 * service on older versions. Custom big and small notification layouts link the whole card to
 * MainActivity, the answer control to MainActivity with an answered extra, and the decline control
 * to the service. Posting and cancelling share one fixed notification ID.
 */
package co.galtefen.alsma.presentation.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.model.message.IMediaMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.service.IncomingCallHeadsUpNotificationService
import co.galtefen.alsma.data.service.workers.IncomingCallHeadsUpNotificationWorker
import co.galtefen.alsma.presentation.activity.MainActivity
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.Extensions
import co.galtefen.alsma.utils.Extensions.asString

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

import timber.log.Timber

object IncomingCallNotificationHandler {
    /**
     * Posting reuses this ID, so a newer call notification replaces the one shown, and
     * removeNotification cancels whichever is current.
     */
    private const val INCOMING_CALL_NOTIFICATION_ID = 101

    /**
     * Returns at once; the group lookup and the hand-off run later on GlobalScope, which is tied
     * to no caller's lifecycle.
     */
    fun showNotificationAndTryOpenCallFragment(context: Context, mediaMessage: IMediaMessage) {
        val intentToApproveFragment = Intent(context, MainActivity::class.java)
        // Assigning flags clears any earlier ones; CLEAR_TASK only takes effect together with
        // NEW_TASK, and NEW_TASK is also needed to start an activity from a non-activity context.
        intentToApproveFragment.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intentToApproveFragment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val bundle = Bundle()
        bundle.putString("CALL_GROUP_ID", mediaMessage.chatGroupID)
        intentToApproveFragment.putExtras(bundle)

        // find current stream id
        val dataProvider = App.getApplication(context).appComponent.provideChatDataProvider()

        // single() throws unless the flow emits exactly one value, and nothing here catches that
        // inside the coroutine.
        GlobalScope.launch {
            dataProvider.getChatGroup(mediaMessage.chatGroupID, DataStrategy.NETWORK_ONLY)
                .single().run {
                    // A failed lookup is only logged, and no notification is shown.
                    if (status != Status.SUCCESS) {
                        Timber.e(error)
                        return@launch
                    }

                    // If data or streams is null, the list is empty, or the first stream has no
                    // mediaChatId, return@run leaves the block, so nothing is shown.
                    val currentStreamId = data?.streams?.firstOrNull()?.mediaChatId ?: return@run
                    // API 31 (Android 12) and up use the worker; older versions use the service.
                    // Both receive the same first stream that was checked above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        IncomingCallHeadsUpNotificationWorker.showNotification(context,
                                mediaMessage.chatGroupID,
                                data.streams.firstOrNull())
                    } else {
                        IncomingCallHeadsUpNotificationService.showNotification(context,
                                mediaMessage.chatGroupID,
                                data.streams.firstOrNull())
                    }
                }
        }
    }

    private fun showNotification(context: Context, intent: Intent, streamId: String, chatStream: ChatStream?) {
        // FLAG_ONE_SHOT lets the intent fire once; FLAG_UPDATE_CURRENT overwrites the extras of an
        // existing match with request code 0.
        val openAppFlags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        val openAppPIntent = PendingIntent.getActivity(context, 0, intent, openAppFlags)
        // This one pending intent serves as the root click target, the full-screen intent and the
        // content intent.
        val bigCustomView = createCustomViewBig(context, openAppPIntent, streamId, chatStream)
        val smallCustomView = createCustomViewSmall(context, openAppPIntent, streamId, chatStream)
        // On API 26 and up the "INCOMING_CALLS" channel must already exist, or the notification is
        // not displayed.
        val notificationBuilder = NotificationCompat.Builder(context, "INCOMING_CALLS")
            .setSmallIcon(R.drawable.ic_chat_push)
            .setOngoing(true)
            .setAutoCancel(true)

            .setCustomHeadsUpContentView(smallCustomView)
            .setCustomContentView(smallCustomView)
            .setCustomBigContentView(bigCustomView)

            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setFullScreenIntent(openAppPIntent, true)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setContentIntent(openAppPIntent)

        val notification = notificationBuilder.build()


        // If the service is unavailable, the safe cast yields null and nothing is posted.
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        mNotificationManager?.notify(INCOMING_CALL_NOTIFICATION_ID, notification)
    }

    /**
     * The big layout binds answer and decline to their containers and sets their labels. The small
     * layout binds them to the images and shows no labels.
     */
    private fun createCustomViewBig(context: Context, openAppIntent: PendingIntent, streamId: String, chatStream: ChatStream?): RemoteViews {
        val notificationLayout = RemoteViews(context.packageName, R.layout.notification_incoming_call_big)
        notificationLayout.setOnClickPendingIntent(R.id.root, openAppIntent)
        notificationLayout.setOnClickPendingIntent(R.id.answer_container, createAcceptCallPendingIntent(context, streamId))

        notificationLayout.setOnClickPendingIntent(R.id.decline_container,
            createDeclineCallPendingIntent(context, streamId, chatStream))

        notificationLayout.setTextViewText(R.id.title, "Incoming call")
        // With no stream, the group name is left blank.
        notificationLayout.setTextViewText(R.id.call_group_name, chatStream?.groupName ?: "") // Chat name
        notificationLayout.setTextViewText(R.id.answer_text, SR.rtc_call_answer.asString(context))
        notificationLayout.setTextViewText(R.id.decline_text, SR.rtc_call_decline.asString(context))


        return notificationLayout
    }

    private fun createCustomViewSmall(context: Context, openAppIntent: PendingIntent, streamId: String, chatStream: ChatStream?): RemoteViews {
        val notificationLayoutSmall = RemoteViews(context.packageName, R.layout.notification_incoming_call_small)
        notificationLayoutSmall.setOnClickPendingIntent(R.id.root, openAppIntent)
        notificationLayoutSmall.setOnClickPendingIntent(R.id.answer_image, createAcceptCallPendingIntent(context, streamId))

        notificationLayoutSmall.setOnClickPendingIntent(R.id.decline_image,
            createDeclineCallPendingIntent(context, streamId, chatStream))

        notificationLayoutSmall.setTextViewText(R.id.title, "Incoming call")
        notificationLayoutSmall.setTextViewText(R.id.call_group_name, chatStream?.groupName ?: "") // Chat name

        return notificationLayoutSmall
    }

    /**
     * The stream ID travels under the same CALL_GROUP_ID key as the open-app intent.
     * ALREADY_ANSWERED=true is what separates this intent from that one.
     */
    private fun createAcceptCallPendingIntent(context: Context, streamId: String): PendingIntent {
        val intentToApproveFragment = Intent(context, MainActivity::class.java)
        intentToApproveFragment.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intentToApproveFragment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val bundle = Bundle()
        bundle.putString("CALL_GROUP_ID", streamId)
        bundle.putBoolean("ALREADY_ANSWERED", true)
        intentToApproveFragment.putExtras(bundle)
        return PendingIntent.getActivity(context, 0, intentToApproveFragment, intentToApproveFragment.flags)
    }

    private fun createDeclineCallPendingIntent(context: Context, streamId: String, chatStream: ChatStream?): PendingIntent {
        // FLAG_IMMUTABLE keeps the service intent's extras from being changed by whoever fires it.
        val declineFlags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The service builds the decline intent from the stream ID and the group name, which is an
        // empty string when there is no stream.
        return PendingIntent.getService(context, 0, IncomingCallHeadsUpNotificationService.declineCall(context, streamId, chatStream?.groupName ?: ""), declineFlags)
    }

    /**
     * Opens the call screen straight away, with no notification.
     */
    fun openIncomeCall(context: Context, mediaMessage: IMediaMessage) {
        val intentToApproveFragment = Intent(context, MainActivity::class.java)
        intentToApproveFragment.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intentToApproveFragment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val bundle = Bundle()
        bundle.putString("CALL_GROUP_ID", mediaMessage.chatGroupID)
        intentToApproveFragment.putExtras(bundle)

        context.startActivity(intentToApproveFragment)
    }

    fun removeNotification(context: Context) {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Cancelling an ID that is not showing does nothing.
        mNotificationManager?.cancel(INCOMING_CALL_NOTIFICATION_ID)
    }
}

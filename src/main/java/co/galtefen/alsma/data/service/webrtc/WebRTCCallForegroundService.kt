/*
 * Keeps a call notification on screen as a foreground service and turns its buttons into call
 * controls. The companion helpers send intents with an action, and onStartCommand dispatches on
 * it. ACTION_START reads the stream and flags, builds the notification, binds to WebRTCCallService
 * and goes foreground. The toggle actions flip mic, camera or speaker through the binder, based on
 * the handler's current state. Once connected, the binder resolves rtcCallHandler and registers a
 * listener that redraws the notification or stops the service, and CallStateHolder duration
 * updates also redraw it. chatStream must be set before binder is assigned, because the binder
 * setter and the callbacks read its id.
 */
package co.galtefen.alsma.data.service.webrtc

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import co.galtefen.R
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.service.BaseService
import co.galtefen.alsma.presentation.activity.MainActivity
import co.galtefen.alsma.webrtc.call.RtcCallHandler
import co.galtefen.alsma.webrtc.ui.CallStateHolder
import co.galtefen.alsma.webrtc.ui.ICallStateChangeListener
import co.galtefen.alsma.webrtc.ui.ICallView

import timber.log.Timber

class WebRTCCallForegroundService : BaseService(), ICallStateChangeListener {

    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Holds the values drawn into the notification; createRemoteViews only reads them, so they
     * must be set before it is called.
     */
    private var notificationViewModel = WebRTCCallServiceViewModel()
    /**
     * A non-null value means ACTION_START already ran and a bind is active, so repeated starts are
     * ignored; stopThisService and onDestroy unbind and clear it.
     */
    private var serviceConnection: ServiceConnection? = null
    // Setting the binder also resolves the call handler for the current stream
    private var binder: WebRTCCallService.RtcCallBinder? = null
        set(value) {
            field = value
            rtcCallHandler = if (value != null) {
                // chatStream is always assigned in ACTION_START before binding, so it is set by
                // the time onServiceConnected assigns the binder.
                value.getCallHandler(chatStream!!.id)
            } else {
                null
            }
        }
    /**
     * Stays null until the bound service connects; the toggle actions and duration redraws do
     * nothing while it is null.
     */
    private var rtcCallHandler: RtcCallHandler? = null
    private var notificationManager: NotificationManager? = null

    private var chatStream: ChatStream? = null
    private var isIncomeCall: Boolean = false
    private var isVideo: Boolean = false

    private fun createNotificationBuilder() {
        // The builder is ongoing and alerts only once, so later notify calls with the same ID
        // update silently; createRemoteViews attaches the content views afterwards.
        notificationBuilder = NotificationCompat.Builder(this, "CALLS_CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_chat_push)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
    }

    companion object {

        /**
         * Shared by startForeground, notify and cancel, so every update replaces the one
         * foreground notification.
         */
        private const val NOTIFICATION_ID = 11234

        private const val ACTION_START = "start_call_foreground"
        private const val ACTION_STOP_SERVICE = "stop_this_service"
        private const val ACTION_MUTE_PRESSED = "mute_call"
        private const val ACTION_CAMERA_PRESSED = "camera_enabled"
        private const val ACTION_SPEAKER_PRESSED = "speaker"
        private const val ACTION_END_CALL = "end_call"
        private const val ACTION_END_CALL_AND_STOP_SERVICE = "end_call+stop_service"
        private const val IS_INCOME_CALL_KEY = "is_income_call"
        private const val IS_VIDEO_KEY = "is_video"
        private const val IS_MUTED_KEY = "is_muted"
        private const val IS_SPEAKER_ON_KEY = "is_speaker_on"

        private const val STREAM_KEY = "stream_key"

        /**
         * The stream extra is added only when non-null; without it, ACTION_START stops the service
         * instead of showing anything.
         */
        fun show(
            context: Context,
            chatStream: ChatStream?,
            isVideo: Boolean,
            isIncomeCall: Boolean,
            isMuted: Boolean,
            isSpeakerOn: Boolean
        ) {
            val intent = Intent(context, WebRTCCallForegroundService::class.java)
            intent.action = ACTION_START
            if (chatStream != null) {
                intent.putExtra(STREAM_KEY, chatStream)
            }
            intent.putExtra(IS_VIDEO_KEY, isVideo)
            intent.putExtra(IS_INCOME_CALL_KEY, isIncomeCall)
            intent.putExtra(IS_MUTED_KEY, isMuted)
            intent.putExtra(IS_SPEAKER_ON_KEY, isSpeakerOn)

            context.startService(intent)
        }

        fun stopService(context: Context) {
            val intent = Intent(context, WebRTCCallForegroundService::class.java)
            intent.action = ACTION_STOP_SERVICE
            context.startService(intent)
        }

        /**
         * Hangs up through the binder if it is already connected, then stops the service.
         */
        fun rejectAndStopService(context: Context) {
            val intent = Intent(context, WebRTCCallForegroundService::class.java)
            intent.action = ACTION_END_CALL_AND_STOP_SERVICE
            context.startService(intent)
        }
    }

    /**
     * Returns START_STICKY on every path except an ACTION_START that arrives without a stream.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // Each toggle sends the inverse of the handler's current state; for example, an
            // enabled mic leads to setMicEnabled(id, false). The icon is redrawn when the listener
            // reports the change, not here.
            ACTION_MUTE_PRESSED -> {
                binder?.let { binder ->
                    rtcCallHandler?.let { rtcCallHandler ->
                        binder.setMicEnabled(chatStream!!.id, !rtcCallHandler.isMicEnabled())
                    }
                }
            }
            ACTION_CAMERA_PRESSED -> {
                binder?.let { binder ->
                    rtcCallHandler?.let { rtcCallHandler ->
                        binder.setLocalVideoEnabled(
                            chatStream!!.id, !rtcCallHandler.isLocalVideoEnabled()
                        )
                    }
                }
            }
            ACTION_SPEAKER_PRESSED -> {
                binder?.let { binder ->
                    rtcCallHandler?.let { rtcCallHandler ->
                        binder.setSpeakerEnabled(chatStream!!.id, !rtcCallHandler.isSpeakerOn())
                    }
                }
            }
            // Only hangs up; the service keeps running until a listener callback or a stop action
            // calls stopThisService.
            ACTION_END_CALL -> {
                binder?.hangupWithReject(chatStream!!.id)
            }
            ACTION_START -> {
                // Only the first start is handled; a later ACTION_START while connected is
                // ignored.
                if (serviceConnection == null) {
                    // Registered before the stream check; the early stopThisService below removes
                    // it again.
                    CallStateHolder.addStateChangeListener(this)
                    notificationManager = getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    chatStream = intent!!.getParcelableExtra(STREAM_KEY)
                    if (chatStream == null) {
                        stopThisService()
                        return START_NOT_STICKY
                    }
                    isIncomeCall = intent.getBooleanExtra(IS_INCOME_CALL_KEY, false)
                    isVideo = intent.getBooleanExtra(IS_VIDEO_KEY, false)
                    val isMuted = intent.getBooleanExtra(IS_MUTED_KEY, false)
                    val isSpeakerOn = intent.getBooleanExtra(IS_SPEAKER_ON_KEY, false)

                    // The handler is usually still null on a first start because the bind has not
                    // connected yet, so the intent flags seed the view model.
                    notificationViewModel.isCamera = rtcCallHandler?.isLocalVideoEnabled() ?: isVideo
                    notificationViewModel.isMuted = rtcCallHandler?.let { !it.isMicEnabled } ?: isMuted
                    notificationViewModel.isSpeaker = rtcCallHandler?.isSpeakerOn ?: isSpeakerOn
                    // chatStream is non-null here; an ACTION_START without STREAM_KEY stopped
                    // the service above, since show() only puts the stream when it is non-null.
                    notificationViewModel.streamName = chatStream!!.groupName ?: ""
                    // Stays empty until the first onCallDurationChanged arrives.
                    notificationViewModel.durationText = ""
                    createNotificationBuilder()
                    createRemoteViews()
                    // Built before binding so that startForeground can post it right away.
                    val notification = notificationBuilder!!.build()
                    serviceConnection = object : ServiceConnection {

                        override fun onServiceDisconnected(name: ComponentName?) {
                            // Going through the setter also clears rtcCallHandler.
                            binder = null
                        }

                        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                            Timber.i("onServiceConnected")
                            // The setter resolves rtcCallHandler for this stream before the
                            // listener is added, so callbacks that redraw can read it.
                            binder = service as WebRTCCallService.RtcCallBinder
                            binder?.addListener(chatStream!!.id, simpleRtcCallServiceListener)
                        }
                    }
                    // The bind result is only logged; the service goes foreground either way.
                    Timber.i(
                        "Calling bind. Result: ${WebRTCCallService.bind(
                            this,
                            serviceConnection!!
                        )}"
                    )

                    startForeground(NOTIFICATION_ID, notification)
                }
            }
            ACTION_STOP_SERVICE -> {
                stopThisService()
            }
            ACTION_END_CALL_AND_STOP_SERVICE -> {
                Timber.d("END CALL AND STOP SERVICE  binder = $binder")
                // If the binder has not connected yet, no hangup is sent and the service just
                // stops.
                binder?.hangupWithReject(chatStream!!.id)
                stopThisService()
            }
            // Without an action there is nothing to do
            null -> {
            }
            else -> {
                // Any unknown action stops the service.
                stopThisService()
            }
        }

        return START_STICKY
    }

    override fun onDestroy() {
        // Cleanup that stopThisService does not do, such as removing the listener and clearing the
        // binder, happens here.
        binder?.removeListener(chatStream!!.id, simpleRtcCallServiceListener)
        binder = null
        rtcCallHandler = null
        CallStateHolder.removeStateChangeListener(this)
        // stopThisService nulls serviceConnection after unbinding, so this branch runs only when
        // the service is destroyed another way.
        if (serviceConnection != null) {
            unbindService(serviceConnection!!)
        }
        serviceConnection = null
        super.onDestroy()
    }

    /**
     * Called from several listener callbacks; a repeated call skips unbinding because
     * serviceConnection is already null.
     */
    private fun stopThisService() {

        CallStateHolder.removeStateChangeListener(this)
        if (serviceConnection != null) {
            unbindService(serviceConnection!!)
        }
        serviceConnection = null
        stopSelf()
    }

    /**
     * Both layouts use request code 0 for every PendingIntent, and the actions differ, so each
     * button gets its own PendingIntent; FLAG_UPDATE_CURRENT refreshes them on every redraw. The
     * small layout has only end-call and tap-to-open, while the big layout adds the speaker, mute
     * and camera toggles.
     */
    private fun createRemoteViews() {

        val remoteViewsSmall =
            RemoteViews(packageName, R.layout.notification_foreground_service_call_small)
        val remoteViewsBig =
            RemoteViews(packageName, R.layout.notification_foreground_service_call_big)

        val context: Context = this
        val btnEndCall = Intent(context, WebRTCCallForegroundService::class.java)
        btnEndCall.action = ACTION_END_CALL
        val btnEndCallPendingIntent =
            PendingIntent.getService(
                context,
                0,
                btnEndCall,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val isMute = notificationViewModel.isMuted
        val isSpeaker = notificationViewModel.isSpeaker
        val isCamera = notificationViewModel.isCamera

        remoteViewsSmall.setOnClickPendingIntent(R.id.end_call_button, btnEndCallPendingIntent)
        remoteViewsSmall.setImageViewResource(R.id.call_group_image, R.drawable.group_call)
        remoteViewsSmall.setTextViewText(R.id.call_group_name, chatStream?.groupName)
        remoteViewsSmall.setTextViewText(R.id.call_time, notificationViewModel.durationText)

        val openCallActivity = Intent(context, MainActivity::class.java)
        // Tapping the root opens MainActivity with these extras; because the PendingIntent is
        // updated, it carries the current stream id.
        openCallActivity.putExtra("CALL_OPEN", true)
        openCallActivity.putExtra("CALL_OPEN_STREAM_ID", chatStream?.id)
        val pendingIntentMe =
            PendingIntent.getActivity(
                context,
                0,
                openCallActivity,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        remoteViewsSmall.setOnClickPendingIntent(R.id.root, pendingIntentMe)

        remoteViewsBig.setOnClickPendingIntent(R.id.end_call_button, btnEndCallPendingIntent)
        remoteViewsBig.setImageViewResource(R.id.call_group_image, R.drawable.group_call)
        remoteViewsBig.setTextViewText(R.id.call_group_name, chatStream?.groupName)
        remoteViewsBig.setTextViewText(R.id.call_time, notificationViewModel.durationText)
        remoteViewsBig.setOnClickPendingIntent(R.id.root, pendingIntentMe)

        // Speaker on shows the checked icon; for example, isSpeaker true selects
        // btn_call_speaker_small_ch.
        remoteViewsBig.setImageViewResource(
            R.id.btn_call_speaker_small,
            if (isSpeaker) R.drawable.btn_call_speaker_small_ch else R.drawable.btn_call_speaker_small_unch
        )
        val speakerPressedIntent = Intent(context, WebRTCCallForegroundService::class.java)
        speakerPressedIntent.action = ACTION_SPEAKER_PRESSED
        remoteViewsBig.setOnClickPendingIntent(
            R.id.btn_call_speaker_small,
            PendingIntent.getService(
                context,
                0,
                speakerPressedIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        // The mapping is inverted: a muted call shows btn_call_mute_unch, and an unmuted call
        // shows the checked icon.
        remoteViewsBig.setImageViewResource(
            R.id.btn_call_mute_small,
            if (isMute) R.drawable.btn_call_mute_unch else R.drawable.btn_call_mute_small_ch
        )
        val mutePressedIntent = Intent(context, WebRTCCallForegroundService::class.java)
        mutePressedIntent.action = ACTION_MUTE_PRESSED
        remoteViewsBig.setOnClickPendingIntent(
            R.id.btn_call_mute_small,
            PendingIntent.getService(
                context,
                0,
                mutePressedIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        remoteViewsBig.setImageViewResource(
            R.id.btn_call_video_small,
            if (isCamera) R.drawable.btn_call_video_small_ch else R.drawable.btn_call_video_unch
        )
        val cameraPressedIntent = Intent(context, WebRTCCallForegroundService::class.java)
        cameraPressedIntent.action = ACTION_CAMERA_PRESSED
        remoteViewsBig.setOnClickPendingIntent(
            R.id.btn_call_video_small,
            PendingIntent.getService(
                context,
                0,
                cameraPressedIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        // This only replaces the views on the shared builder; the caller must still build and post
        // the notification.
        notificationBuilder?.setCustomContentView(remoteViewsSmall)
        notificationBuilder?.setCustomBigContentView(remoteViewsBig)
    }

    /**
     * Callbacks that end the call stop the service, and mute, video and speaker changes redraw the
     * notification from the handler's state.
     */
    private val simpleRtcCallServiceListener = object : SimpleRtcCallListener() {

        override fun onLeftCall() {
            stopThisService()
        }

        override fun onCallHangUp() {
            stopThisService()
        }

        override fun hangUpWithoutReject() {
            stopThisService()
        }

        override fun onMuteChange(isMuted: Boolean) {
            updateNotificationView()
        }

        override fun onLocalVideoChange(isEnabled: Boolean) {
            updateNotificationView()
        }

        override fun onSpeakerChange(isEnabled: Boolean) {
            updateNotificationView()
        }

        override fun onNoAnswer(streamId: String) {
            stopThisService()
        }

        override fun onLosingConnectionWithPeer(remoteId: String) {
            // Hangs up and removes the notification but does not stop the service itself.
            binder?.hangupWithReject(chatStream!!.id)
            notificationManager?.let { mNotificationManager ->
                mNotificationManager.cancel(NOTIFICATION_ID)
            }
            Timber.i("simpleRtcCallServiceListener:  onLosingConnectionWithPeer")
        }
    }


    /**
     * Requires rtcCallHandler and chatStream; the listener exists only after the binder is set,
     * and onCallDurationChanged checks the handler first.
     */
    private fun updateNotificationView() {
        notificationViewModel.isCamera = rtcCallHandler!!.isLocalVideoEnabled()
        notificationViewModel.isMuted = !rtcCallHandler!!.isMicEnabled
        notificationViewModel.isSpeaker = rtcCallHandler!!.isSpeakerOn
        notificationViewModel.streamName = chatStream!!.groupName ?: ""
        createRemoteViews()
        val notification = notificationBuilder!!.build()
        notificationManager?.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Re-posts the current builder as is, without refreshing the view model or the views.
     */
    private fun updateNotification() {
        notificationBuilder?.let { builder ->
            notificationManager?.let { manager ->
                manager.notify(NOTIFICATION_ID, builder.build())
            }
        }
    }

    override fun onCallDurationChanged(timeString: String?) {
        // Stored even before the bind connects, so the first redraw already shows it; a null value
        // becomes an empty string.
        notificationViewModel.durationText = timeString ?: ""

        // Before the handler exists, the new time is kept and shown at the next redraw.
        if (rtcCallHandler != null) {
            updateNotificationView()
        }
    }

    /**
     * Call state changes are ignored; only the duration callback is used.
     */
    override fun onStateChanged(state: ICallView.State) {
    }
}

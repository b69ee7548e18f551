/*
 * onStartCommand goes foreground, makes sure PseudoLiveVideoService is started and bound, and adds
 * a PlayerView over other apps that shows that service's player, so playback goes on rather than
 * restarting. Binding is asynchronous, so the view may be added before the player is known and
 * then receive it from the connection callback. A tap hands the position to
 * PseudoLiveVideoActivity and stops this service. onDestroy then removes the view and unbinds.
 */
package co.galtefen.alsma.data.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import co.galtefen.R
import co.galtefen.alsma.presentation.activity.pseudo_live_video.PseudoLiveVideoActivity
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Shows the pseudo-live stream in a small player over other apps (the overlay permission is asked
 * by PseudoLiveVideoActivity first), playing on through PseudoLiveVideoService. A tap on the small
 * player opens the full-screen activity again at the current position; the activity stops this
 * service when it is back in front.
 */
class PseudoLiveVideoForegroundService : Service() {

    /**
     * Kept for openFullScreen, which hands it back to the activity.
     */
    private var fullUrl: String? = null
    private var binder: PseudoLiveVideoService.VideoPlayerBinder? = null
    private var playerView: PlayerView? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Whichever of this callback and showSmallPlayer runs last gives the view its player;
            // playback starts once the connection is made.
            binder = service as? PseudoLiveVideoService.VideoPlayerBinder
            playerView?.player = binder?.player
            binder?.play()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            binder = null
            playerView?.player = null
        }
    }
    /**
     * True only after a successful bind and reset in onDestroy. The connection is therefore bound
     * once and unbound only when bound, since unbinding an unbound connection throws.
     */
    private var isBound = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A service started with startForegroundService must promote itself at once.
        startForeground(NOTIF_ID, createNotification())
        val url = intent?.getStringExtra(URL_KEY)
        if (url == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        fullUrl = url
        // A missing offset is 0, and PseudoLiveVideoService ignores the offset when the same URL
        // is already loaded.
        val offset = intent.getLongExtra(START_TIME_OFFSET_KEY, 0L)
        // The stream service keeps the playback; it is started here in case the activity's
        // binding was its only hold.
        PseudoLiveVideoService.start(this, url, offset)
        // Repeat starts reuse the existing binding. A failed bind leaves isBound false, so the
        // next start tries again.
        if (!isBound) {
            isBound = PseudoLiveVideoService.bind(this, connection)
        }
        showSmallPlayer()
        return START_NOT_STICKY
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showSmallPlayer() {
        // A repeat start keeps the overlay already shown.
        if (playerView != null) return
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Half the screen width at 16:9: a 1080 px wide screen gives 540 by 303 px, since 4860 /
        // 16 rounds down.
        val width = resources.displayMetrics.widthPixels / 2
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android 8 on. NOT_FOCUSABLE leaves key
        // input to whatever app is underneath.
        val params = WindowManager.LayoutParams(
            width,
            width * 9 / 16,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.BOTTOM or Gravity.END
        val view = PlayerView(this)
        view.useController = false
        view.player = binder?.player
        view.setOnClickListener { openFullScreen() }
        windowManager.addView(view, params)
        playerView = view
    }

    /**
     * Back to the full-screen player, at the position reached (in seconds).
     */
    private fun openFullScreen() {
        // Milliseconds become whole seconds, rounded down: 125,900 ms gives 125. Without a bound
        // player the position is 0.
        val position = (binder?.player?.currentPosition ?: 0L) / 1000
        PseudoLiveVideoActivity.startFromService(this, fullUrl, position)
        // stopSelf leads to onDestroy. The stream service plays on, because it was started and not
        // only bound.
        stopSelf()
    }

    override fun onDestroy() {
        playerView?.let {
            // The view drops the player first, because the player lives on in the stream service.
            it.player = null
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(it)
        }
        playerView = null
        if (isBound) {
            unbindService(connection)
            isBound = false
        }
        super.onDestroy()
    }

    private fun createNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // IMPORTANCE_LOW keeps this ongoing notification silent, and setOnlyAlertOnce keeps
            // reposts from alerting again.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_chat_push)
            .setContentTitle(getString(R.string.app_name))
            .setOngoing(true).setOnlyAlertOnce(true)
            .build()
    }

    companion object {
        private const val NOTIF_ID = 1509
        private const val CHANNEL_ID = "PSEUDO_LIVE_VIDEO"
        private const val URL_KEY = "URL_KEY"
        private const val START_TIME_OFFSET_KEY = "START_TIME_OFFSET_KEY"

        /**
         * @param currentTimeOffset position to go on from, in seconds; null for the start
         */
        fun start(context: Context, fullUrl: String, currentTimeOffset: Long?) {
            val intent = Intent(context, PseudoLiveVideoForegroundService::class.java)
            intent.putExtra(URL_KEY, fullUrl)
            intent.putExtra(START_TIME_OFFSET_KEY, currentTimeOffset ?: 0L)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, PseudoLiveVideoForegroundService::class.java))
        }
    }
}

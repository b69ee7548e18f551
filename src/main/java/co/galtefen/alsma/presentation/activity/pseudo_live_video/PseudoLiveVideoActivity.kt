/*
 * Plays a full-screen HLS stream whose player lives in PseudoLiveVideoService: onCreate starts
 * that service with the URL and offset from the intent, binds to it, and gives the bound player to
 * both the player view and LiveVideoViewModel. The view model's LiveData events drive the screen:
 * ready reveals the player view, video end closes it, and an offset past the video shows an error
 * that closes on OK. Leaving full screen passes the URL and offset to
 * PseudoLiveVideoForegroundService, unbinds and finishes, and onResume stops that foreground
 * service again. close() differs from that handoff in that it stops and releases the service's
 * player before unbinding.
 */
package co.galtefen.alsma.presentation.activity.pseudo_live_video

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.service.PseudoLiveVideoForegroundService
import co.galtefen.alsma.data.service.PseudoLiveVideoService
import co.galtefen.alsma.data.service.PseudoLiveVideoService.VideoPlayerBinder
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.databinding.ActivityPseudoLiveVideoBinding
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import timber.log.Timber

class PseudoLiveVideoActivity : BaseActivity() {
    /**
     * Request code for the overlay permission settings screen, matched in onActivityResult.
     */
    private val OVERLAY_REQUEST = 345

    private lateinit var binding : ActivityPseudoLiveVideoBinding
    private var viewModel : LiveVideoViewModel? = null

    private var liveVideoBinder : VideoPlayerBinder? = null
    /**
     * True while the overlay settings screen covers this activity, so onPause does not pause
     * playback meanwhile.
     */
    private var isAskingOverlayPermission = false
    /**
     * Set when handing off to the small player so onPause keeps playback running; onResume resets
     * it.
     */
    private var isShowingSmallPlayer = false
    private var serviceConnection : ServiceConnection? = null
    /**
     * Result of binding; unbindPlayerService calls unbindService only when this is true.
     */
    private var shouldUnbind = false

    private lateinit var fullUrl : String
    private var startTimeOffset = 0L
    /**
     * Copied from startTimeOffset in onCreate and passed to the service and view model; nothing in
     * this class changes it afterwards.
     */
    private var currentTimeOffset = startTimeOffset

    override fun getFragmentContainerId(): Int = android.R.id.content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView adds content, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pseudo_live_video)

        binding.closeBtn.setOnClickListener { close() }
        // Both checks need API 23, so below it the button does nothing. Without the permission,
        // the settings screen opens and onActivityResult continues; with it, the small player
        // starts at once.
        binding.exitFullscreenBtn.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                    isAskingOverlayPermission = true
                    startActivityForResult(intent, OVERLAY_REQUEST)
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    showSmallPlayer()
                }
            }
        }

        // Leaving here also skips binding, so shouldUnbind stays false and onDestroy unbinds
        // nothing.
        if (intent == null || intent.getStringExtra(URL_KEY) == null) {
            finish()
            return
        }

        fullUrl = intent.getStringExtra(URL_KEY)!!
        startTimeOffset = intent.getLongExtra(START_TIME_OFFSET_KEY, 0L)
        currentTimeOffset = startTimeOffset

        PseudoLiveVideoService.start(this, fullUrl, currentTimeOffset)

        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                // A binder of another type leaves liveVideoBinder null, and every later binder
                // call becomes a no-op.
                liveVideoBinder = if (service is VideoPlayerBinder) service else null
                // Connection callbacks arrive on the main thread after onCreate returns, so the
                // view model is already set here unless close or showSmallPlayer has cleared it.
                if (viewModel?.playerListener != null) {
                    liveVideoBinder?.addPlayerListener(viewModel!!.playerListener)
                }
                // When the service already holds this URL, its current position is kept and the
                // view is shown at once. Otherwise the stream is reloaded from currentTimeOffset,
                // and the view waits for onReadyEvent.
                if (liveVideoBinder?.isLoadedWithUrl(fullUrl) == true) {
                    binding.playerView.visibility = View.VISIBLE
                    liveVideoBinder?.play()
                } else {
                    liveVideoBinder?.loadStream(fullUrl, currentTimeOffset)
                    liveVideoBinder?.play()
                }
                // The view model keeps this player, so after a configuration change the assignment
                // at the end of onCreate can reattach it before the service reconnects.
                viewModel?.player = liveVideoBinder?.player
                binding.playerView.setPlayer(liveVideoBinder?.player ?: null)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                liveVideoBinder = null
            }
        }
        shouldUnbind = PseudoLiveVideoService.bind(this, serviceConnection!!)
        viewModel = ViewModelProvider(this).get(LiveVideoViewModel::class.java)

        // Only an INVISIBLE view is switched, so the state set in onServiceConnected is left
        // alone.
        viewModel?.onReadyEvent?.observe(this, Observer {
            if (it == true) {
                if (binding.playerView.visibility == View.INVISIBLE) {
                    binding.playerView.visibility = View.VISIBLE
                }
            }
        })

        viewModel?.fullUrl = fullUrl
        viewModel?.currentTimeOffset = currentTimeOffset

        viewModel?.videoEndedEvent?.observe(this, Observer {
            if (it == true) {
                // Posting defers close until after the observer dispatch, so finishing and
                // clearing the view model do not happen inside the LiveData callback.
                binding.root.post { close() }
            }
        })

        viewModel?.offsetBiggerThanVideo?.observe(this, Observer {
            if (it == true) {
                showErrorMessage(App.getApplication(this).stringResources.getString(SR.event_is_over_message).toString())
            }
        })

        binding.playerView.setPlayer(viewModel!!.player)
    }

    /**
     * Pressing OK closes the screen through close, which also stops and releases the player.
     */
    private fun showErrorMessage(text: String) {
        val resources = App.getApplication(this).stringResources
        val builder = AlertDialog.Builder(this)
                .setMessage(text)
        builder.setPositiveButton(resources.getString(SR.ok_btn_text)) { dialog, which ->
            dialog.dismiss()
            close()
        }.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OVERLAY_REQUEST) {
            // The flag is cleared whatever the result; if permission was denied, the activity
            // simply stays full screen.
            isAskingOverlayPermission = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    showSmallPlayer()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the front cancels the small-player handoff and its foreground service,
        // then resumes the bound player.
        isShowingSmallPlayer = false
        PseudoLiveVideoForegroundService.stop(this)
        liveVideoBinder?.play()
        enableScreenAlwaysOn()
    }

    /**
     * The URL and offset come from the view model, so this must run before viewModel is cleared.
     * Unlike close, it unbinds without stopping or releasing the player.
     */
    private fun showSmallPlayer() {
        isShowingSmallPlayer = true

        PseudoLiveVideoForegroundService.start(
                this,
                viewModel?.fullUrl!!,
                viewModel?.currentTimeOffset)

        unbindPlayerService()

        viewModel = null // Отключевает любое взаимодействие с плеером в этой Activity

        finish()
    }

    override fun onPause() {
        disableScreenAlwaysOn()
        // Playback is paused only for a real leave: not during rotation, the small-player handoff,
        // or the permission screen.
        if (!isChangingConfigurations && !isShowingSmallPlayer && !isAskingOverlayPermission) {
            liveVideoBinder?.pause()
        }
        super.onPause()
    }

    override fun onBackPressed() {
        close()
    }

    override fun onDestroy() {
        // If close or showSmallPlayer has already unbound, the connection is null and this does
        // nothing.
        unbindPlayerService()
        super.onDestroy()
    }

    // Unbind only if bindService reported success; unbinding a connection that was never bound
    // throws. The connection is dropped, so a later call does nothing.
    private fun unbindPlayerService() {
        if (shouldUnbind) {
            serviceConnection?.let { unbindService(it) }
            serviceConnection = null
        }
    }

    /**
     * The player is stopped and released first, while the binder is still held, and only then is
     * the service unbound.
     */
    private fun close() {
        liveVideoBinder?.stop()
        liveVideoBinder?.release()
        unbindPlayerService()

        viewModel = null
        finish()
    }

    /**
     * The screen stays on and shows over the lock screen while the activity is in front; onPause
     * removes the same four flags.
     */
    private fun enableScreenAlwaysOn() {
        window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    private fun disableScreenAlwaysOn() {
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    companion object {
        private const val URL_KEY = "URL_KEY"
        private const val START_TIME_OFFSET_KEY = "START_TIME_OFFSET_KEY"

        /**
         * A null or empty URL is logged and nothing is launched. The return exits start itself,
         * because run is inline.
         */
        fun start(context: Context, fullUrl: String?, startTimeOffset: Long) {
            App.getApplication(context).run {
                if (fullUrl.isNullOrEmpty()) {
                    Timber.e("Full Url is Null or Empty")
                    return
                }

                val intent = Intent(context, PseudoLiveVideoActivity::class.java)
                intent.putExtra(URL_KEY, fullUrl)
                intent.putExtra(START_TIME_OFFSET_KEY, startTimeOffset)
                context.startActivity(intent)
            }
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as a
         * service.
         */
        fun startFromService(context: Context, fullUrl: String?, startTimeOffset: Long) {
            App.getApplication(context).run {
                if (fullUrl.isNullOrEmpty()) {
                    Timber.e("Full Url is Null or Empty")
                    return
                }

                val intent = Intent(context, PseudoLiveVideoActivity::class.java)
                intent.putExtra(URL_KEY, fullUrl)
                intent.putExtra(START_TIME_OFFSET_KEY, startTimeOffset)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        // [url] may come without a scheme; https is added then
        fun checkOffsetOk(context: Context, offset: Long, url: String, result:(Boolean) -> Unit) {
            // A separate paused player is prepared only to read the stream duration; it is
            // released on the first ready or error state.
            val player = ExoPlayerFactory.newSimpleInstance(context)
            player?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    if (playbackState == Player.STATE_READY) {
                        val duration = player.duration
                        // Offset is compared in seconds against ExoPlayer's duration in
                        // milliseconds. For example, an offset of 90 gives 90000 < 120000, which
                        // is true for a two-minute stream. An unknown duration is a large negative
                        // constant, so it yields false.
                        result.invoke(offset * 1000 < duration)
                        player.removeListener(this)
                        player.stop()
                        player.release()
                    }
                }

                override fun onPlayerError(error: ExoPlaybackException) {
                    // An error reports false, so an unreachable stream counts the same as an
                    // offset that is too large.
                    result.invoke(false)
                    player.removeListener(this)
                    player.stop()
                    player.release()
                }
            })
            // The string is the user agent sent with the HTTP requests.
            val dataSourceFactory = DefaultDataSourceFactory(context, "synergy_app")
            val urlStrWithScheme = if (!url.startsWith("http")) "https://${url}"
            else url
            val videoSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(urlStrWithScheme))
            // Preparing with playWhenReady false loads enough of the stream to reach READY without
            // starting playback.
            player.playWhenReady = false
            player.prepare(videoSource)
        }
    }
}

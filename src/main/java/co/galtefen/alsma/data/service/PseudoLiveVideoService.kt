/*
 * obtainPlayer creates the player lazily and the service keeps it. The binder handed to every
 * client reads and drives that same field, so the activity and the overlay service see one
 * playback. A start intent loads a URL only when it differs from loadedUrl. release, which
 * onDestroy also reaches, drops both the player and the URL, so the next load builds a new player.
 */
package co.galtefen.alsma.data.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import timber.log.Timber

/**
 * Holds the player of a pseudo-live (HLS) stream, so that the full-screen activity and the small
 * overlay player show the same playback. Started and bound by PseudoLiveVideoActivity; it stops
 * itself when the player is released.
 */
class PseudoLiveVideoService : Service() {

    private var player: SimpleExoPlayer? = null
    private var loadedUrl: String? = null
    private val binder = VideoPlayerBinder()

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(URL_KEY)
        // A missing intent or extra gives offset 0.
        val offset = intent?.getLongExtra(START_TIME_OFFSET_KEY, 0L) ?: 0L
        // A start with a new URL loads it; the same URL keeps the current position.
        if (url != null && url != loadedUrl) {
            binder.loadStream(url, offset)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        binder.release()
        super.onDestroy()
    }

    /**
     * Creates the player on first use and caches it; after release a new one is built.
     */
    private fun obtainPlayer(): SimpleExoPlayer =
        player ?: SimpleExoPlayer.Builder(this).build().also { player = it }

    /**
     * Controls the service's player; offsets are in seconds.
     */
    inner class VideoPlayerBinder : Binder() {

        /**
         * Read through on every access, so it is null before the first load and after release.
         */
        val player: SimpleExoPlayer?
            get() = this@PseudoLiveVideoService.player

        fun addPlayerListener(listener: Player.EventListener) {
            obtainPlayer().addListener(listener)
        }

        /**
         * Compares the URL as passed in, because loadedUrl keeps it without the https prefix that
         * loadStream may add.
         */
        fun isLoadedWithUrl(url: String): Boolean = player != null && loadedUrl == url

        /**
         * Prepares the stream and moves to the offset; a URL without a scheme gets https.
         */
        fun loadStream(url: String, startTimeOffset: Long) {
            val urlWithScheme = if (!url.startsWith("http")) "https://$url" else url
            val dataSourceFactory = DefaultDataSourceFactory(this@PseudoLiveVideoService, "synergy_app")
            val source = HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(urlWithScheme)))
            val exoPlayer = obtainPlayer()
            exoPlayer.setMediaSource(source)
            exoPlayer.prepare()
            // Offsets are in seconds and the player wants milliseconds, so 90 becomes 90,000.
            // Loading doesn't start playback; play does.
            exoPlayer.seekTo(startTimeOffset * 1000)
            loadedUrl = url
            Timber.i("pseudo live: loaded %s at %d s", urlWithScheme, startTimeOffset)
        }

        fun play() {
            // This only sets playWhenReady; the player starts once it is prepared.
            player?.playWhenReady = true
        }

        fun pause() {
            player?.playWhenReady = false
        }

        /**
         * stop keeps the player instance for a later load, unlike release.
         */
        fun stop() {
            player?.stop()
        }

        /**
         * Frees the player; the service has nothing left to hold and stops.
         */
        fun release() {
            player?.release()
            this@PseudoLiveVideoService.player = null
            loadedUrl = null
            stopSelf()
        }
    }

    companion object {
        private const val URL_KEY = "URL_KEY"
        private const val START_TIME_OFFSET_KEY = "START_TIME_OFFSET_KEY"

        fun start(context: Context, fullUrl: String, startTimeOffset: Long) {
            val intent = Intent(context, PseudoLiveVideoService::class.java)
            intent.putExtra(URL_KEY, fullUrl)
            intent.putExtra(START_TIME_OFFSET_KEY, startTimeOffset)
            // A plain start, so the service outlives its bindings until release stops it.
            context.startService(intent)
        }

        /**
         * @return whether the binding was made, and so has to be undone with unbindService
         */
        fun bind(context: Context, connection: ServiceConnection): Boolean =
            context.bindService(Intent(context, PseudoLiveVideoService::class.java), connection, Context.BIND_AUTO_CREATE)
    }
}

/*
 * Plays one audio link inside a chat item layout with an ExoPlayer, showing a play/pause button, a
 * loading spinner, a seek bar and a duration text. setDataSource resets the view and prepares the
 * player. The player listener hides the spinner and writes the duration once loading ends, and
 * rewinds when playback ends. play, pause and stop flip isPlay, drive playWhenReady and start or
 * stop a task that updates the seek bar every 200 ms. Detaching releases the player, and attaching
 * creates a fresh one.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import co.galtefen.R
import co.galtefen.alsma.presentation.view.text.AbsTextView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AudioPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

	private var player : SimpleExoPlayer? = null
	private var progressExecutor : ScheduledExecutorService? = null
	var listener : IPlayPauseButtonListener? = null
	/**
	 * True while the button shows the play icon, meaning playback is not running. Only play, pause
	 * and stop change it.
	 */
	private var isPlay = true
	/**
	 * While true, button clicks are ignored.
	 */
	private var isLoading = true

	init {
		LayoutInflater.from(context).inflate(R.layout.item_chat_audio, this)
		initInnerMediaPlayer()

		// The click only reports the current isPlay to the listener and does not start or pause
		// playback itself. The icon changes once the listener calls play or pause.
		findViewById<ImageView>(R.id.play_pause_button).setOnClickListener {
			if(!isLoading) {
				listener?.onPlayPausePressed(isPlay)
				invalidateImage()
			}
		}
		invalidateImage()
	}

	private fun initInnerMediaPlayer()
	{
		player = ExoPlayerFactory.newSimpleInstance(
			context,
			DefaultTrackSelector())
		player?.playWhenReady = false
		player?.addListener(object : Player.Listener {
			override fun onPlayerError(error: ExoPlaybackException) {
				super.onPlayerError(error)
				Timber.e(error)
			}

			override fun onLoadingChanged(isLoading: Boolean) {
				super.onLoadingChanged(isLoading)
				// Loading counts only when the player is not already playing, so buffering during
				// playback neither shows the spinner nor blocks the button.
				this@AudioPlayerView.isLoading = isLoading && !this@AudioPlayerView.isPlaying()
				findViewById<ProgressBar>(R.id.loading_progress).visibility = if(this@AudioPlayerView.isLoading) View.VISIBLE else View.GONE

				if(!this@AudioPlayerView.isLoading) {
					findViewById<AbsTextView>(R.id.progress_text).visibility = View.VISIBLE
					// The duration is split into minutes and remaining seconds without padding:
					// 125000 ms gives 125, then 2 and 5, shown as "2:5". An unknown or negative
					// duration shows "0:0".
					var totalSeconds = Math.max(player?.duration?.div(1000) ?: 0L, 0L)
					var seconds = 0
					if (totalSeconds > 0)
					{
						seconds = Math.floor(totalSeconds.toDouble() / 60).toInt()
						totalSeconds -= seconds * 60
					}
					findViewById<AbsTextView>(R.id.progress_text).text = "" + seconds + ":" + totalSeconds
				}
			}

			override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
				super.onPlayerStateChanged(playWhenReady, playbackState)
				// Reaching the end rewinds to the start and resets the button and the seek bar.
				if(playbackState == Player.STATE_ENDED) stop()
			}
		})
	}

	private fun invalidateImage() {
		findViewById<ImageView>(R.id.play_pause_button).setImageResource(if(isPlay) R.drawable.exo_icon_play else R.drawable.exo_icon_pause)
	}

	fun play() {
		isPlay = false
		player?.playWhenReady = true
		startExecutor()
		invalidateImage()
	}

	fun pause() {
		isPlay = true
		player?.playWhenReady = false
		stopExecutor()
		invalidateImage()
	}

	fun stop() {
		isPlay = true
		player?.playWhenReady = false
		player?.seekTo(0)
		stopExecutor()
		findViewById<SeekBar>(R.id.progress_bar).progress = 0
		invalidateImage()
	}

	fun isPlaying() = player != null && player?.playbackState == Player.STATE_READY && player?.playWhenReady == true

	/**
	 * These initializers run after the init block, so nothing called from init may use them.
	 */
	private val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)))
	private val mediaSourceFactory = ExtractorMediaSource.Factory(dataSourceFactory)

	fun setDataSource(link : String) {
		// Set before preparing so the button stays disabled until the listener reports that
		// loading has finished.
		isLoading = true
		reset()
		val source = mediaSourceFactory.createMediaSource(Uri.parse(link))
		player?.prepare(source)
	}

	private fun reset() {
		stopExecutor()
		// stop(true) also clears the previous media and position before the new source is
		// prepared.
		player?.stop(true)
		findViewById<ProgressBar>(R.id.loading_progress).visibility = View.VISIBLE
		findViewById<SeekBar>(R.id.progress_bar).progress = 0
		findViewById<AbsTextView>(R.id.progress_text).visibility = View.GONE
	}

	fun prepare() {
		findViewById<SeekBar>(R.id.progress_bar).progress = 0
	}

	private fun updateProgressBar() {
		if (isPlaying()) {
			// Scales the position to the seek bar range: max 100, position 30000 ms and duration
			// 120000 ms give 25.
			findViewById<SeekBar>(R.id.progress_bar).progress = Math.round((findViewById<SeekBar>(R.id.progress_bar).max.toFloat() * player!!.currentPosition.toFloat()) / player!!.duration.toFloat())
		}
		if (isPlaying() == false) {
			findViewById<SeekBar>(R.id.progress_bar).progress = 0
		}
	}

	private fun startExecutor() {
		// Shutting down any previous executor first keeps a single polling task running.
		stopExecutor()
		progressExecutor = Executors.newSingleThreadScheduledExecutor()
		progressExecutor?.scheduleAtFixedRate({
			updateProgressBar()
		}, 0L, 200L, TimeUnit.MILLISECONDS)
	}

	private fun stopExecutor() {
		progressExecutor?.shutdown()
		progressExecutor = null
	}

	interface IPlayPauseButtonListener {
		fun onPlayPausePressed(isPlay : Boolean)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// A new player is created on attach when there is none, since detaching releases the old
		// one and sets it to null.
		if (player == null) initInnerMediaPlayer()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		release()
		player = null
	}

	fun release() {
		stop()
		player?.release()
		stopExecutor()
	}

}

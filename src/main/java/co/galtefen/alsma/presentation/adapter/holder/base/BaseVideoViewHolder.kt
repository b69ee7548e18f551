/*
 * Plays one video per row through one of three paths, chosen when setUrl runs. The paths are an
 * embedded YouTube player, an ExoPlayer when isMixedPlay is set, or the platform VideoView fed a
 * proxy-cache URL. The holder registers with a hosting BaseActivity so that its onResume and
 * onPause reach the active path, and clear tears that path down. isMixedPlay must be assigned
 * before setUrl, because its setter builds the ExoPlayer and data source factory that
 * prepareExoPlayer uses. Every path stores an IMediaContainer that the full-screen actions pass to
 * MediaActivity.
 */
package co.galtefen.alsma.presentation.adapter.holder.base

import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.VideoView

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.FileUrProvider
import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.presentation.activity.MediaActivity
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.SynergyUtils

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

import timber.log.Timber

abstract class BaseVideoViewHolder<T>(parent: ViewGroup, screenCommunication: ScreenCommunication?) : BaseViewHolder<T>(LayoutInflater.from(parent.context).inflate(R.layout.item_mosaic_video, parent, false), screenCommunication), Clearable, BaseActivity.ActivityStateCallback {
    private val mView: VideoView = itemView.findViewById(R.id.videoView)
    private val mYoutubeVideoView: YouTubePlayerView = itemView.findViewById(R.id.youtubeVideoView)
    private val mExoView: PlayerView = itemView.findViewById(R.id.exo_player_view)
    private val mMuteBtn: ImageView = itemView.findViewById(R.id.mute_btn)
    private val mFullScreenBtn: ImageView = itemView.findViewById(R.id.fullscreen_btn)
    /**
     * mResumed mirrors whether the host activity is resumed. The VideoView prepared callback reads
     * it to decide whether to start playback at once.
     */
    private var mResumed: Boolean = false
    /**
     * Set once VideoView prepares or pauses. It makes onResume re-seek and resume the VideoView;
     * otherwise onResume leaves the VideoView alone.
     */
    private var mNeedResume: Boolean = false
    private var mSeekPosition: Int = 0
    /**
     * The MediaPlayer handed to the VideoView prepared callback. It stays null until preparation
     * and is cleared again by setUrl, onResume and clear, so volume and loop changes only reach it
     * between those points.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var exoMediaPlayer: SimpleExoPlayer? = null
    private var mediaPlayerListener: IMediaPlayerListener? = null
    private var isYouTubeVideo: Boolean = false
    private var mediaContainer: IMediaContainer? = null
    private var youTubePlayer: YouTubePlayer? = null
    private var isMuted = false
    private var mExoDataSourceFactory: DataSource.Factory? = null

    /**
     * When true, the YouTube player starts as soon as it is ready and on every resume. When false,
     * it starts only through play().
     */
    protected var withAutoPlay = true
    protected var isMixedPlay: Boolean = false
        set(value) {
            field = value
            // Any assignment, true or false, builds a new ExoPlayer and data source factory and
            // attaches the player to mExoView.
            exoMediaPlayer = ExoPlayerFactory.newSimpleInstance(itemView.context, DefaultTrackSelector())
            mExoDataSourceFactory = DefaultDataSourceFactory(itemView.context, "synergy_app")
            mExoView.player = exoMediaPlayer
        }

    protected var isLoop: Boolean = true
        set(value) {
            field = value
            // This only changes a player that is already prepared. A later preparation reads
            // isLoop in the prepared callback instead.
            mediaPlayer?.isLooping = value
        }

    protected var areMediaControlsVisible: Boolean = true
        set(value) {
            field = value

            // True attaches a fresh MediaController and shows the mute button; false detaches the
            // controller and hides the button. The ExoPlayer controller follows the same flag.
            val mediaController: MediaController? = if (value) {
                mMuteBtn.visibility = View.VISIBLE
                MediaController(mView.context)
            } else {
                mMuteBtn.visibility = View.GONE
                null
            }
            mView.setMediaController(mediaController)
            mExoView.useController = value
        }

    init {
        val context = parent.context

        // Returning true tells VideoView the error is handled, so its default error handling is
        // skipped; the error is only logged.
        mView.setOnErrorListener { mp, what, extra ->
            Timber.e("Error loading video what %s, extra %s", what, extra)
            true
        }
        itemView.setOnClickListener { showFullScreenVideo() }
        mFullScreenBtn.setOnClickListener { showFullScreenVideo() }
        mMuteBtn.setOnClickListener { setMuted(!isMuted) }
        mView.isFocusable = false
        mView.isFocusableInTouchMode = false
        mView.setMediaController(null)
        // On VideoView preparation, the callback keeps the player, unmutes it, applies the loop
        // flag and marks the video as needing resume. It also notifies the listener, then starts
        // playback only if the activity is currently resumed.
        mView.setOnPreparedListener { mp ->
            mMuteBtn.visibility = View.VISIBLE
            mediaPlayer = mp
            setMuted(false)
            mp.isLooping = isLoop
            mp.setScreenOnWhilePlaying(false)
            mNeedResume = true
            if (mediaPlayerListener != null) {
                mediaPlayerListener!!.onPrepared(mp)
            }
            if (mResumed) {
                mp.start()
            }
        }
        // Registration makes this holder receive the activity's onResume and onPause. The starting
        // mResumed comes from the activity's current state, so a row created while the activity is
        // resumed can start as soon as it prepares.
        if (context is BaseActivity) {
            context.addActivityCallbackHolder(this)
            mResumed = context.isAppResumed
        }
    }

    /**
     * Sets both players, so the mute button works on whichever path is active. MediaPlayer takes
     * separate left and right volumes, 0 for silent and 1 for full.
     */
    private fun setMuted(isMuted: Boolean) {
        this.isMuted = isMuted
        if (isMuted) {
            mMuteBtn.setImageResource(R.drawable.ic_volume_off_white_24dp)
            if (mediaPlayer != null) {
                mediaPlayer!!.setVolume(0f, 0f)
            }
        } else {
            mMuteBtn.setImageResource(R.drawable.ic_volume_on_white_24dp)
            if (mediaPlayer != null) {
                mediaPlayer!!.setVolume(1f, 1f)
            }
        }
        if (exoMediaPlayer != null) {
            exoMediaPlayer!!.volume = if (this.isMuted) 0f else 1f
        }
    }

    /**
     * Does nothing until setUrl has received a non-null URL. The VideoView is paused so that it
     * does not keep playing behind MediaActivity.
     */
    fun showFullScreenVideo() {
        if (mediaContainer != null) {
            if (mView.isPlaying) {
                mView.pause()
            }
            MediaActivity.start(itemView.context, mediaContainer!!, true, isLoop)
        }
    }

    override fun onResume() {
        mResumed = true
        if (isYouTubeVideo) {
            if (withAutoPlay) youTubePlayer?.play()
        } else if (isMixedPlay) {
            exoMediaPlayer?.playWhenReady = true
        } else {
            // The VideoView re-prepares on resume and its prepared callback sets mediaPlayer
            // again, so the old reference is dropped and the mute button stays hidden until then.
            // The saved position is applied before resume. For example, a pause at 12000 ms
            // resumes at 12000 ms.
            if (mNeedResume) {
                mediaPlayer = null
                mMuteBtn.visibility = View.GONE
                if (mSeekPosition > 0) {
                    mView.seekTo(mSeekPosition)
                }
                mView.resume()
            }
            mediaPlayerListener?.onResumeAfterPause()
        }
    }

    /**
     * Explicit start from the caller. YouTube plays here only without autoplay, because autoplay
     * has already started it at ready. The ExoPlayer path also hides the given progress bar. The
     * VideoView path only records mResumed, which its prepared callback then uses.
     */
    fun play(aProgressBar: ProgressBar) {
        mResumed = true
        when {
            isYouTubeVideo -> if (!withAutoPlay) youTubePlayer?.play()
            isMixedPlay -> {
                aProgressBar.visibility = View.GONE
                exoMediaPlayer?.playWhenReady = true
            }
        }
    }

    override fun onPause() {
        mResumed = false
        if (isYouTubeVideo) {
            youTubePlayer?.pause()
        } else if (isMixedPlay) {
            exoMediaPlayer?.playWhenReady = false
        } else if (mView.isPlaying) {
            mMuteBtn.visibility = View.GONE
            mView.pause()
            mSeekPosition = mView.currentPosition
            mNeedResume = true
        }
    }

    protected fun setOnVideoClickListener(clickListener: View.OnClickListener) {
        itemView.setOnClickListener(clickListener)
    }

    /**
     * Resets position and player state first. A null URL then returns, leaving the previous
     * mediaContainer and view visibility in place.
     */
    protected fun setUrl(url: String?) {
        mMuteBtn.visibility = View.GONE
        mSeekPosition = 0
        mediaPlayer = null
        if (url == null) {
            return
        }

        isYouTubeVideo = SynergyUtils.isLinkFromYouTube(url)
        if (isYouTubeVideo) {
            // For YouTube, full screen receives a standard watch URL rebuilt from the extracted
            // video id rather than the raw link.
            mediaContainer = object : IMediaContainer {
                override fun getMediaType(): MediaType {
                    return MediaType.VIDEO_SERVICE
                }

                override fun getFileUri(fileUrProvider: FileUrProvider): String {
                    return "https://www.youtube.com/watch?v=" + SynergyUtils.extractVideoIdFromUrl(url)
                }

                override fun getPreview(): IImaginable? {
                    return null
                }
            }

            mView.visibility = View.GONE
            mMuteBtn.visibility = View.GONE
            mFullScreenBtn.visibility = View.GONE
            mExoView.visibility = View.GONE
            mYoutubeVideoView.visibility = View.VISIBLE

            // If no id can be extracted, the YouTube view stays visible but the player is neither
            // initialized nor cued.
            val videoId = SynergyUtils.extractVideoIdFromUrl(url) ?: return

            // The first YouTube URL initializes the player asynchronously. A later URL on a reused
            // holder cues and plays immediately, regardless of withAutoPlay.
            if (youTubePlayer == null) {
                initializeYouTubePlayerAndPlayIfNeed(videoId)
           } else {
                youTubePlayer!!.cueVideo(videoId, 0f)
                youTubePlayer!!.play()
            }

        } else {
            mFullScreenBtn.visibility = View.VISIBLE

            if (isMixedPlay) {
                prepareExoPlayer(url)
                mediaContainer = object : IMediaContainer {
                    override fun getMediaType(): MediaType {
                        return MediaType.VIDEO
                    }

                    override fun getFileUri(fileUrProvider: FileUrProvider): String {
                        return url
                    }

                    override fun getPreview(): IImaginable? {
                        return null
                    }
                }
            } else {
                mView.visibility = View.VISIBLE
                mExoView.visibility = View.GONE
                mYoutubeVideoView.visibility = View.GONE
                // The VideoView streams through the proxy cache URL, while mediaContainer keeps
                // the original URL for full screen.
                val proxy = App.getApplication(mView.context).appComponent.httpProxyCacheServer
                mView.setVideoPath(proxy.getProxyUrl(url))

                mediaContainer = object : IMediaContainer {
                    override fun getMediaType(): MediaType {
                        return MediaType.VIDEO
                    }

                    override fun getFileUri(fileUrProvider: FileUrProvider): String {
                        return url
                    }

                    override fun getPreview(): IImaginable? {
                        return null
                    }
                }
            }
        }
    }

    private fun prepareExoPlayer(aUrl: String) {
        mView.visibility = View.GONE
        mYoutubeVideoView.visibility = View.GONE
        mExoView.visibility = View.VISIBLE
        // The mute button is shown only when media controls are enabled.
        mMuteBtn.visibility = if (areMediaControlsVisible) View.VISIBLE else View.GONE
        val proxy = App.getApplication(mView.context).appComponent.httpProxyCacheServer
        val videoSource = ExtractorMediaSource.Factory(mExoDataSourceFactory)
                .createMediaSource(Uri.parse(proxy.getProxyUrl(aUrl)))

        if (isLoop) {
            // Repeats the source a number of times close to Int.MAX_VALUE, which is effectively
            // endless.
            val loopingSource = LoopingMediaSource(videoSource, 2147483646)
            exoMediaPlayer?.prepare(loopingSource)
        } else {
            exoMediaPlayer?.prepare(videoSource)
        }

        // Playback starts as soon as the source is ready, whatever mResumed is.
        exoMediaPlayer?.playWhenReady = true
    }

    /**
     * Tears down only the path chosen by the last setUrl. After release, the ExoPlayer is not
     * rebuilt until isMixedPlay is assigned again.
     */
    override fun clear() {
        if (isYouTubeVideo) {
            youTubePlayer?.pause()
            mYoutubeVideoView.release()
            youTubePlayer = null
        } else if (isMixedPlay) {
            Timber.d("BaseVideoViewHolder (isMixedPlay) clear exoMediaPlayer = $exoMediaPlayer")
            exoMediaPlayer?.stop(true)
            exoMediaPlayer?.release()
        } else {
            mView.stopPlayback()
            mediaPlayer = null
        }
        mSeekPosition = 0
    }

    /**
     * The player reference is stored only in onReady, so play, pause and re-cue calls made before
     * then go to a null player and are skipped. The fullscreen button pauses the player and opens
     * MediaActivity with the current container.
     */
    private fun initializeYouTubePlayerAndPlayIfNeed(videoId: String) {
        mYoutubeVideoView.initialize({ youTubePlayer ->
            youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                override fun onReady() {
                    this@BaseVideoViewHolder.youTubePlayer = youTubePlayer
                    youTubePlayer.cueVideo(videoId, 0f)
                    if (withAutoPlay) youTubePlayer.play()

                    mediaPlayerListener?.onYouTubePlayerReady()
                }
            })
        }, true)
        mYoutubeVideoView.playerUIController.showUI(true)
        mYoutubeVideoView.playerUIController.showVideoTitle(false)
        mYoutubeVideoView.playerUIController.showYouTubeButton(true)
        mYoutubeVideoView.playerUIController.showCurrentTime(false)
        mYoutubeVideoView.playerUIController.showBufferingProgress(false)
        mYoutubeVideoView.playerUIController.showSeekBar(false)
        mYoutubeVideoView.playerUIController.showFullscreenButton(true)
        mYoutubeVideoView.playerUIController.setFullScreenButtonClickListener(View.OnClickListener {
            mediaContainer?.let {
                youTubePlayer?.pause()
                MediaActivity.start(itemView.context, it, false, isLoop)
            }
        })
    }

    fun setMediaPlayerListener(aMediaPlayerListener: IMediaPlayerListener?) {
        mediaPlayerListener = aMediaPlayerListener
    }

    /**
     * onPrepared is called from the VideoView prepared callback. onResumeAfterPause is called on
     * every VideoView-path resume, and onYouTubePlayerReady is called after the YouTube player
     * cues its first video.
     */
    interface IMediaPlayerListener : MediaPlayer.OnPreparedListener {
        fun onResumeAfterPause()
        fun onYouTubePlayerReady()
    }
}

/*
 * Binds an embedded-code ad item to a YouTube player view inside a list row. bind parses the
 * item's text, either iframe markup or a plain URL, into a video id and playback flags, then
 * either creates the player or reuses the existing one to cue the new video. The player reference
 * is stored only once the view reports it ready. From then on, the hosting activity's resume and
 * pause callbacks and clear act on that stored player. A full-screen button hands the video, as a
 * watch URL, to MediaActivity.
 */
package co.galtefen.alsma.presentation.adapter.holder.embedded_code

import android.content.Context
import android.view.View

import co.galtefen.alsma.data.FileUrProvider
import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.style.video.HideVideoControlsStyle
import co.galtefen.alsma.data.model.form.style.video.LoopStyle
import co.galtefen.alsma.data.model.form.style.video.MutedStyle
import co.galtefen.alsma.data.model.form.style.video.VideoAutoPlayStyle
import co.galtefen.alsma.presentation.activity.MediaActivity
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.SynergyUtils
import co.galtefen.databinding.ItemEmbeddedYoutubeBinding

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

class YouTubeEmbeddedViewHolder(
        private val binding: ItemEmbeddedYoutubeBinding,
        screenCommunication: ScreenCommunication?
) : EmbeddedCodeViewHolder(binding.root, screenCommunication), Clearable, BaseActivity.ActivityStateCallback {

    /**
     * Playback flags are rewritten on each bind of a new item and read later by the player
     * listener, the UI setup and the lifecycle callbacks.
     */
    private var hideVideoControls = true
    private var isMuted = false
    internal var isAutoPlay = false
    private var isLoop = false
    private var isResumed = false
    private var allowFullScreen = false
    private var item: SingleItemAdIdea? = null
    private var mediaContainer: IMediaContainer? = null
    internal var youTubePlayer: YouTubePlayer? = null

    /**
     * Lifecycle callbacks arrive only when the row's context is a BaseActivity; otherwise onResume
     * and onPause are never called for this holder.
     */
    init {
        val activity = binding.root.context
        if (activity is BaseActivity) {
            activity.addActivityCallbackHolder(this)
        }
    }

    /**
     * Click listeners are ignored; the only interaction handled here is the player's full-screen
     * button.
     */
    override fun setClickListener(clickListener: IClickableClickListener?) {}

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}

    override fun bind(item: SingleItemAdIdea) {
        // Rebinding the same item does nothing, so the player keeps its current video and
        // position.
        if (item == this.item)
            return

        this.item = item

        val amcText = item.getAmcText() ?: ""
        // Text that starts with "<" is treated as iframe markup, and anything else as a bare video
        // URL; null text becomes empty and yields no id.
        val isIframeText = amcText.startsWith("<")

        val videoId = (if (isIframeText) {
            // The extracted attribute has its src=" prefix and every quote mark removed, leaving
            // the URL from which the id is taken.
            SynergyUtils.extractSrcFromIframe(amcText)?.replace("src=\"", "")?.replace("\"", "")?.let {
                SynergyUtils.extractVideoIdFromUrl(it)
            }
        } else {
            SynergyUtils.extractVideoIdFromUrl(amcText)
        })

        // For markup, the flag is a plain substring search, so text such as "<iframe ...
        // autoplay=1 ... allowfullscreen>" sets both this flag and allowFullScreen to true.
        isAutoPlay = if (isIframeText) {
            amcText.contains("autoplay")
        } else {
            item.styles.find {
                it is VideoAutoPlayStyle
            }.let {
                it as? VideoAutoPlayStyle
            }.let {
                it?.isEnabled ?: false
            }
        }

        allowFullScreen = if (isIframeText) {
            amcText.contains("allowfullscreen")
        } else {
            item.styles.find {
                it is VideoAutoPlayStyle
            }.let {
                it as? VideoAutoPlayStyle
            }.let {
                it?.isEnabled ?: false
            }
        }

        isMuted = item.styles.find {
            it is MutedStyle
        }.let {
            it as? MutedStyle
        }.let {
            it?.isEnabled ?: false
        }

        hideVideoControls = item.styles.find {
            it is HideVideoControlsStyle
        }.let {
            it as? HideVideoControlsStyle
        }.let {
            it?.isEnabled ?: false
        }

        isLoop = item?.styles?.find { it is LoopStyle }.let { it as? LoopStyle }?.isEnabled ?: false

        // Without an id the player view is hidden and bind stops; the player and the previous
        // media container are left as they were.
        videoId ?: run {
            binding.youtubeVideoView.gone()
            return
        }
        binding.youtubeVideoView.visible()

        mediaContainer = object : IMediaContainer {
            override fun getPreview(): IImaginable? = null
            override fun getMediaType() = MediaType.VIDEO_SERVICE

            override fun getFileUri(fileUrProvider: FileUrProvider): String {
                return "https://www.youtube.com/watch?v=${videoId}"
            }
        }

        // youTubePlayer stays null until onReady fires, so only binds before then start
        // initialization, and later binds cue the video directly.
        if (youTubePlayer == null) {
            initializeYouTubePlayerAndPlayIfNeed(videoId)
        }
        else {
            youTubePlayer?.cueVideo(videoId, 0.0f)
            if (isAutoPlay)
                youTubePlayer?.play()
        }
    }

    private fun initializeYouTubePlayerAndPlayIfNeed(videoId: String) {
        with (binding.youtubeVideoView) {
            initialize({ player ->
                player.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        // Storing the player only when ready means the lifecycle calls and clear
                        // do nothing before then. Mute is applied once, here.
                        this@YouTubeEmbeddedViewHolder.youTubePlayer = player
                        if (isMuted)
                            this@YouTubeEmbeddedViewHolder.youTubePlayer?.setVolume(0)
                        player.cueVideo(videoId, 0.0f)
                        if (isAutoPlay)
                            player.play()
                    }
                })
            }, true)

            // These settings use the flags from the bind that started initialization; later binds
            // do not re-run them.
            playerUIController.apply {
                showUI(!hideVideoControls)
                showVideoTitle(false)
                showYouTubeButton(!hideVideoControls)
                showCurrentTime(false)
                showBufferingProgress(false)
                showSeekBar(false)
                showFullscreenButton(allowFullScreen)
                // The embedded player is paused before MediaActivity opens, so the two do not play
                // at once; the loop flag is passed along.
                setFullScreenButtonClickListener {
                    mediaContainer?.let {
                        this@YouTubeEmbeddedViewHolder.youTubePlayer?.pause()
                        MediaActivity.start(itemView.context, it, false, isLoop)
                    }
                }
            }
        }
    }

    override fun onResume() {
        isResumed = true
        // Playback resumes only for autoplay items, even if the user had started the video by
        // hand.
        if (isAutoPlay)
            youTubePlayer?.play()
    }

    override fun onPause() {
        isResumed = false
        youTubePlayer?.pause()
    }

    /**
     * Nulling the player after release makes the next bind with a different item initialize the
     * view again.
     */
    override fun clear() {
        youTubePlayer?.pause()
        binding.youtubeVideoView.release()
        youTubePlayer = null
    }
}

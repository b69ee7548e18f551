/*
 * Owns the VideoViewHolderHelper for one video attachment, together with the mute flag that
 * outlives it. bindAttachment must run before initialize, because initialize reads the lateinit
 * videoUri and fails if it was never set. The helper is created lazily, once, and dropped by
 * release. The mute flag is applied to the helper each time play runs.
 */
package co.galtefen.alsma.presentation.adapter.chat.video

import android.net.Uri

import androidx.core.net.toUri

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.utils.video.CustomExoPlayable

import im.ene.toro.ToroPlayer
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import im.ene.toro.widget.Container

class VideoViewHolderDelegate {
    private var playerHelper: VideoViewHolderHelper? = null
    private lateinit var videoUri: Uri

    internal var isMute = true

    fun bindAttachment(message: ChatMessage) {
        // Resolves the attachment's relative URL through the SDK file URL provider. It throws if
        // the message has no attachment.
        videoUri = ImageData.ofRelativeUrl(message.attachment!!.fileUrl)!!.getFullUrl(SynergySDK.getInstance().fileUrProvider, -1, -1).toUri()
        // Carries over the mute state of a live helper. Without a helper, playback starts muted.
        isMute = playerHelper?.volumeInfo?.isMute ?: true
    }

    fun initialize(toroPlayer: ToroPlayer, container: Container, playbackInfo: PlaybackInfo) {
        // An existing helper is reused as is, so a new videoUri only takes effect after release().
        if (playerHelper == null) {
            playerHelper = VideoViewHolderHelper(container, toroPlayer, videoUri)
        }
        playerHelper?.initialize(container, playbackInfo)
    }

    fun isPlaying(): Boolean {
        return playerHelper?.isPlaying ?: false
    }

    fun pause() = playerHelper?.pause()

    fun play() {
        playerHelper?.volumeInfo = VolumeInfo(isMute, 1f)
        playerHelper?.play()
    }

    fun getCurrentPlaybackInfo(): PlaybackInfo {
        // With no helper, an empty PlaybackInfo is returned instead of null.
        return playerHelper?.latestPlaybackInfo ?: PlaybackInfo()
    }

    fun setMute(isMute: Boolean) {
        this.isMute = isMute
        // Keeps the current volume level and changes only the mute flag. If there is no helper,
        // the level is 1f.
        val volume = playerHelper?.volumeInfo?.volume ?: 1f
        // When not playing, only the flag is stored; play() applies it later.
        if (playerHelper?.isPlaying == true)
            playerHelper?.volumeInfo = VolumeInfo(isMute, volume)
    }

    fun release() {
        playerHelper?.release()
        playerHelper = null
    }

    fun setPlayerListener(playerListener : CustomExoPlayable.PlayerListener?){
        playerHelper?.setPlayerListener(playerListener)
    }
}

/*
 * Extends ExoPlayable so a volume set before the player exists is held and applied once playback
 * is ready, and so a listener hears when playback is about to start.
 */
package co.galtefen.alsma.utils.video

import android.net.Uri
import com.google.android.exoplayer2.Player
import im.ene.toro.exoplayer.ExoCreator
import im.ene.toro.exoplayer.ExoPlayable
import im.ene.toro.media.VolumeInfo

class CustomExoPlayable(
    exoCreator: ExoCreator,
    uri: Uri,
    fileExt: String?
) : ExoPlayable(exoCreator, uri, fileExt) {
    interface PlayerListener {
        fun willStartPlaying()
    }

    var playerListener: PlayerListener? = null

    /**
     * Holds only the latest volume set while player is null; earlier ones are overwritten.
     */
    private var swapVolumeInfo: VolumeInfo? = null

    override fun setVolumeInfo(volumeInfo: VolumeInfo): Boolean {
        return if (player != null) {
            super.setVolumeInfo(volumeInfo)
        } else {
            swapVolumeInfo = volumeInfo
            false
        }
    }

    init {
        addEventListener(object : PlayableStateChangedListener() {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The held volume is applied once the player is ready, and then cleared.
                if (playbackState == Player.STATE_READY && swapVolumeInfo != null) {
                    setVolumeInfo(swapVolumeInfo!!)
                    swapVolumeInfo = null
                }
                // Fires on each state change while playWhenReady is true and the player is ready
                // or buffering, so the listener may be called more than once per play.
                if (playWhenReady && (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING)) {
                    playerListener?.willStartPlaying()
                }
            }
        })
    }
}

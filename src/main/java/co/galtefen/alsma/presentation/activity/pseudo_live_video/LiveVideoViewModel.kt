/*
 * Turns ExoPlayer state changes into SingleLiveEvent-backed LiveData: the video ended, playback
 * reached the start offset, or the offset lies past the media length. The caller assigns player
 * and currentTimeOffset and attaches playerListener to that player, since the listener reads both
 * on every state change.
 */
package co.galtefen.alsma.presentation.activity.pseudo_live_video

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import co.galtefen.alsma.presentation.viewModel.SingleLiveEvent

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

class LiveVideoViewModel : ViewModel() {

    var player: SimpleExoPlayer? = null
    var currentTimeOffset: Long = 0L
    var fullUrl: String? = null

    /**
     * The initial false marks that playback has not ended; only STATE_ENDED sets it to true.
     */
    private val _videoStateEndedEvent = SingleLiveEvent<Boolean>().apply {
        value = false
    }
    val videoEndedEvent: LiveData<Boolean> = _videoStateEndedEvent

    private val _offsetBiggerThanVideo = SingleLiveEvent<Boolean>()
    val offsetBiggerThanVideo: LiveData<Boolean> = _offsetBiggerThanVideo

    private val _onReadyEvent = SingleLiveEvent<Boolean>()
    val onReadyEvent: LiveData<Boolean> = _onReadyEvent

    val playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            // Once player is cleared, late callbacks emit no events.
            if (player == null) return
            when (playbackState) {
                Player.STATE_ENDED -> {
                    _videoStateEndedEvent.value = true
                }

                Player.STATE_READY -> {
                    // currentTimeOffset is in seconds, player positions are in milliseconds
                    if ((player?.currentPosition ?: 0L) >= currentTimeOffset * 1000) {
                        // With an offset of 90 seconds, this fires on a ready state at or past
                        // 90000 ms; readiness earlier in the video emits nothing.
                        _onReadyEvent.value = true
                    }

                    // duration is C.TIME_UNSET (negative) until the media length is known, so the
                    // check is skipped then; it is read again on every
                    // STATE_READY.
                    if (player!!.duration != C.TIME_UNSET && currentTimeOffset * 1000 > player!!.duration) {
                        _offsetBiggerThanVideo.value = true
                    }
                }
            }
        }
    }
}

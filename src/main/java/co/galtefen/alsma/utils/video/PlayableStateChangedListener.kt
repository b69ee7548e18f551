package co.galtefen.alsma.utils.video

import com.google.android.exoplayer2.Player

/**
 * Player listener for code that only follows the player state (onPlayerStateChanged); every
 * callback does nothing unless overridden.
 */
open class PlayableStateChangedListener : Player.EventListener

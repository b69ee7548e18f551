package co.galtefen.alsma.utils.video

import im.ene.toro.exoplayer.Playable

/**
 * Playable listener for code that only follows the player state (onPlayerStateChanged); every
 * callback does nothing unless overridden.
 */
open class PlayableStateChangedListener : Playable.EventListener

/*
 * A ToroPlayerHelper that hands playback, volume and playback info to a CustomExoPlayable. The
 * constructors chain toward the last one. From a Container or Context, a CustomExoCreator with a
 * default Config is built. From a Config, the creator comes from ToroExo instead. The player's
 * view must be a PlayerView. initialize resets and prepares the playable before attaching that
 * view, and release detaches it before releasing. Volume and error listeners are registered on
 * both the base helper and the playable.
 */
package co.galtefen.alsma.presentation.adapter.chat.video

import android.content.Context
import android.net.Uri

import co.galtefen.alsma.utils.video.CustomExoCreator
import co.galtefen.alsma.utils.video.CustomExoPlayable

import com.google.android.exoplayer2.ui.PlayerView

import im.ene.toro.ToroPlayer
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.ExoCreator
import im.ene.toro.exoplayer.ToroExo
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import im.ene.toro.widget.Container

class VideoViewHolderHelper : ToroPlayerHelper {

    private val playable: CustomExoPlayable

    /**
     * Uses the container's context to build the creator.
     */
    constructor(container: Container, player: ToroPlayer, uri: Uri) : this(container.context, player, uri)

    @JvmOverloads
    constructor(context: Context, player: ToroPlayer, uri: Uri, fileExt: String? = null) : this(player, uri, fileExt, CustomExoCreator(context, Config.Builder().build()))

    constructor(player: ToroPlayer, uri: Uri, fileExt: String?, config: Config)
    : this(player, uri, fileExt, ToroExo.with(player.playerView.context).getCreator(config))

    constructor(player: ToroPlayer, uri: Uri, fileExt: String?, creator: ExoCreator) : this(player, CustomExoPlayable(creator, uri, fileExt))

    //create the player with playable
    constructor(player: ToroPlayer, playable: CustomExoPlayable) : super(player) {
        // The type check also rejects null, since null is not a PlayerView.
        if (player.playerView == null || player.playerView !is PlayerView) {
            throw IllegalArgumentException("Require non-null PlayerView")
        }
        this.playable = playable
    }

    /**
     * Clears earlier state, then restores the given position before prepare(false) runs. The
     * PlayerView is attached only after preparing.
     */
    override fun initialize(playbackInfo: PlaybackInfo) {
        playable.reset()

        playable.playbackInfo = playbackInfo
        playable.prepare(false)
        playable.playerView = player.playerView as PlayerView

    }

    /**
     * The base helper is released first. The view is then detached from the playable before the
     * playable is released.
     */
    override fun release() {
        super.release()

        playable.playerView = null
        playable.release()
    }

    override fun play() {
        playable.play()
    }

    override fun pause() {
        playable.pause()
    }

    override fun isPlaying(): Boolean {
        return playable.isPlaying
    }

    /**
     * The deprecated float volume is passed straight to the playable.
     */
    @Deprecated("Deprecated in Java")
    override fun setVolume(volume: Float) {
        playable.volume = volume
    }

    @Deprecated("Deprecated in Java")
    override fun getVolume(): Float {
        return playable.volume
    }

    override fun setVolumeInfo(volumeInfo: VolumeInfo) {
        playable.volumeInfo = volumeInfo
    }

    override fun getVolumeInfo(): VolumeInfo {
        return playable.volumeInfo
    }

    override fun getLatestPlaybackInfo(): PlaybackInfo {
        return playable.playbackInfo
    }

    override fun setPlaybackInfo(playbackInfo: PlaybackInfo) {
        playable.playbackInfo = playbackInfo
    }

    /**
     * Each listener is added to both the base helper and the playable, and removal mirrors this so
     * they stay paired.
     */
    override fun addOnVolumeChangeListener(listener: ToroPlayer.OnVolumeChangeListener) {
        super.addOnVolumeChangeListener(listener)
        playable.addOnVolumeChangeListener(listener)
    }

    override fun removeOnVolumeChangeListener(listener: ToroPlayer.OnVolumeChangeListener) {
        super.removeOnVolumeChangeListener(listener)
        playable.removeOnVolumeChangeListener(listener)
    }

    override fun addErrorListener(errorListener: ToroPlayer.OnErrorListener) {
        super.addErrorListener(errorListener)
        playable.addErrorListener(errorListener)
    }

    override fun removeErrorListener(errorListener: ToroPlayer.OnErrorListener) {
        super.removeErrorListener(errorListener)
        playable.removeErrorListener(errorListener)
    }

    /**
     * Passing null clears the playable's listener.
     */
    fun setPlayerListener(listener : CustomExoPlayable.PlayerListener?){
        playable.playerListener = listener
    }

}

/*
 * Declares one class that acts as the player's UI controller and also receives player events,
 * fullscreen transitions, view clicks and seek bar changes, so a single object can serve as both
 * the control surface and the listener for its own widgets. The PlayerUIController overrides
 * decide which parts of the player UI are shown and what is attached to them. The
 * YouTubePlayerListener callbacks deliver playback state, time, duration, quality, rate and
 * errors. The remaining overrides take fullscreen transitions and touch input from the controls.
 */
package co.galtefen.alsma.presentation.view

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.SeekBar
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.menu.YouTubePlayerMenu

class CustomYouTubePlayerUIController : PlayerUIController, YouTubePlayerListener, YouTubePlayerFullScreenListener,
    View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    override fun addView(view: View) {
        TODO("not implemented")
    }

    override fun removeView(view: View) {
        TODO("not implemented")
    }

    override fun setMenuButtonClickListener(customMenuButtonClickListener: View.OnClickListener) {
        TODO("not implemented")
    }

    override fun showVideoTitle(show: Boolean) {
        TODO("not implemented")
    }

    override fun showSeekBar(show: Boolean) {
        TODO("not implemented")
    }

    override fun showPlayPauseButton(show: Boolean) {
        TODO("not implemented")
    }

    override fun showFullscreenButton(show: Boolean) {
        TODO("not implemented")
    }

    override fun showCurrentTime(show: Boolean) {
        TODO("not implemented")
    }

    override fun showDuration(show: Boolean) {
        TODO("not implemented")
    }

    override fun showBufferingProgress(show: Boolean) {
        TODO("not implemented")
    }

    override fun showYouTubeButton(show: Boolean) {
        TODO("not implemented")
    }

    override fun showUI(show: Boolean) {
        TODO("not implemented")
    }

    override fun showMenuButton(show: Boolean) {
        TODO("not implemented")
    }

    override fun enableLiveVideoUI(enable: Boolean) {
        TODO("not implemented")
    }

    override fun getMenu(): YouTubePlayerMenu {
        TODO("not implemented")
    }

    /**
     * The icon parameter is non-null while clickListener is nullable, so a custom action can be
     * given an icon with no click handler.
     */
    override fun setCustomAction2(icon: Drawable, clickListener: View.OnClickListener?) {
        TODO("not implemented")
    }

    override fun setCustomAction1(icon: Drawable, clickListener: View.OnClickListener?) {
        TODO("not implemented")
    }

    override fun showCustomAction1(show: Boolean) {
        TODO("not implemented")
    }

    override fun showCustomAction2(show: Boolean) {
        TODO("not implemented")
    }

    override fun setMenu(youTubePlayerMenu: YouTubePlayerMenu) {
        TODO("not implemented")
    }

    override fun setVideoTitle(videoTitle: String) {
        TODO("not implemented")
    }

    override fun onPlaybackQualityChange(playbackQuality: PlayerConstants.PlaybackQuality) {
        TODO("not implemented")
    }

    override fun onVideoDuration(duration: Float) {
        TODO("not implemented")
    }

    override fun onCurrentSecond(second: Float) {
        TODO("not implemented")
    }

    override fun onReady() {
        TODO("not implemented")
    }

    override fun onVideoLoadedFraction(loadedFraction: Float) {
        TODO("not implemented")
    }

    override fun onPlaybackRateChange(playbackRate: PlayerConstants.PlaybackRate) {
        TODO("not implemented")
    }

    override fun onVideoId(videoId: String) {
        TODO("not implemented")
    }

    override fun onApiChange() {
        TODO("not implemented")
    }

    override fun onError(error: PlayerConstants.PlayerError) {
        TODO("not implemented")
    }

    override fun onStateChange(state: PlayerConstants.PlayerState) {
        TODO("not implemented")
    }

    /**
     * Entering and leaving fullscreen arrive as separate calls with no argument, so any fullscreen
     * flag has to be kept by this object itself.
     */
    override fun onYouTubePlayerEnterFullScreen() {
        TODO("not implemented")
    }

    override fun onYouTubePlayerExitFullScreen() {
        TODO("not implemented")
    }

    override fun setFullScreenButtonClickListener(customFullScreenButtonClickListener: View.OnClickListener) {
        TODO("not implemented")
    }

    /**
     * The clicked view arrives as nullable, so any branching on which control was pressed has to
     * handle null.
     */
    override fun onClick(v: View?) {
        TODO("not implemented")
    }

    /**
     * Android calls this for every progress change, including ones set from code. The fromUser
     * flag separates a user drag from a programmatic setProgress, which lets a handler that also
     * moves the bar from onCurrentSecond tell its own updates apart from drags.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        TODO("not implemented")
    }

    /**
     * Android calls this when a drag on the seek bar begins and calls onStopTrackingTouch when it
     * ends; the progress changes between the two arrive with fromUser true.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        TODO("not implemented")
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        TODO("not implemented")
    }
}

/*
 * Manages playback for a list of discussion items whose view holders can show a YouTube video or
 * an audio clip, tracking the active holders in two identity sets. Holders join the sets when they
 * are laid out and visible: YouTube holders on attach or when scrolling changes, audio holders
 * only when scrolling changes. Scroll changes, the screen turning off, the window going GONE,
 * focus changes, holder detachment and this view's own detachment all stop playback. The audio set
 * also hands itself to each holder as an IMediaPlayer, so holders call back into it and only one
 * audio clip plays at a time.
 */
package co.galtefen.alsma.presentation.view.containers

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.IMediaViewHolder
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.ISimplePlayer
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.ISimpleYoutubePlayer
import im.ene.toro.widget.Container

class DiscussionBoardRecyclerView: Container {

    /**
     * Stays null until the first onScreenStateChanged call, and only View.SCREEN_STATE_OFF causes
     * players to stop.
     */
    private var screenState: Int? = null

    private val youTubePlayerManager = SimpleYouTubePlayerManager()
    private val audioPlayerManager = SimpleMediaPlayerManager()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        val viewHolder = asRecyclerView().getChildViewHolder(child)
        if (viewHolder is ISimpleYoutubePlayer) {
            // Already managed: play it right away if the list is idle.
            if (youTubePlayerManager.manages(viewHolder)) {
                // Plays only when scrolling has stopped, the holder isn't already playing, and it
                // reports YouTube content; play() stops every other managed YouTube player first.
                if (asRecyclerView().scrollState==RecyclerView.SCROLL_STATE_IDLE&&!viewHolder.isYouTubePlaying()&&viewHolder.isYouTube()) {
                    youTubePlayerManager.play((viewHolder as ISimpleYoutubePlayer))
                }
            } else {
                // Wait for the child to do layout
                child.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on its first callback, so the visibility
                        // check runs once per attach rather than on every layout pass.
                        child.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Checked after layout so getGlobalVisibleRect sees the child's real
                        // position; the holder is only registered here, not started.
                        if (isAllowedToPlay(viewHolder as IMediaViewHolder)) youTubePlayerManager.attachPlayer(viewHolder as ISimpleYoutubePlayer)
                    }
                })
            }
        }
    }

    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        this.screenState = screenState
        dispatchWindowVisibilityMayChange()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        dispatchWindowVisibilityMayChange()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Only GONE stops playback here; INVISIBLE falls through to the screen-state check alone.
        if (visibility == View.GONE) {
            for (youTubePlayer in youTubePlayerManager.players) {
                if (youTubePlayer.isYouTubePlaying()) youTubePlayer.stopYouTube()
            }

            for (player in audioPlayerManager.players) {
                player.stopAudio()
            }
        }
        dispatchWindowVisibilityMayChange()
    }

    private fun dispatchWindowVisibilityMayChange() {
        val screenState = this.screenState
        // Window focus, window visibility and screen-state events all end here, but nothing stops
        // unless the last known screen state is off.
        if (screenState != null && screenState == View.SCREEN_STATE_OFF) {
            for (youTubePlayer in youTubePlayerManager.players) {
                if (youTubePlayer.isYouTubePlaying()) youTubePlayer.stopYouTube()
            }
            for (player in audioPlayerManager.players) {
                player.stopAudio()
            }
        }
    }

    override fun onChildDetachedFromWindow(child: View) {
        super.onChildDetachedFromWindow(child)
        val viewHolder = asRecyclerView().getChildViewHolder(child)
        if (viewHolder is ISimpleYoutubePlayer && youTubePlayerManager.manages(viewHolder)) {
            viewHolder.stopYouTube()
            youTubePlayerManager.detachPlayer(viewHolder)
        }
        // The two checks are independent, so a holder that implements both interfaces is removed
        // from both sets.
        if (viewHolder is ISimplePlayer && audioPlayerManager.manages(viewHolder)) {
            // stop() resets the audio view with stop then prepare, and detach() passes null to
            // setMediaPlayer so the holder stops calling back into this manager.
            audioPlayerManager.stop(viewHolder)
            audioPlayerManager.detach(viewHolder)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        val layoutManager = asRecyclerView().layoutManager

        // First, any playing player whose holder says it can no longer play is stopped, before new
        // holders are attached.
        val noAvailableYtp = youTubePlayerManager.players.filterNot { it.isAvailableToPlay() }.filter { it.isYouTubePlaying() }
        for (ytp in noAvailableYtp) {
            ytp.stopYouTube()
        }
        val noAvailableAudios = audioPlayerManager.players.filterNot { it.isAvailableToPlay() }.filter { it.isMediaPlaying() }
        for (audio in noAvailableAudios) {
            audio.stopAudio()
        }

        val childCount = layoutManager?.childCount ?: 0
        // With no laid-out children there is nothing new to attach.
        if (childCount <= 0) return

        // Attach the visible players and initialize their YouTube views.
        for (i in 0 .. childCount) {
            val child = layoutManager?.getChildAt(i) ?: continue
            // Holders that are not media holders, or are not currently visible, are skipped.
            val viewHolder: IMediaViewHolder = asRecyclerView().getChildViewHolder(child) as? IMediaViewHolder ?: continue
            if (!isAllowedToPlay(viewHolder)) continue
            if (viewHolder is ISimpleYoutubePlayer) {
                if (!youTubePlayerManager.manages(viewHolder)) {
                    youTubePlayerManager.attachPlayer(viewHolder)
                }
                if (!viewHolder.isYouTubePlaying() && viewHolder.isYouTube()) {
                    (viewHolder as? ISimpleYoutubePlayer)?.initializeYouTubePlayer()
                }
            }
            if (viewHolder is ISimplePlayer) {
                if (!audioPlayerManager.manages(viewHolder)) {
                    audioPlayerManager.attach(viewHolder)
                }
            }
        }
        // After the pass, every managed YouTube player reported as playing is stopped, so a scroll
        // leaves no video running.
        val toBeStopped = youTubePlayerManager.players.toMutableList().filter { it.isYouTubePlaying() }
        for (player in toBeStopped) {
            player.stopYouTube()
        }
        // The result holds every player that is not both available and audio; with A (available
        // audio), B (unavailable audio) and C (available, not audio), B and C are stopped. The
        // sortedBy only orders the removals.
        val audioToBeStopped = audioPlayerManager.players.toMutableList().apply { sortedBy { it.getOrder() }.filter { it.isAvailableToPlay() && it.isAudio() }.forEach { remove(it) } }
        for (audio in audioToBeStopped) {
            audio.stopAudio()
        }
    }


    // Reused by isAllowedToPlay() to avoid allocations.
    private val dummyRect = Rect()
    private val dummyPoint = Point()

    /**
     * A holder may play only if its item view has a parent and its media view has a non-empty
     * visible area on screen.
     */
    internal fun isAllowedToPlay(viewHolder: IMediaViewHolder): Boolean {
        dummyRect.setEmpty()
        dummyPoint.set(0, 0)
        val isAttached = viewHolder is RecyclerView.ViewHolder && viewHolder.itemView.parent != null
        if (!isAttached) return false
        // Audio is checked before YouTube; a null view counts as not visible, and a holder that is
        // neither audio nor YouTube is never allowed.
        val isVisible = if ((viewHolder as ISimplePlayer).isAudio()) viewHolder.getAudioView()?.getGlobalVisibleRect(dummyRect, dummyPoint) ?: false
            else if ((viewHolder as ISimpleYoutubePlayer).isYouTube()) viewHolder.getYouTubePlayerView()?.getGlobalVisibleRect(dummyRect, dummyPoint) ?: false
            else false
        return isVisible
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Players are stopped and released, but their entries stay in both sets.
        youTubePlayerManager.players.forEach {
            it.stopYouTube()
            it.releaseYouTubePlayer()
        }
        audioPlayerManager.players.forEach {
            it.stopAudio()
        }
    }

    /**
     * Container is a RecyclerView, so this returns the same object, typed so RecyclerView calls
     * read plainly.
     */
    private fun asRecyclerView(): RecyclerView {
        return this
    }

    /**
     * Keeps the attached YouTube holders in a set; unlike the audio manager, it gives holders no
     * callback.
     */
    private class SimpleYouTubePlayerManager{

        private val youtubePlayers: ArraySet<ISimpleYoutubePlayer> = ArraySet()

        val players: Set<ISimpleYoutubePlayer>
            get() = youtubePlayers

        /**
         * Returns false if the holder was already present, because the set holds no duplicates.
         */
        fun attachPlayer(player: ISimpleYoutubePlayer): Boolean {
            return youtubePlayers.add(player)
        }

        /**
         * Stops the player even if it was never in the set.
         */
        fun detachPlayer(player: ISimpleYoutubePlayer): Boolean {
            val remove = youtubePlayers.remove(player)
            player.stopYouTube()
            return remove
        }

        fun manages(player: ISimpleYoutubePlayer): Boolean {
            return youtubePlayers.contains(player)
        }

        /**
         * Keeps playback to one video: others are stopped by reference inequality, and an
         * unmanaged player is ignored.
         */
        fun play(player: ISimpleYoutubePlayer) {
            if (manages(player)) {
                youtubePlayers.filter { it !== player }.forEach { it.stopYouTube() }
                player.playYouTube()
            }
        }

    }

    /**
     * Attached holders receive this manager through setMediaPlayer and route their play, pause,
     * stop and source requests through it.
     */
    private class SimpleMediaPlayerManager: IMediaPlayer {

        private val simplePlayers: ArraySet<ISimplePlayer> = ArraySet()

        val players: Set<ISimplePlayer>
            get() = simplePlayers

        fun attach(player: ISimplePlayer) {
            simplePlayers.add(player)
            player.setMediaPlayer(this)
        }

        fun detach(player: ISimplePlayer) {
            simplePlayers.remove(player)
            player.setMediaPlayer(null)
        }

        fun manages(player: ISimplePlayer): Boolean {
            return simplePlayers.contains(player)
        }

        /**
         * Other views are stopped and re-prepared even when the requested player is unmanaged;
         * only a managed player then starts.
         */
        override fun play(player: ISimplePlayer) {
            simplePlayers.filter { it !== player }.forEach {audio->
                audio.getAudioView()?.stop()
                audio.getAudioView()?.prepare()
            }
            if (manages(player)) {
                player.getAudioView()?.play()
            }
        }

        override fun pause(player: ISimplePlayer) {
            if (manages(player)) {
                player.getAudioView()?.pause()
            }
        }

        /**
         * Unlike the other actions, this does not check membership, so it also resets unmanaged
         * holders.
         */
        override fun stop(player: ISimplePlayer) {
            player.getAudioView()?.stop()
            player.getAudioView()?.prepare()
        }

        /**
         * Requests from holders that are not in the set are ignored.
         */
        override fun setDataSource(player: ISimplePlayer, link: String) {
            if (manages(player)) {
                player.getAudioView()?.setDataSource(link)
            }
        }
    }

    /**
     * Callbacks an audio holder uses to ask its list to control playback of its own audio view.
     */
    interface IMediaPlayer {

        fun play(player: ISimplePlayer)

        fun pause(player: ISimplePlayer)

        fun stop(player: ISimplePlayer)

        fun setDataSource(player: ISimplePlayer, link: String)

    }

}

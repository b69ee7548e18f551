/*
 * A floating mini video player view that inflates its own layout, shows whatever player a caller
 * binds to its PlayerView, and can be dragged around when it was added straight to the window
 * manager. Every touch goes through a GestureDetector first, so single taps toggle an overlay of
 * controls, and that overlay hides itself after three seconds. Taps on the close and fullscreen
 * buttons go to caller callbacks. The ended callback fires only if callers also register
 * playerListener on their player.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import co.galtefen.R

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

class PseudoLiveVideoMiniPlayer : FrameLayout {

    private var onVideoEnded: ((PseudoLiveVideoMiniPlayer) -> Unit)? = null

    private var controlsVisible = false
    /**
     * This is posted whenever the controls are shown, and both branches of setControlsVisible
     * remove it first, so at most one hide is ever pending.
     */
    private val autoDisappear = Runnable { setControlsVisible(false) }

    private val gestureDetector: GestureDetector

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_pseudo_live_video_mini_player, this)
        setControlsVisible(false)

        gestureDetector = GestureDetector(context, SingleTapConfirm())
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // These hold the last raw screen position and are captured by the listener lambda, so each
        // move applies only the change since the previous event.
        var lastX = 0
        var lastY = 0
        // A tap confirmed by the gesture detector is consumed here before the drag handling below
        // ever sees the event.
        setOnTouchListener { view, event ->
            // Moves the view when it is attached directly to the window manager
            if (gestureDetector.onTouchEvent(event)) return@setOnTouchListener true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()
                    // This stops ancestors from intercepting the rest of the gesture, so the move
                    // events keep arriving at this listener.
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Only window-manager layout params carry x and y offsets; inside an ordinary
                    // hierarchy the cast gives null, and moves are consumed without moving
                    // anything.
                    val params = view.layoutParams as? WindowManager.LayoutParams
                    if (params != null) {
                        val dx = event.rawX.toInt() - lastX
                        val dy = event.rawY.toInt() - lastY

                        // For example, a down event at (100, 200) followed by a move to (130, 190)
                        // shifts the window by +30 and -10, and (130, 190) becomes the new
                        // baseline.
                        params.x += dx
                        params.y += dy

                        windowManager.updateViewLayout(this, params)
                        lastX = event.rawX.toInt()
                        lastY = event.rawY.toInt()
                    }
                    return@setOnTouchListener true
                }
                else -> return@setOnTouchListener false
            }
        }
    }

    /**
     * Passing null detaches the current player from the view.
     */
    fun setPlayer(player: SimpleExoPlayer?) {
        findViewById<PlayerView>(R.id.player_view).player = player
    }

    private fun setControlsVisible(isVisible: Boolean) {
        controlsVisible = isVisible
        if (controlsVisible) {
            removeCallbacks(autoDisappear)
            findViewById<FrameLayout>(R.id.controls_layout).visibility = VISIBLE
            // The controls hide after 3000 ms unless a tap toggles them off first.
            postDelayed(autoDisappear, 3000)
        } else {
            removeCallbacks(autoDisappear)
            findViewById<FrameLayout>(R.id.controls_layout).visibility = GONE
        }
    }

    /**
     * Each call replaces the previous click handler; with a null listener the button still takes
     * clicks but does nothing.
     */
    fun onClosePlayerListener(listener: (() -> Unit)?) {
        findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            listener?.invoke()
        }
    }

    fun onEnterFullScreenListener(listener: (() -> Unit)?) {
        findViewById<ImageView>(R.id.enter_fullscreen_btn).setOnClickListener {
            listener?.invoke()
        }
    }

    private inner class SingleTapConfirm : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true makes the touch listener report the event as handled, which skips the
         * drag branch.
         */
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            setControlsVisible(!controlsVisible)
            return true
        }
    }

    fun setOnVideoEndedListener(listener: ((PseudoLiveVideoMiniPlayer) -> Unit)?) {
        onVideoEnded = listener
    }

    /**
     * Only STATE_ENDED is acted on, and onVideoEnded is read at that moment, so the callback can
     * be set or replaced at any time.
     */
    val playerListener: Player.EventListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            when (playbackState) {
                Player.STATE_ENDED -> onVideoEnded?.invoke(this@PseudoLiveVideoMiniPlayer)
            }
        }
    }
}

/*
 * Slides a status strip up and down by animating its vertical translation to report connection
 * state. setConnectionStatus is the single entry point: CONNECTED hides the strip, OFFLINE shows a
 * grey "OFFLINE" strip, and CONNECTING or UPDATING go to an overridable hook. The shown and hidden
 * positions are dp values added to yOffset. isStatusBarShowing guards against repeating a show or
 * hide. The animator and the Rx subscription belong to the delegate and are released in destroy.
 */
package co.galtefen.alsma.presentation.fragment.content.layout.delegate

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.databinding.LayoutStatusBarBinding
import rx.Subscription

open class StatusBarDelegate(protected var statusBar: LayoutStatusBarBinding) {

    enum class ConnectionStatus {
        CONNECTED, CONNECTING, UPDATING, OFFLINE
    }

    protected var isStatusBarShowing: Boolean = false
    protected var statusBarAnimator: Animator? = null
    /**
     * Only released here; destroy unsubscribes it if it is still active.
     */
    protected var subscription: Subscription? = null
    /**
     * The base offset, in pixels, for every position, and it is applied to the root at once. For
     * example, with yOffset at minus STANDARD_HEIGHT, shown sits at 54 - 4 - 54 = -4 dp and hidden
     * at 17 - 54 = -37 dp.
     */
    var yOffset: Int = 0
        set(value) {
            field = value
            statusBar.root.translationY = field.toFloat()
        }

    protected val offlineColor = Color.parseColor("#abb0b6")
    protected val otherColor = Color.parseColor("#ffe978")

    protected var currentConnectionStatus: ConnectionStatus = ConnectionStatus.CONNECTED

    protected var shownValue = STANDARD_HEIGHT - 4f
    protected var hiddenValue = 17f
    protected val context: Context = statusBar.root.context!!

    /**
     * Both fields are set to null afterwards, so a second call does nothing.
     */
    open fun destroy() {
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
        }
        subscription = null

        if (statusBarAnimator != null) {
            statusBarAnimator!!.cancel()
        }
        statusBarAnimator = null
    }

    /**
     * Handles only the loss of a connection; reconnecting must come through setOnline or
     * setConnectionStatus.
     */
    open fun onConnectionChanged() {
        if (!NetworkUtil.isConnected(context)) {
            setOffline()
        }
    }

    open fun setOnline() {
        setConnectionStatus(ConnectionStatus.CONNECTED)
    }

    open fun setOffline() {
        setConnectionStatus(ConnectionStatus.OFFLINE)
    }

    /**
     * The base class leaves this hook empty, so CONNECTING and UPDATING change nothing visible
     * unless a subclass overrides it.
     */
    open protected fun handleOtherConnectionStatus(stringResources: IStringResources) {}

    open fun setConnectionStatus(connectionStatus: ConnectionStatus) {
        this.currentConnectionStatus = connectionStatus

        // The string resources are fetched on every call but are used only by the hook branch.
        val stringResources = App.getApplication(statusBar.root.context).stringResources

        when (currentConnectionStatus) {
            ConnectionStatus.CONNECTED -> hideStatusBar()
            ConnectionStatus.OFFLINE -> showOfflineStatusBar()
            else -> handleOtherConnectionStatus(stringResources)
        }
    }

    open fun hideStatusBar(animated: Boolean = true) {
        // Hiding a strip that is already hidden is a no-op, and no animation is restarted.
        if (!isStatusBarShowing) return

        val shownY = yOffset.toFloat() + DeviceUtils.convertDpToPixel(shownValue, context)

        val hiddenY = yOffset.toFloat() + DeviceUtils.convertDpToPixel(hiddenValue, context)

        if (animated) {
            animateStatusBar(shownY, hiddenY)
        } else {
            val end = if (!isStatusBarShowing) hiddenY else shownY
            updateAnimation(hiddenY, end)
        }

        // The flag is set after the animation starts; the update listener reads it on later
        // frames.
        isStatusBarShowing = false
    }

    open fun showStatusBar(text: String, color: Int? = null, animated: Boolean = true) {
        // The text and colour update even when the strip is already visible; only the slide-in is
        // skipped.
        statusBar.setStatusText(text)

        if (color != null) {
            statusBar.setStatusBarColor(color)
        }

        if (isStatusBarShowing) return

        val hiddenY = yOffset.toFloat() + DeviceUtils.convertDpToPixel(hiddenValue, context)
        val shownY = yOffset.toFloat() + DeviceUtils.convertDpToPixel(shownValue, context)

        if (animated) {
            animateStatusBar(hiddenY, shownY)
        } else {
            val end = if (!isStatusBarShowing) shownY else hiddenY
            updateAnimation(shownY, end)
        }

        isStatusBarShowing = true
    }

    open fun showOfflineStatusBar(animated: Boolean = true) {
        showStatusBar("OFFLINE", offlineColor)
    }

    /**
     * Cancels any running animation before starting a new 250 ms one, so a hide that interrupts a
     * show starts from the given start value.
     */
    protected open fun animateStatusBar(startValue: Float, endValue: Float) {
        if (statusBarAnimator != null) {
            statusBarAnimator!!.cancel()
        }
        if (statusBarAnimator != null) {
            statusBarAnimator!!.removeAllListeners()
        }

        statusBarAnimator = ValueAnimator.ofFloat(startValue, endValue)
        statusBarAnimator!!.duration = 250

        (statusBarAnimator as ValueAnimator).addUpdateListener { v ->
            val value = v.animatedValue as Float
            // This reads the flag as set after start, so it refers to the state being animated
            // toward.
            val end = if (!isStatusBarShowing) endValue else startValue
            updateAnimation(value, end)
        }

        if (statusBarAnimator != null) {
            statusBarAnimator!!.start()
        }
    }

    protected open fun updateAnimation(value: Float, endValue: Float) {
        val change = value
        statusBar.rootView.translationY = change
    }

    /**
     * Converts an offset that includes the strip's height into a base offset. For example, if
     * STANDARD_HEIGHT converts to 162 px, an input of 300 gives 138.
     */
    fun setOffsetYWithoutStandardHeight(yOffset: Int) {
        this.yOffset = (yOffset - DeviceUtils.convertDpToPixel(STANDARD_HEIGHT, statusBar.root.context)).toInt()
    }

    companion object {
        const val STANDARD_HEIGHT = 54f
    }
}

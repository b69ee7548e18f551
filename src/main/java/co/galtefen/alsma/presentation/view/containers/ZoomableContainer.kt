/*
 * Lets ZoomLayout handle touches only after setActive(true): while inactive, both
 * onInterceptTouchEvent and onTouchEvent return false without calling ZoomLayout, so touches go to
 * the children. getRealSizeAndMinZoomCoefficient gives the scale that fits content of a known size
 * to a width.
 */
package co.galtefen.alsma.presentation.view.containers

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import co.galtefen.alsma.presentation.view.ZoomLayout

/**
 * Root of a grid ad: its content can be pinch-zoomed and moved only while the grid is zoomable;
 * otherwise touches go to the content as usual.
 */
class ZoomableContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ZoomLayout(context, attrs, defStyle) {

    /**
     * Starts false, so zooming is off until setActive(true) is called.
     */
    private var isActive = false

    fun setActive(active: Boolean) {
        isActive = active
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        isActive && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        isActive && super.onTouchEvent(ev)

    /**
     * The scale at which content of the given real size fits the given width, e.g. 0.5 for an
     * 800 px wide image in a 400 px grid; 1 when the size is not known.
     */
    fun getRealSizeAndMinZoomCoefficient(size: Size, width: Int): Float =
        if (size.width > 0 && width > 0) width.toFloat() / size.width else 1f
}

package co.galtefen.alsma.presentation.view.containers

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler view whose own scrolling can be turned off (e.g. a list nested in a scrolling screen):
 * when off, it takes no scroll gestures and lets its parent scroll.
 */
open class NestedScrollingParentRecyclerView : RecyclerView {

    private var isScrollable = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setScrollable(scrollable: Boolean) {
        isScrollable = scrollable
        isNestedScrollingEnabled = scrollable
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = isScrollable && super.onInterceptTouchEvent(e)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean = isScrollable && super.onTouchEvent(e)
}

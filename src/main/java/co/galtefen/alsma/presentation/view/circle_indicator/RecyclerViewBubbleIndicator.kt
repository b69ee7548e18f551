package co.galtefen.alsma.presentation.view.circle_indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageChangeListener
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView
import kotlin.math.ceil

/**
 * A row of dots under a paged list, one for each page of [itemsPerSpace] items; the dot of the
 * current page is dark. It follows the list it is attached to and hides while attached to none.
 */
class RecyclerViewBubbleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * How many items one page shows; at least one.
     */
    var itemsPerSpace: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
            requestLayout()
            invalidate()
        }

    private var recyclerView: PageSupportingRecyclerView? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var currentPage = 0

    private val density = resources.displayMetrics.density
    private val bubbleRadius = 3 * density
    private val bubbleSpacing = 6 * density

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    private val pageChangeListener = object : PageChangeListener {
        override fun onPageChanged(previousPage: Int, currentPage: Int) {
            this@RecyclerViewBubbleIndicator.currentPage = currentPage
            invalidate()
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            currentPage = currentPage.coerceAtMost((pageCount - 1).coerceAtLeast(0))
            invalidate()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
    }

    init {
        visibility = GONE
    }

    /**
     * Follows the pages of the given list; null detaches from the current one and hides the dots.
     */
    fun attachToPageableRecyclerView(recyclerView: PageSupportingRecyclerView?) {
        this.recyclerView?.removePageChangeListener(pageChangeListener)
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        observedAdapter = null
        this.recyclerView = recyclerView
        currentPage = 0
        recyclerView?.addPageChangeListener(pageChangeListener)
        visibility = if (recyclerView == null) GONE else VISIBLE
        requestLayout()
        invalidate()
    }

    private val pageCount: Int
        get() {
            val itemCount = recyclerView?.adapter?.itemCount ?: 0
            return ceil(itemCount / itemsPerSpace.toFloat()).toInt()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (2 * bubbleRadius + 2 * bubbleSpacing).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The adapter may be set on the list after attaching, so it is looked up on each draw.
        val adapter = recyclerView?.adapter
        if (adapter !== observedAdapter) {
            observedAdapter?.unregisterAdapterDataObserver(dataObserver)
            adapter?.registerAdapterDataObserver(dataObserver)
            observedAdapter = adapter
        }
        val count = pageCount
        if (count <= 1) {
            return
        }
        val step = 2 * bubbleRadius + bubbleSpacing
        val rowWidth = count * step - bubbleSpacing
        var x = (width - rowWidth) / 2f + bubbleRadius
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (page in 0 until count) {
            canvas.drawCircle(x, y, bubbleRadius, if (page == currentPage) activePaint else inactivePaint)
            x += step
        }
    }
}

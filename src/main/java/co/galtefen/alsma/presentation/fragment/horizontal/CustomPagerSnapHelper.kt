/*
 * Snaps a RecyclerView to pages of itemsPerSnap items and reports page changes to the list when it
 * is a PagingRecyclerView. A scroll listener added in attachToRecyclerView records whether the
 * visible range last moved forward or backward. When the list settles, findSnapView uses that
 * direction to choose a view; on a fling, findTargetSnapPosition chooses one by velocity. Both
 * turn the chosen adapter position into a page by integer division and keep currentPage in step
 * with their changePage calls. calculateDistanceToFinalSnap then lines up the head of that view's
 * page with the container start, and the scroller from createSnapScroller applies that distance.
 * The page arithmetic assumes every child has the same decorated size along the scroll axis.
 */
package co.galtefen.alsma.presentation.fragment.horizontal

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import co.galtefen.alsma.presentation.view.paged_recycler_view.PagingRecyclerView
import co.galtefen.alsma.utils.RecyclerViewUtils

/**
 * itemsPerSnap is the page size in items; at 1 or below, distances and centres are taken from the
 * child alone, so the helper acts as a one-item pager.
 */
class CustomPagerSnapHelper(private val itemsPerSnap: Int) : SnapHelper() {

    companion object {
        private val MILLISECONDS_PER_INCH = 100f
        /**
         * Upper bound in ms on the linear part of a snap scroll, enforced in
         * calculateTimeForScrolling below.
         */
        private val MAX_SCROLL_ON_FLING_DURATION = 100 // ms
        /**
         * FORWARD and BACKWARD are the only values the scroll listener writes into direction; 0
         * means no scroll has been seen yet.
         */
        private val FORWARD = 1
        private val BACKWARD = -1
    }

    private var mVerticalHelper: OrientationHelper? = null
    private var mHorizontalHelper: OrientationHelper? = null
    private var recyclerView: RecyclerView? = null
    private var pagingRecyclerView: PagingRecyclerView? = null
    /**
     * Stays 0 until the first onScrolled call, and at 0 findSnapView finds a view only for
     * vertical lists.
     */
    private var direction: Int = 0
    /**
     * Last page passed to changePage; because it starts at 0, the first report is treated as a
     * move away from page 0.
     */
    private var currentPage = 0

    // Orientation helpers are lazily created per LayoutManager.

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        if(recyclerView is PagingRecyclerView){
            pagingRecyclerView = recyclerView
        }
        // The listener compares the first and last visible positions with their values from the
        // previous callback, and only the comparison result is kept in direction.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){

            var previousFirstVisible: Int = 0
            var previousLastVisible: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisible = RecyclerViewUtils.findFirstVisiblePosition(recyclerView.layoutManager)
                val lastVisible = RecyclerViewUtils.findLastVisiblePostion(recyclerView.layoutManager)
                // Both ends moved forward or stayed put, e.g. 0..2 becoming 1..3.
                if (firstVisible >= previousFirstVisible && lastVisible >= previousLastVisible){
                    // Together with the outer check this means both ends are unchanged, so
                    // direction and the stored range are left as they were.
                    if (lastVisible <= previousLastVisible && firstVisible <= previousFirstVisible) {
                        return
                    }
                    direction = FORWARD
                    previousFirstVisible = firstVisible
                    previousLastVisible  = lastVisible
                }
                else {
                    // Either end moved back, e.g. 1..3 becoming 0..2, or first advancing while
                    // last drops, counts as backward.
                    direction = BACKWARD
                    previousFirstVisible = firstVisible
                    previousLastVisible = lastVisible
                }
            }
        })
    }

    /**
     * Returns {dx, dy} that the list must scroll so that the target's page head sits at the
     * container start; a positive value scrolls toward later items, and an axis that cannot scroll
     * gets 0.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager)!!)
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager)!!)
        } else {
            out[1] = 0
        }

        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Horizontally, forward takes the view reaching furthest toward the end and backward the
        // one nearest the start; vertical lists always take the page centre closest to the middle.
        return when (direction) {
            FORWARD -> {
                when {
                    layoutManager.canScrollVertically() -> {
                        findCenterView(layoutManager, getVerticalHelper(layoutManager)!!)
                    }
                    layoutManager.canScrollHorizontally() -> {
                        findEndView(layoutManager, getHorizontalHelper(layoutManager)!!)
                    }
                    else -> {
                        null
                    }
                }
            }
            BACKWARD -> {
                when {
                    layoutManager.canScrollVertically() -> {
                        findCenterView(layoutManager, getVerticalHelper(layoutManager)!!)
                    }
                    layoutManager.canScrollHorizontally() -> {
                        findStartView(layoutManager, getHorizontalHelper(layoutManager)!!)
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> {
                // No scroll recorded yet: a horizontal list gets no snap view, so it does not snap
                // when it goes idle.
                when {
                    layoutManager.canScrollVertically() -> {
                        findCenterView(layoutManager, getVerticalHelper(layoutManager)!!)
                    }
                    else -> {
                        null
                    }
                }
            }
        }?.also {
            // Page is adapter position divided by itemsPerSnap, e.g. position 7 with 3 per page
            // gives page 2. currentPage + delta equals projectedPage, and every call that finds a
            // view reports a page, even an unchanged one.
            val projectedPage = Math.floor((if(recyclerView?.getChildAdapterPosition(it) !== null) (recyclerView?.getChildAdapterPosition(it)!!/itemsPerSnap) else 0).toDouble()).toInt()
            val delta = projectedPage - currentPage
            pagingRecyclerView?.changePage(currentPage, currentPage + delta)
            currentPage = projectedPage
        }
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        // An empty adapter gives NO_POSITION, so no fling snap is started.
        if (layoutManager.itemCount == 0) {
            return RecyclerView.NO_POSITION
        }
        var snapView: View? = null
        if (layoutManager.canScrollHorizontally()) {
            // Zero or negative velocity, toward the start, picks the start view; positive velocity
            // picks the end view.
            snapView = if (velocityX <= 0) {
                findStartView(layoutManager, getHorizontalHelper(layoutManager)!!)
            } else {
                findEndView(layoutManager, getHorizontalHelper(layoutManager)!!)
            }
        } else {
            // The non-horizontal branch measures with the vertical helper, against
            // velocityY.
            val verticalHelper = getVerticalHelper(layoutManager)
            snapView = if (velocityY <= 0) {
                findStartView(layoutManager, verticalHelper!!)
            } else {
                findEndView(layoutManager, verticalHelper!!)
            }
        }
        if (snapView == null) {
            return RecyclerView.NO_POSITION
        }
        // The view's own position is returned, not its page head; the scroller's onTargetFound
        // then uses calculateDistanceToFinalSnap, which lines up the page head, so any item of a
        // page lands on that page.
        val position = layoutManager.getPosition(snapView)
        // currentPage is updated here only when the list is a PagingRecyclerView.
        pagingRecyclerView?.let {
            val page = Math.floor((position / itemsPerSnap).toDouble()).toInt()
            it.changePage(currentPage, page)
            currentPage = page
        }
        return position
    }

    @Deprecated("Deprecated in Java")
    override fun createSnapScroller(layoutManager: RecyclerView.LayoutManager): LinearSmoothScroller? {
        // Without a ScrollVectorProvider no scroller is returned, and SnapHelper then leaves the
        // fling unsnapped.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return null
        }
        return object : LinearSmoothScroller(recyclerView?.context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                // The distance is recomputed for the found view with this helper's page alignment;
                // recyclerView was set in attachToRecyclerView.
                val distances = calculateDistanceToFinalSnap(recyclerView!!.layoutManager!!, targetView)
                val dx = distances[0]
                val dy = distances[1]
                // Time is based on the longer axis; a zero time means nothing is left to move, so
                // the action is not updated.
                val time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)))
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator)
                }
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel, e.g. 100 / 480 dpi ≈ 0.21 ms per pixel.
                return CustomPagerSnapHelper.MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                // LinearSmoothScroller derives its deceleration time from this method, so the cap
                // also bounds the time used in onTargetFound.
                return Math.min(
                    MAX_SCROLL_ON_FLING_DURATION,
                    super.calculateTimeForScrolling(dx)
                )
            }
        }
    }

    private fun distanceToStart(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        // With one item per snap this is the child's own start; otherwise it is the start of the
        // child's page.
        val childStart = if (itemsPerSnap <= 1) getDecoratedStart(
            targetView,
            helper
        ) else getDecoratedStartForPage(targetView, helper)
        // With clipToPadding the padded start is the edge that items align to.
        val containerStart = if (layoutManager.clipToPadding) helper.startAfterPadding else layoutManager.paddingStart
        return childStart - containerStart
    }

    private fun getDecoratedStartForPage(targetView: View, helper: OrientationHelper): Int {
        // With no attached RecyclerView the start is taken as 0.
        val position = recyclerView?.getChildAdapterPosition(targetView) ?: return 0

        if (position % itemsPerSnap == 0) {
            // target view is the head of a page, so use it's start as the decorated start
            return getDecoratedStart(targetView, helper)
        } else {
            // target view is NOT the head of a page.  so first calculate size of views, take into account margins between,
            //   and then back up to the head of the page
            val childSize = helper.getDecoratedMeasurement(targetView)
            var childStart = getDecoratedStart(targetView, helper)
            var tempPos = position
            // Steps back one child size per position until it reaches a page head, e.g. 3 per
            // page, position 5, start 400, size 100: positions 4 and 3 bring it to 200.
            while (tempPos % itemsPerSnap != 0) {
                childStart -= childSize
                tempPos--
            }
            return childStart
        }
    }

    private fun getDecoratedStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView)
    }

    /**
     * Ties keep the earlier child in layout order because the comparison is strict; children of
     * one page share one page centre, so the first of them wins.
     */
    private fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        val center: Int
        // E.g. startAfterPadding 20 and totalSpace 1000 give a centre of 520.
        if (layoutManager.clipToPadding) {
            center = helper.startAfterPadding + helper.totalSpace / 2
        } else {
            center = helper.end / 2
        }
        var absClosest = Integer.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)!!
            val childCenter = findCenterOfPage(child, helper)
            val absDistance = Math.abs(childCenter - center)

            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    private fun findCenterOfPage(targetView: View, helper: OrientationHelper): Int {
        val childSize = helper.getDecoratedMeasurement(targetView)
        val pageSize = childSize * itemsPerSnap
        // With no attached RecyclerView the position is 0, so the view is treated as its own page
        // head.
        val position = recyclerView?.getChildAdapterPosition(targetView) ?: 0
        var childStart = helper.getDecoratedStart(targetView)

        val childCenterPos = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2)

        if (itemsPerSnap <= 1) {
            return childCenterPos
        }

        var tempPos = position
        // E.g. 3 per page, size 100, position 4 starting at 250: the head is at 150, pageSize is
        // 300, and the page centre is 300.
        while (tempPos % itemsPerSnap != 0) {
            childStart -= childSize
            tempPos--
        }

        val pageCenterAdjust = pageSize / 2
        val pageCenter = childStart + pageCenterAdjust

        return pageCenter
    }

    /**
     * Returns the child with the smallest decorated start among those not mostly scrolled out past
     * the container start.
     */
    private fun findStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        var startest = Integer.MAX_VALUE
        // With clipToPadding off, the padding is part of the visible area, so the container starts
        // at 0.
        val containerStart = if (recyclerView!!.clipToPadding) helper.startAfterPadding else 0
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childStart = helper.getDecoratedStart(child)
            val childSize = helper.getDecoratedMeasurement(child)
            val childFarEdge = childStart
            val maxDistance = childSize / 3
            // The part of the child past the container start, compared against a third of
            // the child's size.
            val calc = Math.abs(childStart - containerStart + childSize)
            val closerToStart: Boolean

            // a view that is mostly scrolled out past the start is not taken as the start view
            closerToStart = !(childFarEdge <= containerStart && calc < maxDistance)

            // E.g. size 90 with the container start at 0: a child at -70 shows 20 px, under 30,
            // and is skipped; a child at -50 shows 40 px and can be chosen.
            if (childStart < startest && closerToStart) {
                closestChild = child
                startest = childStart
            }
        }
        return closestChild
    }

    /**
     * Mirrors findStartView at the far edge and returns the child with the largest decorated end
     * that is not mostly past the container end.
     */
    private fun findEndView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        var endest = Integer.MIN_VALUE
        val containerEnd = if (recyclerView!!.clipToPadding) helper.endAfterPadding else helper.end

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childEnd = helper.getDecoratedEnd(child)
            val childSize = helper.getDecoratedMeasurement(child)
            val childFarEdge = childEnd
            val maxDistance = childSize / 3
            val closerToEnd: Boolean
            // Left side is the child's visible length before containerEnd, e.g. end 1000, size 90,
            // childEnd 1070: 20 px, under 30, so the child is skipped.
            if (childFarEdge >= containerEnd && containerEnd - childFarEdge + childSize < maxDistance) {
                closerToEnd = false
            } else {
                closerToEnd = true
            }

            if (childEnd > endest) {
                if (closerToEnd) {
                    closestChild = child
                    endest = childEnd
                }
            }
        }
        return closestChild
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        // The cached helper is rebuilt when a different LayoutManager instance comes in, so a
        // swapped manager is never measured with a stale helper.
        if (mVerticalHelper == null || mVerticalHelper!!.getLayoutManager() !== layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return mVerticalHelper
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        // Same caching rule as the vertical helper.
        if (mHorizontalHelper == null || mHorizontalHelper!!.getLayoutManager() !== layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return mHorizontalHelper
    }
}

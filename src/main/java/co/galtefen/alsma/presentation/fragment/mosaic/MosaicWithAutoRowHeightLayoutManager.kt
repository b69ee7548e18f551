/*
 * Lays out a RecyclerView as a mosaic grid where each row's height follows its tallest measured
 * child. mRowsHeights keeps one height array per row, indexed by span column, and measuring fills
 * it in. fill first pre-measures rows that have no record yet through calculateBeforeLayout, then
 * measures and places each item. When an item is taller than its row so far, fill lays out again
 * the row's neighbours that are already placed. isNeedLayout lets a nested list skip relayout once
 * its data is in place, until updateDataNotify resets that.
 */
package co.galtefen.alsma.presentation.fragment.mosaic

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ad.BaseAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterContainerViewModel
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.FieldErrorViewHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.utils.ViewUtils
import timber.log.Timber

class MosaicWithAutoRowHeightLayoutManager : MosaicLayoutManager {
    /**
     * Maps a row index to an array of child heights, one slot per span column; a row's height is
     * the largest entry. Entries persist across layout passes. Single-item ads and filter
     * containers replace their row's array with a zeroed one when measured.
     */
    private val mRowsHeights = SparseArray<IntArray>()
    /**
     * Set once a nested list with a ViewTypesAdapter has shown a StructuredTableItem; while set,
     * isNeedLayout asks for layout only when a child requests it. Cleared by updateDataNotify and
     * when the child count differs from the item count.
     */
    private var hasDataForView: Boolean = false

    /**
     * Limit on counted zero-height items, also compared with an item's start span, so only items
     * in columns 0 to 7 are counted.
     */
    private val MAX_START_ZERO_HEIGHT_ITEMS_COUNT = 7

    /**
     * Signature RecyclerView uses when the layout manager is named in XML; every argument goes to
     * the superclass.
     */
    constructor(
        context: Context?,
        attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(spanCount: Int, orientation: Int, aspectRatio: Float) : super(
            spanCount, orientation,
            aspectRatio
    )


    /**
     * Measures a child for its span and returns its measured size, keeping mRowsHeights current in
     * vertical orientation. Non-wrapped children get an exact height and write it into their row's
     * array if one exists. Wrapped children are measured unspecified: the first in a row seeds a
     * new array, and later ones are remeasured exactly to the taller of their own height and the
     * row maximum.
     */
    override fun measureChildWithDecorationsAndMargin(
        child: View,
        lp: LayoutParams,
        spanSize: SpanSize,
        alreadyMeasured: Boolean
    ): Size {
        calculateItemDecorationsForChild(child, mTmpRect)
        if (mOrientation == RecyclerView.VERTICAL) {
            // single-item ads and filter containers reset the heights recorded for their row
            if (mRecyclerView.adapter is ListEndlessAdapter<*>) {
                val adapter = mRecyclerView.adapter as ListEndlessAdapter<*>
                // Positions at or past the end of the item list are not looked up, even when the
                // adapter counts them.
                if (adapter.itemCount > 0 && adapter.items != null) {
                    if (spanSize.position < adapter.items!!.size) {
                        val item = adapter.getItem(spanSize.position)
                        // Among ads, only SingleItemAdIdea resets the row; other BaseAdIdea types
                        // leave it untouched.
                        if (item is BaseAdIdea) {
                            if (item is SingleItemAdIdea) {
                                mRowsHeights.put(spanSize.startRow, IntArray(spanCount))
                            }
                        } else if (item is FilterContainerViewModel) {
                            mRowsHeights.put(spanSize.startRow, IntArray(spanCount))
                        }
                    }
                }
            } else if (mRecyclerView.adapter is ViewTypesAdapter) {
                // Same reset rule for ViewTypesAdapter, whose list is read directly and bounded
                // only by its size.
                val items: List<AdapterDataItem> = (mRecyclerView.adapter as ViewTypesAdapter).items
                if (spanSize.position < items.size) {
                    val item = items[spanSize.position]
                    if (item is SingleItemAdIdea) {
                        mRowsHeights.put(spanSize.startRow, IntArray(spanCount))
                    } else if (item is FilterContainerViewModel) {
                        mRowsHeights.put(spanSize.startRow, IntArray(spanCount))
                    }
                }
            }

            val horizontalSize = calculateHorizontalSize(spanSize, lp)
            // Children whose holder is a FieldErrorViewHolder are measured as wrap_content
            // whatever the span lookup said; the flag is set on the span object itself.
            if (mRecyclerView.getChildViewHolder(child) is FieldErrorViewHolder) {
                spanSize.wrap_content = true
            }
            // Spans with a row-height setting size their height from the span width; all others
            // size it from the full RecyclerView width.
            val verticalSize = calculateVerticalSize(
                spanSize,
                if (spanSize.hasRowsHeight()) horizontalSize else mRecyclerView.measuredWidth,
                lp
            )
            val widthSpec = getChildMeasureSpec(
                horizontalSize, widthMode, 0,
                ViewGroup.LayoutParams.MATCH_PARENT, false
            )
            // With MATCH_PARENT and canScroll false, getChildMeasureSpec passes the given mode
            // through: wrapped children get UNSPECIFIED with verticalSize as a hint, and others
            // get exactly verticalSize.
            val heightSpec = getChildMeasureSpec(
                verticalSize,
                if (spanSize.wrap_content) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY,
                0, ViewGroup.LayoutParams.MATCH_PARENT, false
            )
            // When shouldMeasureChild reports the current measurement as still valid, nothing is
            // remeasured or recorded, and the existing size is returned at the end.
            if (shouldMeasureChild(child, widthSpec, heightSpec, lp)) {
                child.measure(widthSpec, heightSpec)
                if (!spanSize.wrap_content) {
                    val rowHeights = mRowsHeights[spanSize.startRow]
                    if (rowHeights != null) {
                        // Example: a row array [0, 0, 0] and a 240 px child in span 1 become [0,
                        // 240, 0], so the row maximum becomes 240.
                        rowHeights[spanSize.startSpan] = child.measuredHeight
                    }
                    mRowsHeights.append(spanSize.startRow, rowHeights)
                    return Size(child.measuredWidth, child.measuredHeight)
                }
                val rowHeights = mRowsHeights[spanSize.startRow]
                val startSpan = spanSize.startSpan
                val measuredHeight = child.measuredHeight
                // The first wrapped child of a row with no array sets that row's height by its own
                // measurement.
                if (rowHeights == null) {
                    val newRowHeights = IntArray(spanCount)
                    newRowHeights[startSpan] = measuredHeight
                    mRowsHeights.append(spanSize.startRow, newRowHeights)
                } else {
                    // stretch the wrapped child to the tallest height of its row
                    val maxHeight = rowHeights.maxOrNull()!!
                    // Example: with a row maximum of 300, a wrapped child measuring 180 is
                    // remeasured to exactly 300; one measuring 360 keeps 360, but that value is
                    // not written into the row array here.
                    child.measure(
                        widthSpec,
                        getChildMeasureSpec(
                            if (measuredHeight <= maxHeight) maxHeight else measuredHeight,
                            View.MeasureSpec.EXACTLY, 0, ViewGroup.LayoutParams.MATCH_PARENT, false
                        )
                    )
                }
            }
            Timber.i(
                "on height measurements: row: ${spanSize.startRow} col: ${spanSize.startSpan} " +
                        "height: ${child.measuredHeight} max: ${mRowsHeights[spanSize.startRow]?.maxOrNull()}"
            )
        } else {
            // Horizontal orientation uses fixed cells, and row heights are not tracked. Width is
            // mWidthSpanForHorizontalOrientation per column spanned and height is mSizePerSpan per
            // row spanned, both exact.
            measureChildWithDecorationsAndMargin(
                child,
                getChildMeasureSpec(
                    mWidthSpanForHorizontalOrientation * spanSize.columnSpan,
                    View.MeasureSpec.EXACTLY, 0, ViewGroup.LayoutParams.MATCH_PARENT, false
                ),
                getChildMeasureSpec(
                    mSizePerSpan * spanSize.rowSpan,
                    View.MeasureSpec.EXACTLY, 0, ViewGroup.LayoutParams.MATCH_PARENT, false
                ),
                alreadyMeasured
            )
        }
        return Size(child.measuredWidth, child.measuredHeight)
    }


    /**
     * Walks the items the coming fill will visit and measures each one whose row has no height
     * array yet, then hands the view back to the recycler. It works on a copy of the layout state,
     * so the real cursor does not move. Measuring seeds mRowsHeights, so fill compares each item
     * with a row maximum that already covers the rows being laid out. A single-column grid has no
     * columns to align and skips this.
     */
    override fun calculateBeforeLayout(
        recycler: RecyclerView.Recycler,
        layoutState: LayoutState,
        state: RecyclerView.State
    ) {
        if (spanCount == 1) return;

        var countStartZeroHeightItems = 0
        val tmpLayoutState = LayoutState(mLayoutState)
        // The loop reads mRemainingSpans, so fill must set and update the remaining spans before
        // calling this.
        while (tmpLayoutState.hasMore(state) && (tmpLayoutState.mInfinite || !mRemainingSpans.isEmpty)) {
            if (countStartZeroHeightItems > MAX_START_ZERO_HEIGHT_ITEMS_COUNT && spanCount == 1) {
                Timber.d("calculateBeforeLayout(): countStartZeroHeightItems > MAX_START_ZERO_HEIGHT_ITEMS_COUNT ")
                break
            }

            var span: SpanSize = mLazySpanLookup.getSpanFromLayoutPosition(tmpLayoutState.mCurrentIndex)
            // Spans not marked lazy-supported take their row-height percent, wrap flag and span
            // size from mSpanSizeLookup on every visit.
            if (!span.isLazySupported) {
                val viewInformation = mSpanSizeLookup.getSpanSize(span.position, mRecyclerView)
                span.rowsHeightPercent = viewInformation.rowsHeightPercent
                span.wrap_content = viewInformation.wrap_content
                span.spanSize = viewInformation.spanSize
            }

            if (span.position < state.itemCount && mRowsHeights[span.startRow] == null) {
                // Pre-measure items of rows whose heights are not recorded yet.
                val view: View = recycler.getViewForPosition(span.position)
                val lp =
                    view.layoutParams as LayoutParams
                // The layout params need their span set before measuring, the same as in fill.
                lp.mSpan = mSpans[span.startSpan]
                val currentRowHeights = mRowsHeights[span.startRow]

                val viewMeasurement =
                    measureChildWithDecorationsAndMargin(view, lp, span, false)

                if (currentRowHeights != null)
                    currentRowHeights[span.startSpan] = viewMeasurement.height
                if (viewMeasurement.height == 0 && span.startSpan <= MAX_START_ZERO_HEIGHT_ITEMS_COUNT)
                    countStartZeroHeightItems++

                recycler.recycleView(view)
            }
            tmpLayoutState.moveNext()
        }
    }


    //MOSAIC_START

    override fun fill(
        recycler: RecyclerView.Recycler,
        layoutState: LayoutState, state: RecyclerView.State
    ): Int {
        // Lays out items from the layout state's current index until the target line is passed or
        // no span has room. Returns how many pixels of the available space the new content
        // consumed.
        val start: Int //viewStart
        var countStartZeroHeightItems = 0
        mRemainingSpans.set(0, mSpanCount, true)

        val targetLine: Int
        // The target position we are trying to reach for the edge of the layout.
        targetLine = if (mLayoutState.mInfinite) when (layoutState.mLayoutDirection) {
            LAYOUT_END -> Integer.MAX_VALUE
            else -> Integer.MIN_VALUE
        } else when (layoutState.mLayoutDirection) {
            // Example: an end line of 800 with 400 px available gives a target of 1200; infinite
            // layouts use the integer extremes, so only the item count ends the loop.
            LAYOUT_END -> layoutState.mEndLine + layoutState.mAvailable
            else -> layoutState.mStartLine - layoutState.mAvailable
        }

        // Marks which spans still end short of the target before any item is added.
        updateAllRemainingSpans(layoutState.mLayoutDirection, targetLine)

        // the default coordinate to add new view.
        start = if (mShouldReverseLayout) mPrimaryOrientation.endAfterPadding
        else mPrimaryOrientation.startAfterPadding
        // Pre-measuring first gives rows not seen yet a height record before their items are
        // compared with the row maximum below.
        calculateBeforeLayout(recycler, layoutState, state)

        var layoutDidWork = false
        while (layoutState.hasMore(state) && (mLayoutState.mInfinite || !mRemainingSpans.isEmpty)) {
            if (countStartZeroHeightItems > MAX_START_ZERO_HEIGHT_ITEMS_COUNT && spanCount == 1) {
                Timber.d(" countStartZeroHeightItems > MAX_START_ZERO_HEIGHT_ITEMS_COUNT ")
                break
            }

            var span: SpanSize = mLazySpanLookup.getSpanFromLayoutPosition(mLayoutState.mCurrentIndex)
            // Same span refresh as in calculateBeforeLayout, so both passes measure with the same
            // settings.
            if (!span.isLazySupported) {
                val viewInformation = mSpanSizeLookup.getSpanSize(span.position, mRecyclerView)
                span.rowsHeightPercent = viewInformation.rowsHeightPercent
                span.wrap_content = viewInformation.wrap_content
                span.spanSize = viewInformation.spanSize
            }

            // Lookup positions at or beyond the current item count are stepped over without laying
            // anything out.
            if (span.position >= state.itemCount) {
                layoutState.moveNext()
                continue
            }

            val view: View = recycler.getViewForPosition(span.position)
            view.setTag(span.position)

            val lp =
                view.layoutParams as LayoutParams
            val currentSpan = mSpans[span.startSpan]
            lp.mSpan = currentSpan

            val viewWanted: Size = measureChildWithDecorationsAndMargin(view, lp, span, false)
            // get with a default returns a new array for an unknown row, and the elvis covers a
            // stored null. A fresh array is kept only if the branch below appends it.
            val currentRowHeights: IntArray =
                mRowsHeights[span.startRow, IntArray(spanCount)] ?: IntArray(spanCount)

            // When an item opens a row, the previous row's unfilled columns are closed off first.
            if (span.startSpan == 0) {
                checkIfPreviousSpanIsHoleAndFixIt(layoutState, span)
            }

            // An item taller than everything recorded for its row raises the row height, and the
            // row's neighbours that are already placed are laid out again.
            if (viewWanted.height > (currentRowHeights.maxOrNull() ?: 0)) {
                currentRowHeights[span.startSpan] = viewWanted.height
                mRowsHeights.append(span.startRow, currentRowHeights)
                onHeightLargerThanMax(
                    recycler, view, layoutState,
                    span, currentSpan, targetLine
                )
            } else if (viewWanted.height == 0 && span.startSpan <= MAX_START_ZERO_HEIGHT_ITEMS_COUNT) {
                countStartZeroHeightItems++
            }

            // The scroll-axis start and end come from the current span lines. The view is then
            // added, assigned to its spans and placed on both axes.
            val sliceInformation = calculateStartAndEnd(view, layoutState, span, currentSpan)
            attachView(view, layoutState, span, currentSpan)
            layoutChild(
                view,
                sliceInformation.first, sliceInformation.second, currentSpan, span
            )

            // Remaining spans are recomputed after each item, so the loop ends once every span
            // reaches the target line; views that have left the visible area are recycled.
            updateAllRemainingSpans(mLayoutState.mLayoutDirection, targetLine)
            recycle(recycler, mLayoutState)

            layoutState.moveNext()
            layoutDidWork = true
        }

        if (!layoutDidWork) {
            // Consume the available space if we can't do any work.
            recycle(recycler, mLayoutState)
        }

        // Measures how far the laid-out content reaches past the padded edge in the layout
        // direction, capped at the available space, or zero if it does not reach past. Example:
        // max end 1300, end after padding 1000 and 200 available give min(200, 300) = 200.
        return when (mLayoutState.mLayoutDirection) {
            LAYOUT_START -> {
                val minStart = getMinStart(mPrimaryOrientation.startAfterPadding)
                mPrimaryOrientation.startAfterPadding - minStart
            }
            else -> {
                val maxEnd =
                    getMaxEnd(mPrimaryOrientation.endAfterPadding)
                maxEnd - mPrimaryOrientation.endAfterPadding
            }
        }.takeIf { it > 0 }?.let { Math.min(layoutState.mAvailable, it) } ?: 0
    }

    /**
     * Runs when an item starts a new row and checks the previous item. If that item opened its row
     * at span 0 without covering every column, its view is also attached to a span over the
     * remaining columns, so those columns count as filled. Example: 3 columns and a previous item
     * spanning 1 give a span of 2 columns starting at column 1 in the same row. Nothing happens if
     * the previous view is not laid out.
     */
    private fun checkIfPreviousSpanIsHoleAndFixIt(layoutState: LayoutState, span: SpanSize) {
        if (span.position == 0 || mSpanCount == 1) return

        //check whether the previous item leaves the rest of its row unfilled
        var increment = -1

        //check previous right
        val dependency = mLazySpanLookup.getSpan(span.position + increment)
        if (dependency?.startSpan == 0 && dependency?.columnSpan != mSpanCount) {
            val sizeSpan = mSpanCount - dependency!!.columnSpan
            val span1 = SpanSize(sizeSpan, 1)
            span1.startRow = dependency!!.startRow
            span1.startSpan = dependency!!.startSpan + dependency!!.columnSpan
            val view = findViewByPosition(dependency!!.position)
            if (view != null) {
                attachViewToSpans(view, span1, layoutState)
            }
        }

    }

    /**
     * Adds the view at the end or the front of the child list to match the layout direction, then
     * assigns it to its spans; currentSpan is unused.
     */
    private fun attachView(
        view: View,
        layoutState: LayoutState,
        lazySpan: SpanSize,
        currentSpan: Span
    ) {
        if (layoutState.mLayoutDirection == LAYOUT_END) {
            addView(view)
        } else {
            addView(view, 0)
        }
        attachViewToSpans(view, lazySpan, layoutState)
    }

    /**
     * Returns the scroll-axis bounds. At LAYOUT_END the view begins at the span end line and
     * extends by its decorated size. At LAYOUT_START it ends at the span start line and extends
     * backwards.
     */
    private fun calculateStartAndEnd(
        view: View,
        layoutState: LayoutState,
        lazySpan: SpanSize,
        currentSpan: Span
    ): Pair<Int, Int> {
        var start: Int
        var end: Int
        if (layoutState.mLayoutDirection == LAYOUT_END) {
            start = getEndLine(lazySpan, layoutState)
            end = start + mPrimaryOrientation.getDecoratedMeasurement(view)
        } else {
            end = getStartLine(lazySpan, layoutState)
            start = end - mPrimaryOrientation.getDecoratedMeasurement(view)
        }
        Timber.i("on height rect starts start: $start end: $end")
        return start to end
    }

    /**
     * Places the view with the given scroll-axis bounds. The cross-axis offset is the span index
     * times mSizePerSpan from the padded start, mirrored from the padded end in a right-to-left
     * vertical layout.
     */
    private fun layoutChild(
        view: View,
        start: Int,
        end: Int,
        currentSpan: Span,
        lazySpan: SpanSize
    ) {
        val secondaryStart: Int
        val secondaryEnd: Int

        if (isLayoutRTL && mOrientation == RecyclerView.VERTICAL) {
            // Example: 3 spans, span index 0, 300 px per span and an end after padding of 900 give
            // a secondary end of 900 - 2 * 300 = 300.
            secondaryEnd =
                mSecondaryOrientation.endAfterPadding - (mSpanCount - 1 - currentSpan.mIndex) * mSizePerSpan
            secondaryStart =
                secondaryEnd - mSecondaryOrientation.getDecoratedMeasurement(view)
        } else {
            secondaryStart =
                mSecondaryOrientation.startAfterPadding + currentSpan.mIndex * mSizePerSpan
            secondaryEnd =
                secondaryStart + mSecondaryOrientation.getDecoratedMeasurement(view)
        }

        if (mOrientation == RecyclerView.VERTICAL) {
            layoutDecoratedWithMargins(view, secondaryStart, start, secondaryEnd, end)
        } else {
            layoutDecoratedWithMargins(view, start, secondaryStart, end, secondaryEnd)
        }
    }

    /**
     * In case the larger height of new insert view, then for the case of LAYOUT_START,
     * we need to pop out the bottom projection of the colSpan segments.
     *
     * Also for LAYOUT_END if previous first cell has height less than maxHeight, we need
     * to pop out when we came to new start cell.
     */

    private fun onHeightLargerThanMax(
        recycler: RecyclerView.Recycler,
        view: View,
        layoutState: LayoutState,
        lazySpan: SpanSize,
        currentSpan: Span,
        targetLine: Int
    ) {

        // Direction is read from mLayoutState, not from the layoutState argument. Each same-row
        // neighbour that has a view is remeasured, so wrapped ones stretch to the new row maximum.
        // It is then popped from its span's end, given new bounds and laid out again. The walk
        // stops at the first item in another row or at one without a view.
        val isLayoutStart = mLayoutState.mLayoutDirection == LAYOUT_START
        Timber.i("on height larger than max, row: ${lazySpan.startRow} col: ${lazySpan.startSpan}")
        Timber.i("on height larger than max, ${isLayoutStart.takeIf { it }?.let { "LAYOUT_START" } ?: "LAYOUT_END"}")

        when {
            isLayoutStart -> {
                // An item in the last column has no followers in its row.
                if (lazySpan.startSpan == spanCount - 1) return //last span
                // check if followers are on the same rows then pop them and layout below
                for (index in lazySpan.position + 1 until itemCount) {
                    val followSpan = mLazySpanLookup.getSpan(index)
                    if (followSpan.startRow != lazySpan.startRow) return else {
                        val followView = findViewByPosition(index) ?: return
                        val currentSpan = mSpans[followSpan.startSpan]
                        measureChildWithDecorationsAndMargin(
                            followView,
                            followView.layoutParams as LayoutParams,
                            followSpan,
                            false
                        )
                        // The neighbour's old extent is removed from its span before its new start
                        // and end are taken from the span line.
                        currentSpan.popEnd()
                        val sliceInformation =
                            calculateStartAndEnd(followView, layoutState, followSpan, currentSpan)
                        attachViewToSpans(followView, followSpan, layoutState)
                        layoutChild(
                            followView,
                            sliceInformation.first, sliceInformation.second, currentSpan, followSpan
                        )
                    }
                }
            }
            else -> {
                // An item in the first column has no predecessors in its row.
                if (lazySpan.startSpan == 0) return //first span

                //check if previous were on the same rows then pop them and layout above
                for (index in lazySpan.position - 1 downTo 0) {
                    val followSpan = mLazySpanLookup.getSpan(index)
                    if (followSpan.startRow != lazySpan.startRow) return else {
                        val followView = findViewByPosition(index) ?: return
                        val currentSpan = mSpans[followSpan.startSpan]
                        measureChildWithDecorationsAndMargin(
                            followView,
                            followView.layoutParams as LayoutParams,
                            followSpan,
                            false
                        )
                        currentSpan.popEnd()
                        val sliceInformation =
                            calculateStartAndEnd(followView, layoutState, followSpan, currentSpan)
                        attachViewToSpans(followView, followSpan, layoutState)
                        layoutChild(
                            followView,
                            sliceInformation.first, sliceInformation.second, currentSpan, followSpan
                        )
                    }
                }
            }
        }
    }

    //MOSAIC_END

    private fun isLoadMore(lazySpan: SpanSize): Boolean {
        // Asks a ListEndlessAdapter whether this position is its load-more item; any other adapter
        // gives false.
        val adapter: RecyclerView.Adapter<*>? = mRecyclerView.adapter

        if (adapter is ListEndlessAdapter<*>) {
            return adapter.isLoadMore(lazySpan.position)
        }

        return false
    }

    override fun isNeedLayout(recycler: RecyclerView.Recycler, state: RecyclerView.State): Boolean? {
        // Lists that are not nested always lay out. For a nested list, a child count differing
        // from the item count clears hasDataForView and triggers layout. With a ViewTypesAdapter,
        // every pass lays out until a StructuredTableItem appears, including the pass that sets
        // the flag; after that, only a child with a pending layout request triggers layout. Other
        // adapters always lay out, and null is never returned.
        if (!ViewUtils.isNestedRecyclerView(mRecyclerView)) {
            return true
        } else if (childCount != state.itemCount) {
            hasDataForView = false
            return true
        } else {
            val adapter = mRecyclerView.adapter
            if (adapter is ViewTypesAdapter) {
                if (!hasDataForView) {
                    if (adapter.items.firstOrNull { it is StructuredTableItem } != null) {
                        hasDataForView = true
                    }
                    return true
                } else {
                    var condition = false
                    for (i in 0 until childCount) {
                        val view = getChildAt(i)
                        // Returns true at the first child that has requested layout; returns false
                        // only when none has.
                        condition = condition || (view != null && view.isLayoutRequested)
                        if (condition) {
                            return true
                        }
                    }
                    return false
                }
            } else {
                return true
            }
        }
    }

    override fun updateDataNotify() {
        // Clearing the flag makes a nested list lay out again on each isNeedLayout call until a
        // StructuredTableItem is seen.
        hasDataForView = false
    }

    /**
     * Returning false tells RecyclerView to skip the pre-layout pass for predictive animations, so
     * fill runs only for real layouts.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }


}

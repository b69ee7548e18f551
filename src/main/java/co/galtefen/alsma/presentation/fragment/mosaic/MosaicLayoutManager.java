/*
 * onLayoutChildren anchors on the child with the lowest adapter position, or on a pending scroll
 * target, and moves that anchor back to the first item of its grid row through LazySpanLookup. It
 * then resets every Span to the anchor line, fills towards the end, then towards the start, and
 * closes gaps at either edge. Scrolling reuses fill from the outermost child in the scroll
 * direction, with the scroll distance as extra space, then shifts the children and the Span lines
 * and recycles what has left the screen. LazySpanLookup places items on demand into an occupancy
 * grid of BitSets, and any data change clears it so placement starts over. Each Span keeps the
 * views lying in its column and cached start and end lines, which are dropped whenever its list or
 * offsets change.
 */
package co.galtefen.alsma.presentation.fragment.mosaic;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * A grid layout manager for tiles of different sizes. Each item asks the span size lookup for a
 * {@link SpanSize} (columns and rows it covers); the lazy span lookup packs the items in adapter
 * order into the first free cells after the previous item, and each column (a {@link Span}) keeps
 * its own start and end line, the way a staggered grid does, so tiles in a column stack under each
 * other. Cell height comes from the column width and the aspect ratio (width / height), from a
 * row height given as a part of the width, from the list height (fill height) or from the item
 * itself (wrap content).
 */
public class MosaicLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    public static final int VERTICAL = RecyclerView.VERTICAL;

    protected static final int LAYOUT_START = LayoutState.LAYOUT_START;

    protected static final int LAYOUT_END = LayoutState.LAYOUT_END;

    /**
     * Marks a Span line as not cached; a real line equal to Integer.MIN_VALUE would be taken as
     * uncached.
     */
    static final int INVALID_LINE = Integer.MIN_VALUE;

    /**
     * Sizes an item at an adapter position; a null answer counts as one cell.
     */
    public interface SpanSizeLookup {
        SpanSize getSpanSize(int position, RecyclerView recyclerView);
    }

    protected int mSpanCount;
    protected int mOrientation;
    /**
     * Default width-to-height ratio of a cell; init turns zero or negative values into 1. A ratio
     * of 2 makes cells half as tall as they are wide.
     */
    protected float mAspectRatio;

    /**
     * Primary measures along the scroll axis (top and bottom when vertical), secondary across it.
     * Both are made once in init from mOrientation, and the class has no orientation setter.
     */
    protected OrientationHelper mPrimaryOrientation;
    protected OrientationHelper mSecondaryOrientation;

    /**
     * One Span per column when vertical, or per row when horizontal; each Span's mIndex equals its
     * place in the array.
     */
    protected Span[] mSpans;

    /**
     * Size of one cell on the secondary axis (column width when vertical).
     */
    protected int mSizePerSpan;

    /**
     * Width of one cell when the grid scrolls horizontally.
     */
    protected int mWidthSpanForHorizontalOrientation;

    /**
     * Scratch rect for decoration insets. calculateHorizontalSize and calculateVerticalSize read
     * it, so calculateItemDecorationsForChild has to run first for the same child.
     */
    protected final Rect mTmpRect = new Rect();

    /**
     * Set in onAttachedToWindow; onLayoutChildren and scrollBy do nothing while it is null, and
     * measuring reads its width.
     */
    protected RecyclerView mRecyclerView;

    /**
     * One state object shared by every fill. updateLayoutState and setLayoutStateDirection reset
     * it before each fill, and only mRecycle is set around them by the callers.
     */
    protected final LayoutState mLayoutState = new LayoutState();

    /**
     * Bit i stays set while column i has not reached fill's target line; the fill stops once every
     * bit is clear.
     */
    protected BitSet mRemainingSpans;

    /**
     * Flips the item step in setLayoutStateDirection, the edge default in getEndLine and
     * getStartLine, and the scan order in findVisibleItemPosition.
     */
    protected boolean mShouldReverseLayout = false;

    /**
     * Placement cache; it is cleared on every data change and whenever a new size lookup is set.
     */
    protected final LazySpanLookup mLazySpanLookup = new LazySpanLookup();

    /**
     * Default lookup: every item is one cell, 1 by 1, so the grid behaves like a plain grid of
     * mSpanCount columns.
     */
    protected SpanSizeLookup mSpanSizeLookup = (position, recyclerView) -> new SpanSize(1, 1);

    /**
     * Target of scrollToPosition; the next onLayoutChildren uses it once and resets it to
     * NO_POSITION.
     */
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;

    /**
     * XML constructor: spanCount and orientation come from the RecyclerView attributes, and the
     * ratio is fixed at 1, which gives square cells.
     */
    public MosaicLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Properties properties = getProperties(context, attrs, defStyleAttr, defStyleRes);
        init(properties.spanCount, properties.orientation, 1f);
    }

    public MosaicLayoutManager(int spanCount, int orientation, float aspectRatio) {
        init(spanCount, orientation, aspectRatio);
    }

    private void init(int spanCount, int orientation, float aspectRatio) {
        // A span count of 0 or less becomes 1, so a missing XML span count still gives one column.
        mSpanCount = Math.max(1, spanCount);
        mOrientation = orientation;
        mAspectRatio = aspectRatio > 0 ? aspectRatio : 1f;
        mPrimaryOrientation = OrientationHelper.createOrientationHelper(this, mOrientation);
        // 1 - mOrientation gives the other axis, because RecyclerView.HORIZONTAL is 0 and VERTICAL
        // is 1.
        mSecondaryOrientation = OrientationHelper.createOrientationHelper(this, 1 - mOrientation);
        mRemainingSpans = new BitSet(mSpanCount);
        mSpans = new Span[mSpanCount];
        for (int i = 0; i < mSpanCount; i++) {
            mSpans[i] = new Span(i);
        }
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
        // Placements depend on the old sizes, so they are dropped; the next layout places every
        // item again from position 0.
        mLazySpanLookup.clear();
        requestLayout();
    }

    /**
     * Called by the adapter after its data was replaced; the base class always lays out, so it
     * has nothing to reset.
     */
    public void updateDataNotify() {
    }

    /**
     * Whether this layout pass must lay the children out again; null means yes.
     */
    @Nullable
    protected Boolean isNeedLayout(RecyclerView.Recycler recycler, RecyclerView.State state) {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Stored because measuring reads the list's measured width and the size lookup receives
        // the list.
        mRecyclerView = view;
        requestLayout();
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Recycles every child and empties the Spans so that no Span keeps views of a detached
        // list; the placement cache is kept.
        removeAndRecycleAllViews(recycler);
        for (Span span : mSpans) {
            span.clear();
        }
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With no predictive animations, only the real layout pass runs, and no pre-layout
        // positions are produced for item changes.
        return false;
    }

    protected boolean isLayoutRTL() {
        return getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    //region data changes
    @Override
    public void onItemsChanged(@NonNull RecyclerView recyclerView) {
        // Every change, even a single item update, drops all placements, because one size change
        // can move every later item. The same clear runs in each callback below.
        mLazySpanLookup.clear();
    }

    @Override
    public void onItemsAdded(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        mLazySpanLookup.clear();
    }

    @Override
    public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        mLazySpanLookup.clear();
    }

    @Override
    public void onItemsMoved(@NonNull RecyclerView recyclerView, int from, int to, int itemCount) {
        mLazySpanLookup.clear();
    }

    @Override
    public void onItemsUpdated(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        mLazySpanLookup.clear();
    }
    //endregion

    //region layout params
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Fill across the scroll axis and wrap along it; measureChildWithDecorationsAndMargin then
        // sets exact sizes anyway.
        if (mOrientation == HORIZONTAL) {
            return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Keeps the margins when the source has them. checkLayoutParams accepts only this class's
        // LayoutParams, so other params are converted here.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }
    //endregion

    //region measuring
    private void updateMeasureSpecs() {
        // The cross-axis space after padding is split evenly and the remainder is dropped: 1080 px
        // over 3 spans gives 360 px each, and 1081 px also gives 360, leaving 1 px unused at the
        // far edge.
        int total = mSecondaryOrientation.getTotalSpace();
        mSizePerSpan = total / mSpanCount;
        // Only a horizontal grid uses the ratio here: with 360 px rows and a ratio of 1.5, each
        // column is 540 px wide.
        mWidthSpanForHorizontalOrientation = mOrientation == HORIZONTAL
                ? Math.round(mSizePerSpan * mAspectRatio)
                : mSizePerSpan;
    }

    /**
     * Width of the item without its decorations and margins; mTmpRect must hold the item's
     * decoration insets.
     */
    protected int calculateHorizontalSize(SpanSize spanSize, LayoutParams lp) {
        // A positive pixel spanSize overrides the column count. Otherwise 2 columns of 360 px give
        // 720 px, and with 8 px of decoration on each side and no margins the child gets 704.
        int width = spanSize.getSpanSize() > 0
                ? (int) spanSize.getSpanSize()
                : Math.max(0, spanSize.columnSpan) * mSizePerSpan;
        return Math.max(0, width - mTmpRect.left - mTmpRect.right - lp.leftMargin - lp.rightMargin);
    }

    /**
     * Height of the item without its decorations and margins. The basis is the width the height
     * is derived from: the item's own width when a row height is set (as a part of it), otherwise
     * the whole list width, of which one column makes a cell.
     */
    protected int calculateVerticalSize(SpanSize spanSize, int basis, LayoutParams lp) {
        int height;
        // Fill height starts from the list's inner height; decorations and margins are still taken
        // off below.
        if (spanSize.isFillHeight()) {
            height = getHeight() - getPaddingTop() - getPaddingBottom();
        } else if (spanSize.rowSpan == 0 || spanSize.columnSpan == 0) {
            // An item covering no column or no row gets zero height, in line with
            // LazySpanLookup.place, which gives it no cell.
            height = 0;
        } else if (spanSize.hasRowsHeight()) {
            // Row height as a part of the basis: a basis of 704, a part of 0.5 and a rowSpan of 2
            // give 704 px. A rowSpan below 1 counts as one row.
            height = Math.round(basis * spanSize.getRowsHeightPercent() * Math.max(1, spanSize.rowSpan));
        } else {
            float ratio = spanSize.getAspectRatio() > 0 ? spanSize.getAspectRatio() : mAspectRatio;
            // One cell's height is the basis over the span count, divided by the ratio: 1080 px, 3
            // columns and ratio 1 give 360.
            float cell = basis / (float) mSpanCount / ratio;
            // A rowSpan of -1 uses columnSpan instead, so a 2-column tile with ratio 1 is 720 px
            // tall, as tall as it is wide.
            height = Math.round(cell * (spanSize.rowSpan < 0 ? spanSize.columnSpan : spanSize.rowSpan));
        }
        // Never negative, even when the decorations and margins are larger than the height.
        return Math.max(0, height - mTmpRect.top - mTmpRect.bottom - lp.topMargin - lp.bottomMargin);
    }

    protected boolean shouldMeasureChild(View child, int widthSpec, int heightSpec, LayoutParams lp) {
        // Measures again when the child asked for layout, when the measurement cache is off, or
        // when its current size no longer fits either spec.
        return child.isLayoutRequested()
                || !isMeasurementCacheEnabled()
                || !isMeasurementUpToDate(child.getWidth(), widthSpec, lp.width)
                || !isMeasurementUpToDate(child.getHeight(), heightSpec, lp.height);
    }

    private static boolean isMeasurementUpToDate(int childSize, int spec, int dimension) {
        int specMode = View.MeasureSpec.getMode(spec);
        int specSize = View.MeasureSpec.getSize(spec);
        // A fixed size in the layout params has to equal the child's current size before the spec
        // mode is checked.
        if (dimension > 0 && childSize != dimension) {
            return false;
        }
        // UNSPECIFIED accepts any size, AT_MOST a size not above the spec, EXACTLY only an equal
        // one. For example, a 300 px child is up to date under AT_MOST 320 but not under EXACTLY
        // 320.
        switch (specMode) {
            case View.MeasureSpec.UNSPECIFIED:
                return true;
            case View.MeasureSpec.AT_MOST:
                return specSize >= childSize;
            case View.MeasureSpec.EXACTLY:
                return specSize == childSize;
        }
        return false;
    }

    protected Size measureChildWithDecorationsAndMargin(View child, LayoutParams lp, SpanSize spanSize,
                                                        boolean alreadyMeasured) {
        // Runs first because both size calculations read the insets from mTmpRect.
        calculateItemDecorationsForChild(child, mTmpRect);
        if (mOrientation == VERTICAL) {
            int horizontalSize = calculateHorizontalSize(spanSize, lp);
            // The height basis is the item's own inner width when a row height is set, and
            // otherwise the list's full measured width.
            int verticalSize = calculateVerticalSize(spanSize,
                    spanSize.hasRowsHeight() ? horizontalSize : mRecyclerView.getMeasuredWidth(), lp);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(horizontalSize, View.MeasureSpec.EXACTLY);
            // With wrap_content, UNSPECIFIED lets the child pick its own height, and the computed
            // size is only a hint.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(verticalSize,
                    spanSize.wrap_content ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY);
            // alreadyMeasured false always measures; true measures only when shouldMeasureChild
            // finds the old measurement stale.
            if (!alreadyMeasured || shouldMeasureChild(child, widthSpec, heightSpec, lp)) {
                child.measure(widthSpec, heightSpec);
            }
        } else {
            // Horizontal grids use the outer cell size: columnSpan times the column width by
            // rowSpan times mSizePerSpan, each at least one cell. getChildMeasureSpec with
            // MATCH_PARENT turns these into EXACTLY specs, and the overload takes off margins and
            // decorations. The per-item ratio, row height, fill height and wrap_content play no
            // part in this branch.
            measureChildWithDecorationsAndMargin(child,
                    getChildMeasureSpec(mWidthSpanForHorizontalOrientation * Math.max(1, spanSize.columnSpan),
                            View.MeasureSpec.EXACTLY, 0, ViewGroup.LayoutParams.MATCH_PARENT, false),
                    getChildMeasureSpec(mSizePerSpan * Math.max(1, spanSize.rowSpan),
                            View.MeasureSpec.EXACTLY, 0, ViewGroup.LayoutParams.MATCH_PARENT, false),
                    alreadyMeasured);
        }
        // Size of the view itself, without decorations or margins.
        return new Size(child.getMeasuredWidth(), child.getMeasuredHeight());
    }

    /**
     * Measures with the given outer specs less the child's decorations and margins.
     */
    protected void measureChildWithDecorationsAndMargin(View child, int widthSpec, int heightSpec,
                                                        boolean alreadyMeasured) {
        // Decorations are read again because this overload is also reached on its own.
        calculateItemDecorationsForChild(child, mTmpRect);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // An EXACTLY width of 720 px, with 8 px of decoration and a 4 px margin on each side,
        // becomes EXACTLY 696.
        widthSpec = updateSpecWithExtra(widthSpec, lp.leftMargin + mTmpRect.left, lp.rightMargin + mTmpRect.right);
        heightSpec = updateSpecWithExtra(heightSpec, lp.topMargin + mTmpRect.top, lp.bottomMargin + mTmpRect.bottom);
        if (!alreadyMeasured || shouldMeasureChild(child, widthSpec, heightSpec, lp)) {
            child.measure(widthSpec, heightSpec);
        }
    }

    private static int updateSpecWithExtra(int spec, int startInset, int endInset) {
        if (startInset == 0 && endInset == 0) {
            return spec;
        }
        int mode = View.MeasureSpec.getMode(spec);
        // UNSPECIFIED specs pass through unchanged because they carry no limit; sized specs never
        // drop below 0.
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.EXACTLY) {
            return View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, View.MeasureSpec.getSize(spec) - startInset - endInset), mode);
        }
        return spec;
    }
    //endregion

    //region layout
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is laid out until onAttachedToWindow has stored the list.
        if (mRecyclerView == null) {
            return;
        }
        // An empty adapter recycles every child and empties the Spans; placements are kept.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            for (Span span : mSpans) {
                span.clear();
            }
            return;
        }
        Boolean needLayout = isNeedLayout(recycler, state);
        // Only an explicit false skips the pass, and only when children already exist; null and
        // true both lay out.
        if (needLayout != null && !needLayout && getChildCount() > 0) {
            return;
        }
        // Recomputed on every pass because the list may have been resized since the last one.
        updateMeasureSpecs();

        int anchorPosition = 0;
        int anchorLine = mPrimaryOrientation.getStartAfterPadding();
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            // A pending target wins and is cut to the last item: target 50 with 20 items anchors
            // at 19. The anchor line stays at the padded start, so the target is laid out at the
            // top edge.
            anchorPosition = Math.min(mPendingScrollPosition, state.getItemCount() - 1);
            mPendingScrollPosition = RecyclerView.NO_POSITION;
        } else if (getChildCount() > 0) {
            // Child index order need not follow adapter order, so the child with the lowest
            // position is searched for. Its current top is kept as the anchor line so the content
            // does not jump.
            View first = getChildAt(0);
            for (int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (getPosition(child) < getPosition(first)) {
                    first = child;
                }
            }
            // a child of a replaced page (a loading row) has no position (-1) until it is recycled
            anchorPosition = Math.max(0, Math.min(getPosition(first), state.getItemCount() - 1));
            anchorLine = mPrimaryOrientation.getDecoratedStart(first);
        }
        // Moves the anchor back to the first item of its grid row so the row is laid out whole: if
        // items 6, 7 and 8 share a row, anchor 8 becomes 6.
        anchorPosition = mLazySpanLookup.getRowStartPosition(anchorPosition);

        // Children go to scrap, so fill can take them back through getViewForPosition instead of
        // binding new ones.
        detachAndScrapAttachedViews(recycler);
        for (Span span : mSpans) {
            span.clear();
            // Every column starts and ends at the anchor line, so the end fill stacks down from it
            // and the start fill stacks up from it.
            span.setLine(anchorLine);
        }

        // recycle returns at once while mRecycle is false, so the two fills keep every view they
        // add; it is turned back on at the end for scrolling.
        mLayoutState.mRecycle = false;
        updateLayoutState(anchorPosition, state);
        setLayoutStateDirection(LAYOUT_END);
        // With mAvailable 0, the target is the padded end, so this fills only the visible space
        // below the anchor.
        fill(recycler, mLayoutState, state);

        // Items before the anchor are laid out upward from anchorPosition - 1; with anchor 0
        // nothing lies above.
        if (anchorPosition > 0) {
            updateLayoutState(anchorPosition - 1, state);
            setLayoutStateDirection(LAYOUT_START);
            fill(recycler, mLayoutState, state);
        }

        fixGaps(recycler, state);
        mLayoutState.mRecycle = true;
    }

    /**
     * Pulls the content back when it starts below the top or, once the last item is laid out,
     * ends above the bottom.
     */
    private void fixGaps(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An infinite layout has no edge to align to, so nothing is moved.
        if (getChildCount() == 0 || mLayoutState.mInfinite) {
            return;
        }
        // How far the topmost view lies below the padded start, for example 40 px when item 0 sat
        // lower before. Children and Span lines move up by that much, and the space freed at the
        // end is filled from the item after the last one.
        int startGap = getMinStart(Integer.MAX_VALUE) - mPrimaryOrientation.getStartAfterPadding();
        if (startGap > 0) {
            mPrimaryOrientation.offsetChildren(-startGap);
            offsetSpans(-startGap);
            updateLayoutState(getLastChildPosition() + 1, state);
            setLayoutStateDirection(LAYOUT_END);
            fill(recycler, mLayoutState, state);
        }
        int endGap = mPrimaryOrientation.getEndAfterPadding() - getMaxEnd(Integer.MIN_VALUE);
        // An end gap is closed only when the last item is already laid out, by a negative scroll.
        // That scroll fills items above first and moves at most as far as that content reaches, so
        // a list shorter than the screen stays at the top.
        if (endGap > 0 && getLastChildPosition() == state.getItemCount() - 1) {
            scrollBy(-endGap, recycler, state);
        }
    }

    private void offsetSpans(int delta) {
        for (Span span : mSpans) {
            // Run after every offsetChildren, so Spans holding views drop their caches and empty
            // ones shift their line.
            span.onOffset(delta);
        }
    }

    private void updateLayoutState(int position, RecyclerView.State state) {
        // Resets the state for a fill starting at the given position: no extra space and target
        // lines at the padded edges. mCurrentPosition and mCurrentIndex start equal, and fill
        // reads mCurrentIndex.
        mLayoutState.mAvailable = 0;
        mLayoutState.mCurrentPosition = position;
        mLayoutState.mCurrentIndex = position;
        mLayoutState.mStartLine = mPrimaryOrientation.getStartAfterPadding();
        mLayoutState.mEndLine = mPrimaryOrientation.getEndAfterPadding();
        // Infinite only when the primary axis is measured UNSPECIFIED and its end is still 0. fill
        // then ignores target lines and lays out every remaining item, while recycle and fixGaps
        // do nothing.
        mLayoutState.mInfinite = mPrimaryOrientation.getMode() == View.MeasureSpec.UNSPECIFIED
                && mPrimaryOrientation.getEnd() == 0;
    }

    private void setLayoutStateDirection(int direction) {
        mLayoutState.mLayoutDirection = direction;
        // Without reverse layout, LAYOUT_END steps by ITEM_DIRECTION_TAIL and LAYOUT_START by
        // ITEM_DIRECTION_HEAD; reverse layout swaps them.
        mLayoutState.mItemDirection = (mShouldReverseLayout == (direction == LAYOUT_START))
                ? LayoutState.ITEM_DIRECTION_TAIL : LayoutState.ITEM_DIRECTION_HEAD;
    }

    /**
     * Runs before fill adds views; subclasses measure ahead here.
     */
    protected void calculateBeforeLayout(RecyclerView.Recycler recycler, LayoutState layoutState,
                                         RecyclerView.State state) {
    }

    /**
     * Adds views in the layout state's direction until every column passes the target line or
     * the items run out; returns how far the content now passes the padded edge, at most the
     * available space.
     */
    protected int fill(RecyclerView.Recycler recycler, LayoutState layoutState, RecyclerView.State state) {
        // All columns start as remaining. The update below clears those already past the target,
        // so a fill into space that is already covered adds nothing.
        mRemainingSpans.set(0, mSpanCount, true);
        final int targetLine;
        if (layoutState.mInfinite) {
            targetLine = layoutState.mLayoutDirection == LAYOUT_END ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        } else {
            // Going down, the target is the padded end plus the scroll distance, e.g. end 1920 and
            // a 100 px scroll give 2020. Going up, it is the start minus that distance.
            targetLine = layoutState.mLayoutDirection == LAYOUT_END
                    ? layoutState.mEndLine + layoutState.mAvailable
                    : layoutState.mStartLine - layoutState.mAvailable;
        }
        updateAllRemainingSpans(layoutState.mLayoutDirection, targetLine);
        calculateBeforeLayout(recycler, layoutState, state);

        boolean added = false;
        while (layoutState.hasMore(state) && (layoutState.mInfinite || !mRemainingSpans.isEmpty())) {
            // The lookup places every position up to this one on first use, so placement never
            // skips an item.
            SpanSize span = mLazySpanLookup.getSpanFromLayoutPosition(layoutState.mCurrentIndex);
            // A size that opted out of caching is asked again, but only its row height, wrap flag
            // and pixel width are refreshed; its cells and place stay as first computed.
            if (!span.isLazySupported()) {
                SpanSize fresh = lookupSpanSize(span.position);
                span.setRowsHeightPercent(fresh.getRowsHeightPercent());
                span.wrap_content = fresh.wrap_content;
                span.setSpanSize(fresh.getSpanSize());
            }
            // span.position is the adapter position stored by place; the view comes from scrap or
            // is bound fresh.
            View view = recycler.getViewForPosition(span.position);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            // The item's first column. Wider items also join the following columns in
            // attachViewToSpans.
            Span currentSpan = mSpans[spanIndexOf(span)];
            lp.mSpan = currentSpan;
            // Views added going up go to child index 0. recycleFromStart and recycleFromEnd walk
            // children from index 0 or from the last index.
            if (layoutState.mLayoutDirection == LAYOUT_END) {
                addView(view);
            } else {
                addView(view, 0);
            }
            // alreadyMeasured is false, so the vertical branch always measures the child again.
            measureChildWithDecorationsAndMargin(view, lp, span, false);

            int start;
            int end;
            if (layoutState.mLayoutDirection == LAYOUT_END) {
                // The top is the lowest end among the item's columns, so a 2-column tile sits
                // below the taller of the two: columns ending at 300 and 420 put it at 420.
                start = getEndLine(span, layoutState);
                end = start + mPrimaryOrientation.getDecoratedMeasurement(view);
            } else {
                end = getStartLine(span, layoutState);
                start = end - mPrimaryOrientation.getDecoratedMeasurement(view);
            }
            // Comes after the line lookups, because appending drops each column's cached line; the
            // next lookup reads it from this view.
            attachViewToSpans(view, span, layoutState);

            int secondaryStart;
            int secondaryEnd;
            if (isLayoutRTL() && mOrientation == VERTICAL) {
                // In RTL vertical grids, column 0 lies against the right padded edge and later
                // columns step left.
                secondaryEnd = mSecondaryOrientation.getEndAfterPadding() - currentSpan.mIndex * mSizePerSpan;
                secondaryStart = secondaryEnd - mSecondaryOrientation.getDecoratedMeasurement(view);
            } else {
                // The cross-axis start is the column index times the cell size: column 2 of 360 px
                // cells with no padding starts at 720.
                secondaryStart = mSecondaryOrientation.getStartAfterPadding() + currentSpan.mIndex * mSizePerSpan;
                secondaryEnd = secondaryStart + mSecondaryOrientation.getDecoratedMeasurement(view);
            }
            if (mOrientation == VERTICAL) {
                // layoutDecoratedWithMargins takes left, top, right and bottom, so the axes swap
                // with the orientation.
                layoutDecoratedWithMargins(view, secondaryStart, start, secondaryEnd, end);
            } else {
                layoutDecoratedWithMargins(view, start, secondaryStart, end, secondaryEnd);
            }

            // Updated after each item: once any column passes the target, empty columns stop
            // counting too, and the loop ends when no column remains.
            updateAllRemainingSpans(layoutState.mLayoutDirection, targetLine);
            recycle(recycler, layoutState);
            layoutState.moveNext();
            added = true;
        }
        if (!added) {
            // Even with nothing added, recycling still runs, so a scroll into covered space drops
            // views that left.
            recycle(recycler, layoutState);
        }

        int diff;
        if (layoutState.mLayoutDirection == LAYOUT_START) {
            int minStart = getMinStart(mPrimaryOrientation.getStartAfterPadding());
            diff = mPrimaryOrientation.getStartAfterPadding() - minStart;
        } else {
            int maxEnd = getMaxEnd(mPrimaryOrientation.getEndAfterPadding());
            diff = maxEnd - mPrimaryOrientation.getEndAfterPadding();
        }
        // How far content now reaches past the padded edge in the fill direction, capped at
        // mAvailable. Scrolling 100 px down with content ending 60 px below the edge gives 60;
        // with mAvailable 0 the result is always 0.
        return diff > 0 ? Math.min(layoutState.mAvailable, diff) : 0;
    }

    SpanSize lookupSpanSize(int position) {
        // A null lookup or a null answer gives a fresh 1 by 1 size. place writes the position and
        // cells into the object returned, so each position needs its own instance.
        SpanSize size = mSpanSizeLookup != null ? mSpanSizeLookup.getSpanSize(position, mRecyclerView) : null;
        return size != null ? size : new SpanSize(1, 1);
    }

    /**
     * Column (vertical) or row (horizontal) the item starts in.
     */
    protected int spanIndexOf(SpanSize span) {
        // In vertical grids startSpan holds the column set by setPlace; the result is cut into 0
        // to mSpanCount - 1.
        int index = mOrientation == VERTICAL ? span.startSpan : span.startRow;
        return Math.max(0, Math.min(mSpanCount - 1, index));
    }

    private int spanCoverOf(SpanSize span) {
        int cover = mOrientation == VERTICAL ? span.columnSpan : span.rowSpan;
        // Columns the item covers, cut at the grid edge and at least 1: a columnSpan of 3 starting
        // at column 2 of 4 gives 2, and a zero-width item counts as 1.
        return Math.max(1, Math.min(mSpanCount - spanIndexOf(span), cover));
    }

    /**
     * Line the item starts at when laid out towards the end: the lowest end of its columns.
     */
    protected int getEndLine(SpanSize span, LayoutState layoutState) {
        // An empty column without a cached line counts as the padded start (the end when
        // reversed). onLayoutChildren caches the anchor line in every column, and that cached line
        // is returned first.
        int def = mShouldReverseLayout ? mPrimaryOrientation.getEndAfterPadding()
                : mPrimaryOrientation.getStartAfterPadding();
        int first = spanIndexOf(span);
        int line = Integer.MIN_VALUE;
        for (int i = first; i < first + spanCoverOf(span); i++) {
            line = Math.max(line, mSpans[i].getEndLine(def));
        }
        return line;
    }

    /**
     * Line the item ends at when laid out towards the start: the highest start of its columns.
     */
    protected int getStartLine(SpanSize span, LayoutState layoutState) {
        int def = mShouldReverseLayout ? mPrimaryOrientation.getEndAfterPadding()
                : mPrimaryOrientation.getStartAfterPadding();
        int first = spanIndexOf(span);
        int line = Integer.MAX_VALUE;
        for (int i = first; i < first + spanCoverOf(span); i++) {
            line = Math.min(line, mSpans[i].getStartLine(def));
        }
        return line;
    }

    /**
     * Adds the view to every column the span covers, at the end or the start by direction.
     */
    protected void attachViewToSpans(View view, SpanSize span, LayoutState layoutState) {
        int first = spanIndexOf(span);
        // A wide view thus sits in several Span lists; detachFromSpans takes it out of each.
        for (int i = first; i < first + spanCoverOf(span); i++) {
            if (layoutState.mLayoutDirection == LAYOUT_END) {
                mSpans[i].appendToSpan(view);
            } else {
                mSpans[i].prependToSpan(view);
            }
        }
    }

    /**
     * Clears the columns that reach the target line. An empty column counts as reaching it once
     * another column does, so a column no item uses does not keep the fill going.
     */
    protected void updateAllRemainingSpans(int layoutDir, int targetLine) {
        boolean anyReached = false;
        for (int i = 0; i < mSpanCount; i++) {
            // Empty columns are skipped at first because they have no line of their own to
            // compare.
            if (mSpans[i].mViews.isEmpty()) {
                continue;
            }
            // Going up, a column is done when its top is at or above the target; going down, when
            // its bottom is at or past it. With target 2020 and column ends at 1980 and 2100, only
            // the second is done.
            boolean reached = layoutDir == LAYOUT_START
                    ? mSpans[i].getStartLine() <= targetLine
                    : mSpans[i].getEndLine() >= targetLine;
            if (reached) {
                mRemainingSpans.set(i, false);
                anyReached = true;
            }
        }
        if (anyReached) {
            for (int i = 0; i < mSpanCount; i++) {
                if (mSpans[i].mViews.isEmpty()) {
                    mRemainingSpans.set(i, false);
                }
            }
        }
    }

    protected int getMinStart(int def) {
        // Topmost start of any column holding views; fixGaps and fill measure the content edge
        // with it.
        return lineOfSpans(def, true, false);
    }

    protected int getMaxEnd(int def) {
        // Bottommost end of any column holding views, or def when every column is empty.
        return lineOfSpans(def, false, true);
    }

    private int getMaxStart(int def) {
        return lineOfSpans(def, true, true);
    }

    private int getMinEnd(int def) {
        return lineOfSpans(def, false, false);
    }

    /** The smallest or largest start or end line of the spans that hold views; def when none does. */
    private int lineOfSpans(int def, boolean startLine, boolean max) {
        int result = max ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        boolean any = false;
        for (Span span : mSpans) {
            if (span.mViews.isEmpty()) {
                continue;
            }
            any = true;
            int line = startLine ? span.getStartLine() : span.getEndLine();
            result = max ? Math.max(result, line) : Math.min(result, line);
        }
        return any ? result : def;
    }
    //endregion

    //region recycling
    protected void recycle(RecyclerView.Recycler recycler, LayoutState layoutState) {
        // Skipped during a full layout pass, where mRecycle is false, and for infinite layouts.
        if (!layoutState.mRecycle || layoutState.mInfinite) {
            return;
        }
        // With no extra space, as in the last step of scrollBy, everything lying wholly past the
        // opposite padded edge goes.
        if (layoutState.mAvailable == 0) {
            if (layoutState.mLayoutDirection == LAYOUT_START) {
                recycleFromEnd(recycler, layoutState.mEndLine);
            } else {
                recycleFromStart(recycler, layoutState.mStartLine);
            }
        } else if (layoutState.mLayoutDirection == LAYOUT_START) {
            // Runs before the offset is applied. scrolled is how far the lowest column top now
            // lies above the start, and the cut line moves in by that much, capped by mAvailable.
            // With start 0, all tops at -80 and end 1920, views starting at 1840 or below go; if a
            // column top is still below the start, only views past 1920 go.
            int scrolled = layoutState.mStartLine - getMaxStart(layoutState.mStartLine);
            int line = scrolled < 0 ? layoutState.mEndLine
                    : layoutState.mEndLine - Math.min(scrolled, layoutState.mAvailable);
            recycleFromEnd(recycler, line);
        } else {
            // Mirror for scrolling down: the cut line moves past the start by how far the highest
            // column end reaches beyond the padded end, capped by mAvailable.
            int scrolled = getMinEnd(layoutState.mEndLine) - layoutState.mEndLine;
            int line = scrolled < 0 ? layoutState.mStartLine
                    : layoutState.mStartLine + Math.min(scrolled, layoutState.mAvailable);
            recycleFromStart(recycler, line);
        }
    }

    private void recycleFromStart(RecyclerView.Recycler recycler, int line) {
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            // Stops at the first child reaching past the line, so children after it in index order
            // are not checked.
            if (mPrimaryOrientation.getDecoratedEnd(child) > line) {
                return;
            }
            // Also stops when removing the child would empty a column, so each column keeps one
            // view that holds its lines.
            if (!detachFromSpans(child)) {
                return;
            }
            removeAndRecycleView(child, recycler);
        }
    }

    private void recycleFromEnd(RecyclerView.Recycler recycler, int line) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Walks from the last child and stops at the first one starting before the line, or
            // one a column still needs.
            if (mPrimaryOrientation.getDecoratedStart(child) < line) {
                return;
            }
            if (!detachFromSpans(child)) {
                return;
            }
            removeAndRecycleView(child, recycler);
        }
    }

    /**
     * Takes the view out of every column holding it, unless that would leave a column empty.
     */
    private boolean detachFromSpans(View child) {
        for (Span span : mSpans) {
            if (span.mViews.contains(child) && span.mViews.size() == 1) {
                return false;
            }
        }
        // Views are removed only after the check passes, so a refusal leaves every column as it
        // was.
        for (Span span : mSpans) {
            span.removeView(child);
        }
        return true;
    }
    //endregion

    //region scrolling
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    private int scrollBy(int dt, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no children, no distance or no list, nothing moves and 0 is reported.
        if (getChildCount() == 0 || dt == 0 || mRecyclerView == null) {
            return 0;
        }
        int layoutDir;
        int referencePosition;
        // Scrolling down fills after the last position on screen; scrolling up fills before the
        // first.
        if (dt > 0) {
            layoutDir = LAYOUT_END;
            referencePosition = getLastChildPosition();
        } else {
            layoutDir = LAYOUT_START;
            referencePosition = getFirstChildPosition();
        }
        // Recycling is on, so views leaving during the fill are dropped as it goes.
        mLayoutState.mRecycle = true;
        updateLayoutState(referencePosition, state);
        setLayoutStateDirection(layoutDir);
        // Filling starts at the neighbour of the reference child in the fill direction.
        mLayoutState.mCurrentPosition = referencePosition + mLayoutState.mItemDirection;
        mLayoutState.mCurrentIndex = mLayoutState.mCurrentPosition;
        // The scroll distance becomes the extra space fill may cover beyond the padded edge.
        mLayoutState.mAvailable = Math.abs(dt);

        int consumed = fill(recycler, mLayoutState, state);
        int available = mLayoutState.mAvailable;
        int totalScroll;
        // consumed is how far content reaches past the edge, at most the distance asked. Less than
        // that scrolls only that much: dt 100 with 30 px of content left gives 30, and dt -100
        // with 30 px above gives -30.
        if (available < consumed) {
            totalScroll = dt;
        } else if (dt < 0) {
            totalScroll = -consumed;
        } else {
            totalScroll = consumed;
        }
        // Children move opposite to the scroll, so scrolling down 30 moves them up 30; offsetSpans
        // then drops or shifts the Span lines.
        mPrimaryOrientation.offsetChildren(-totalScroll);
        offsetSpans(-totalScroll);
        // With mAvailable 0, recycle now drops everything that lies wholly outside the padded
        // edges after the move.
        mLayoutState.mAvailable = 0;
        recycle(recycler, mLayoutState);
        return totalScroll;
    }

    private int getFirstChildPosition() {
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            min = Math.min(min, getPosition(getChildAt(i)));
        }
        // The lowest adapter position among children, or 0 when there are none.
        return getChildCount() == 0 ? 0 : min;
    }

    private int getLastChildPosition() {
        int max = -1;
        for (int i = 0; i < getChildCount(); i++) {
            max = Math.max(max, getPosition(getChildAt(i)));
        }
        // -1 with no children, so getLastChildPosition() + 1 in fixGaps is 0.
        return max;
    }

    /**
     * For each span, the adapter position of the first view in it that shows at least in part, as
     * StaggeredGridLayoutManager gives it; RecyclerView.NO_POSITION for a span that shows none.
     *
     * @param into an array of at least the span count to fill, or null for a new one
     */
    public int[] findFirstVisibleItemPositions(@Nullable int[] into) {
        return findVisibleItemPositions(into, true, false);
    }

    /**
     * For each span, the adapter position of the last view in it that shows whole, as
     * StaggeredGridLayoutManager gives it; RecyclerView.NO_POSITION for a span that shows none.
     *
     * @param into an array of at least the span count to fill, or null for a new one
     */
    public int[] findLastCompletelyVisibleItemPositions(@Nullable int[] into) {
        return findVisibleItemPositions(into, false, true);
    }

    private int[] findVisibleItemPositions(@Nullable int[] into, boolean first, boolean completely) {
        // A shorter array is refused with IllegalArgumentException; in a longer one only the first
        // mSpanCount cells are written. A wide view may be reported for each column it covers.
        if (into == null) {
            into = new int[mSpanCount];
        } else if (into.length < mSpanCount) {
            throw new IllegalArgumentException("The array must hold the span count (" + mSpanCount
                    + "), it holds " + into.length);
        }
        for (int i = 0; i < mSpanCount; i++) {
            into[i] = mSpans[i].findVisibleItemPosition(first, completely);
        }
        return into;
    }

    @Override
    public void scrollToPosition(int position) {
        // Only records the target; the next layout pass anchors on it at the padded start, and
        // fixGaps pulls the content back if space would be left after the last item.
        mPendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        // LinearSmoothScroller asks computeScrollVectorForPosition for the direction while it
        // scrolls towards the target.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Null when nothing is laid out. Otherwise only the sign carries meaning: -1 for a target
        // before the first child, 1 for any other, even one already on screen.
        if (getChildCount() == 0) {
            return null;
        }
        int direction = targetPosition < getFirstChildPosition() ? -1 : 1;
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }
    //endregion

    /**
     * One column (vertical) or row (horizontal) of the grid: the views stacked in it, first to
     * last, and its cached start and end lines.
     */
    public class Span {
        /**
         * Views in the order they stack along the primary axis; a tile covering several columns is
         * in each of their lists.
         */
        final ArrayList<View> mViews = new ArrayList<>();
        int mCachedStart = INVALID_LINE;
        int mCachedEnd = INVALID_LINE;
        public final int mIndex;

        Span(int index) {
            mIndex = index;
        }

        int getStartLine(int def) {
            // A cached line wins even for an empty column, which is how the anchor from setLine
            // reaches fill. Otherwise the first view's start is read once and kept until a change
            // drops it.
            if (mCachedStart != INVALID_LINE) {
                return mCachedStart;
            }
            if (mViews.isEmpty()) {
                return def;
            }
            mCachedStart = mPrimaryOrientation.getDecoratedStart(mViews.get(0));
            return mCachedStart;
        }

        int getStartLine() {
            // An empty column without a cached line counts as the padded start.
            return getStartLine(mPrimaryOrientation.getStartAfterPadding());
        }

        int getEndLine(int def) {
            if (mCachedEnd != INVALID_LINE) {
                return mCachedEnd;
            }
            if (mViews.isEmpty()) {
                return def;
            }
            mCachedEnd = mPrimaryOrientation.getDecoratedEnd(mViews.get(mViews.size() - 1));
            return mCachedEnd;
        }

        int getEndLine() {
            // The default for an empty column is the padded start here too, not the padded end.
            return getEndLine(mPrimaryOrientation.getStartAfterPadding());
        }

        void appendToSpan(View view) {
            // Ignores a view that is already last, so attaching it twice in a row adds it once.
            if (!mViews.isEmpty() && mViews.get(mViews.size() - 1) == view) {
                return;
            }
            mViews.add(view);
            mCachedEnd = INVALID_LINE;
            // A first view also drops the start cache, which may still hold the anchor line, so
            // the real start is read next time.
            if (mViews.size() == 1) {
                mCachedStart = INVALID_LINE;
            }
        }

        void prependToSpan(View view) {
            // Ignores a view that is already first; prepending drops the start cache, and a first
            // view also drops the end cache.
            if (!mViews.isEmpty() && mViews.get(0) == view) {
                return;
            }
            mViews.add(0, view);
            mCachedStart = INVALID_LINE;
            if (mViews.size() == 1) {
                mCachedEnd = INVALID_LINE;
            }
        }

        /**
         * Drops the last view, so its line is measured again from the view before it.
         */
        public void popEnd() {
            if (mViews.isEmpty()) {
                return;
            }
            View end = mViews.remove(mViews.size() - 1);
            LayoutParams lp = (LayoutParams) end.getLayoutParams();
            // Only unlinks mSpan when this column is the view's starting column.
            if (lp.mSpan == this) {
                lp.mSpan = null;
            }
            if (mViews.isEmpty()) {
                mCachedStart = INVALID_LINE;
            }
            mCachedEnd = INVALID_LINE;
        }

        void removeView(View view) {
            int index = mViews.indexOf(view);
            if (index < 0) {
                return;
            }
            mViews.remove(index);
            // Only caches at the changed end are dropped: removing the first view clears the
            // start, and removing the last (whose old index now equals the size) clears the end.
            if (index == 0) {
                mCachedStart = INVALID_LINE;
            }
            if (index == mViews.size()) {
                mCachedEnd = INVALID_LINE;
            }
            if (mViews.isEmpty()) {
                mCachedStart = INVALID_LINE;
                mCachedEnd = INVALID_LINE;
            }
        }

        /**
         * The adapter position of the first (or last) view, in adapter order, that lies inside the
         * list's padding, whole or at least in part; NO_POSITION when none does.
         */
        int findVisibleItemPosition(boolean first, boolean completely) {
            int start = mPrimaryOrientation.getStartAfterPadding();
            int end = mPrimaryOrientation.getEndAfterPadding();
            int count = mViews.size();
            for (int k = 0; k < count; k++) {
                // first != mShouldReverseLayout: without reverse layout, first scans from the
                // front and last from the back.
                int index = first != mShouldReverseLayout ? k : count - 1 - k;
                View view = mViews.get(index);
                int viewStart = mPrimaryOrientation.getDecoratedStart(view);
                int viewEnd = mPrimaryOrientation.getDecoratedEnd(view);
                // With padding from 0 to 1920, a view at 1900 to 2100 is partly visible but not
                // completely.
                boolean visible = completely
                        ? viewStart >= start && viewEnd <= end
                        : viewStart < end && viewEnd > start;
                if (visible) {
                    return getPosition(view);
                }
            }
            return RecyclerView.NO_POSITION;
        }

        void setLine(int line) {
            // Gives an empty column a start and end line so the next fill begins there.
            mCachedStart = line;
            mCachedEnd = line;
        }

        void clear() {
            mViews.clear();
            mCachedStart = INVALID_LINE;
            mCachedEnd = INVALID_LINE;
        }

        void onOffset(int delta) {
            // An empty column shifts its cached anchor line with the content. A column with views
            // drops its caches instead, because its views have already moved and are read again.
            if (mViews.isEmpty()) {
                if (mCachedStart != INVALID_LINE) {
                    mCachedStart += delta;
                }
                if (mCachedEnd != INVALID_LINE) {
                    mCachedEnd += delta;
                }
                return;
            }
            mCachedStart = INVALID_LINE;
            mCachedEnd = INVALID_LINE;
        }
    }

    /**
     * Where each adapter position sits in the grid. Items are placed in adapter order, each in the
     * first free cells after the previous one (or at its exact position when set and free), and
     * the result is kept until the data changes.
     */
    protected class LazySpanLookup {
        /**
         * Placed sizes by adapter position; filled without gaps from 0 to mComputedCount - 1.
         */
        private final SparseArray<SpanSize> mSizes = new SparseArray<>();
        /**
         * One BitSet per grid line (a row when vertical), with a bit per taken cell across it;
         * lines are added as items reach them.
         */
        private final List<BitSet> mOccupied = new ArrayList<>();
        /**
         * Positions below this are placed. Placement never skips one, because each item starts
         * from the cursor left by the one before.
         */
        private int mComputedCount = 0;
        /**
         * Line and cell just after the last item placed by search. The next search starts here, so
         * a gap left before the cursor stays empty unless an exact item claims it.
         */
        private int mCursorLine = 0;
        private int mCursorSpan = 0;

        void clear() {
            mSizes.clear();
            mOccupied.clear();
            mComputedCount = 0;
            mCursorLine = 0;
            mCursorSpan = 0;
        }

        /**
         * The placed span of an adapter position, or null when it has not been placed yet.
         */
        public SpanSize getSpan(int position) {
            return mSizes.get(position);
        }

        public SpanSize getSpanFromLayoutPosition(int position) {
            // Places every unplaced position up to the requested one, in order: asking for 100 on
            // an empty lookup places 0 through 100.
            while (mComputedCount <= position) {
                place(mComputedCount);
                mComputedCount++;
            }
            return mSizes.get(position);
        }

        /**
         * First position of the row (vertical) or column (horizontal) the position starts in.
         */
        int getRowStartPosition(int position) {
            SpanSize span = getSpanFromLayoutPosition(position);
            int line = lineOf(span);
            int result = position;
            for (int i = position - 1; i >= 0; i--) {
                SpanSize previous = mSizes.get(i);
                // Stops at the first earlier item on another line, so only the unbroken run just
                // before the position counts.
                if (previous == null || lineOf(previous) != line) {
                    break;
                }
                result = i;
            }
            return result;
        }

        private int lineOf(SpanSize span) {
            // When horizontal, setPlace stores the scroll-axis line in startSpan, so that field is
            // the line there.
            return mOrientation == VERTICAL ? span.startRow : span.startSpan;
        }

        private void place(int position) {
            // Each position asks the lookup once here; the returned object is stored and receives
            // its position and place.
            SpanSize size = lookupSpanSize(position);
            size.position = position;
            boolean vertical = mOrientation == VERTICAL;
            // cover runs across the scroll axis and length along it: a vertical tile with
            // columnSpan 2 and rowSpan 3 covers 2 columns and 3 rows.
            int cover = vertical ? size.columnSpan : size.rowSpan;
            int length = vertical ? size.rowSpan : size.columnSpan;
            if (cover == 0 || length == 0) {
                // Takes no cell: sits at the cursor.
                setPlace(size, mCursorLine, Math.min(mCursorSpan, mSpanCount - 1));
                // The cursor does not move, so the next item may take the same cell.
                mSizes.put(position, size);
                return;
            }
            // cover is cut to the span count and length raised to 1, so a rowSpan of -1, square by
            // ratio in calculateVerticalSize, takes a single grid line here.
            cover = Math.max(1, Math.min(mSpanCount, cover));
            length = Math.max(1, length);

            // An exact place is used only when it fits inside the grid and all its cells are free;
            // otherwise the item falls through to the search. Exact items leave the cursor where
            // it is.
            if (size.isExactly()) {
                int line = vertical ? size.startRow : size.startSpan;
                int span = vertical ? size.startSpan : size.startRow;
                if (line >= 0 && span >= 0 && span + cover <= mSpanCount && isFree(line, span, cover, length)) {
                    occupy(line, span, cover, length);
                    setPlace(size, line, span);
                    mSizes.put(position, size);
                    return;
                }
            }

            int line = mCursorLine;
            int span = mCursorSpan;
            // When the tile would stick out past the last cell, the search wraps to cell 0 of the
            // next line; otherwise it steps one cell at a time. With 4 columns and the cursor at
            // row 0, column 3, a 2-wide tile wraps to row 1, column 0. The loop always ends,
            // because lines beyond mOccupied count as free.
            while (true) {
                if (span + cover > mSpanCount) {
                    line++;
                    span = 0;
                    continue;
                }
                if (isFree(line, span, cover, length)) {
                    break;
                }
                span++;
            }
            occupy(line, span, cover, length);
            setPlace(size, line, span);
            // The cursor moves to the cell right after the tile on its first line: a 2-wide tile
            // at column 1 leaves it at column 3.
            mCursorLine = line;
            mCursorSpan = span + cover;
            mSizes.put(position, size);
        }

        private void setPlace(SpanSize size, int line, int span) {
            if (mOrientation == VERTICAL) {
                size.startRow = line;
                size.startSpan = span;
            } else {
                size.startRow = span;
                size.startSpan = line;
            }
        }

        private boolean isFree(int line, int span, int cover, int length) {
            for (int l = line; l < line + length; l++) {
                if (l < mOccupied.size()) {
                    BitSet bits = mOccupied.get(l);
                    // nextSetBit finds the first taken cell at or after span, and any hit below
                    // span + cover is an overlap. Bits {2} with span 1 and cover 2 give 2, which
                    // is below 3, so the cells are not free.
                    int next = bits.nextSetBit(span);
                    if (next >= 0 && next < span + cover) {
                        return false;
                    }
                }
            }
            return true;
        }

        private void occupy(int line, int span, int cover, int length) {
            for (int l = line; l < line + length; l++) {
                // Grows the line list as needed, so its size is the number of lines touched so
                // far.
                while (mOccupied.size() <= l) {
                    mOccupied.add(new BitSet(mSpanCount));
                }
                // BitSet.set excludes its end index, so this takes cells span through span + cover
                // - 1.
                mOccupied.get(l).set(span, span + cover);
            }
        }
    }

    /**
     * Required because checkLayoutParams accepts only this type; it adds just the mSpan link,
     * which fill sets and popEnd clears.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        /**
         * The column the view starts in; null while it is not laid out.
         */
        public Span mSpan;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * The cells an item covers and how its height is found. Width is columnSpan columns unless
     * spanSize gives it in pixels. Height, in order: the list height (fill height), zero for an
     * item of no cells, rowsHeightPercent of the width when set, else the aspect ratio (width /
     * height, 0 for the manager's) per row, a row span of -1 taking the whole width's ratio.
     * wrap_content lets the item measure its own height. A lazy-supported size is kept once
     * looked up; others are asked again on each layout.
     */
    public static class SpanSize {
        /**
         * Adapter position, written by place.
         */
        public int position;
        /**
         * Grid place: row and column in both orientations. Values from setExactlyPosition are
         * input; otherwise place overwrites them.
         */
        public int startRow;
        public int startSpan;
        public int columnSpan;
        public int rowSpan;
        /**
         * When set, the vertical branch measures the height UNSPECIFIED, and the computed height
         * is only a hint.
         */
        public boolean wrap_content;

        /**
         * 0 means unset; a part of 0.5 with an item width of 704 gives 352 px per row.
         */
        private float rowsHeightPercent;
        /**
         * Width over height for this item; 0 falls back to the manager's ratio.
         */
        private float aspectRatio;
        /**
         * Pixel width when positive; for non-lazy sizes, fill copies it from each fresh lookup.
         */
        private float spanSize;
        /**
         * True by default, so a size is kept after the first lookup unless the lookup turns this
         * off.
         */
        private boolean lazySupported = true;
        private boolean fillHeight;
        private boolean exactly;

        public SpanSize(int columnSpan, int rowSpan) {
            // Only the cell counts are set; every other field starts at 0 or false, apart from
            // lazySupported.
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
        }

        public void setWrapContent(boolean wrapContent) {
            wrap_content = wrapContent;
        }

        public boolean hasRowsHeight() {
            return rowsHeightPercent > 0f;
        }

        /**
         * Places the item at this zero-based row and column when those cells are free.
         */
        public void setExactlyPosition(int row, int span) {
            // Row and column keep their meaning in both orientations; place reads the line and the
            // cell from them according to mOrientation.
            startRow = row;
            startSpan = span;
            exactly = true;
        }

        public boolean isExactly() {
            return exactly;
        }

        public float getRowsHeightPercent() {
            return rowsHeightPercent;
        }

        public void setRowsHeightPercent(float rowsHeightPercent) {
            this.rowsHeightPercent = rowsHeightPercent;
        }

        public float getAspectRatio() {
            return aspectRatio;
        }

        public void setAspectRatio(float aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public float getSpanSize() {
            return spanSize;
        }

        public void setSpanSize(float spanSize) {
            this.spanSize = spanSize;
        }

        public boolean isLazySupported() {
            return lazySupported;
        }

        public void setLazySupported(boolean lazySupported) {
            this.lazySupported = lazySupported;
        }

        public boolean isFillHeight() {
            return fillHeight;
        }

        public void setFillHeight(boolean fillHeight) {
            this.fillHeight = fillHeight;
        }
    }
}

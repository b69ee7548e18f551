/*
 * Holds the cursor for one layout pass over adapter items. mCurrentIndex moves by mItemDirection
 * (+1 toward the tail, -1 toward the head), and hasMore ends the walk once the index leaves the
 * item range. The copy constructor copies every field except isDirty, which keeps its default true
 * in the copy.
 */
package co.galtefen.alsma.presentation.fragment.mosaic;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutState {

    static final int LAYOUT_START = -1;

    static final int LAYOUT_END = 1;

    static final int INVALID_LAYOUT = Integer.MIN_VALUE;

    static final int ITEM_DIRECTION_HEAD = -1;

    static final int ITEM_DIRECTION_TAIL = 1;

    static final int SCOLLING_OFFSET_NaN = Integer.MIN_VALUE;

    int mAvailable;

    int mCurrentPosition;

    int mCurrentIndex;

    int mItemDirection;

    int mLayoutDirection;

    int mStartLine = 0;

    int mEndLine = 0;

    boolean mRecycle = true;


    boolean mInfinite;


    boolean isDirty = true;

    int mReferenceOffset;

    LayoutState() {
    }

    LayoutState(LayoutState layoutState) {
        this.mAvailable = layoutState.mAvailable;
        this.mCurrentPosition = layoutState.mCurrentPosition;
        this.mCurrentIndex = layoutState.mCurrentIndex;
        this.mItemDirection = layoutState.mItemDirection;
        this.mLayoutDirection = layoutState.mLayoutDirection;
        this.mStartLine = layoutState.mStartLine;
        this.mEndLine = layoutState.mEndLine;
        this.mRecycle = layoutState.mRecycle;
        this.mInfinite = layoutState.mInfinite;
        this.mReferenceOffset = layoutState.mReferenceOffset;
    }

    /**
     * True only while the index lies in [0, itemCount). With 5 items, index 4 passes and 5 or -1
     * fails; with 0 items it is always false.
     */
    boolean hasMore(RecyclerView.State state) {
        return mCurrentIndex >= 0 && mCurrentIndex < state.getItemCount();
    }

    void moveNext() {
        mCurrentIndex += mItemDirection;
    }

}

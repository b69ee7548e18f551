/*
 * Spaces and shapes the rows of a focused thread so that each root message and its replies read as
 * one card. getItemOffsets and onDraw both turn a holder's adapter position into a data position
 * through DiscussionBoardAdapterWrapper. Both skip rows that are not message holders or that have
 * a negative data position, and both compare a message with the one after it. Offsets add space
 * above the first row and above each later root, side margins, a 1dp gap under a root that has
 * replies, and extra space under the last row. onDraw chooses which corners of each row's
 * background are rounded.
 */
package co.galtefen.alsma.presentation.adapter.chat.focused;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.utils.DeviceUtils;

public class FocusedMessageItemDecorator extends RecyclerView.ItemDecoration {
    /**
     * All sizes are converted from dp to pixels once, using the context given to the constructor.
     */
    private final int mStartMargin;
    private final int mEndMargin;
    private final int mFirstElementTopOffset;
    private final int mLastElementOffset;
    private final int mSpaceBetweenRootAndChild;
    private final int mRootsOffset;

    public FocusedMessageItemDecorator(Context context) {
        super();

        mStartMargin = DeviceUtils.convertDpToPixel(6.0F, context);
        mEndMargin = DeviceUtils.convertDpToPixel(10.0F, context);
        mFirstElementTopOffset = DeviceUtils.convertDpToPixel(24.0F, context);
        mLastElementOffset = DeviceUtils.convertDpToPixel(16.0F, context);
        mSpaceBetweenRootAndChild = DeviceUtils.convertDpToPixel(1.0F, context);
        mRootsOffset = DeviceUtils.convertDpToPixel(12.0F, context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!(parent.getAdapter() instanceof DiscussionBoardAdapterWrapper)) {
            return;
        }
        final DiscussionBoardAdapterWrapper wrapper = (DiscussionBoardAdapterWrapper) parent.getAdapter();
        if (!(parent.getChildViewHolder(view) instanceof DiscussionBoardMessageViewHolder)) {
            return;
        }
        final DiscussionBoardMessageViewHolder holder = (DiscussionBoardMessageViewHolder) parent.getChildViewHolder(view);
        // A negative data position is skipped before getMessageAt, which could not index it.
        final int dataPosition = wrapper.dataPosition(holder.getAdapterPosition());
        if(dataPosition < 0) return;
        final ChatMessage m = wrapper.getMessageAt(dataPosition);
        final ChatMessage next = getNextMessage(wrapper, dataPosition);

        // The first row gets 24dp. A root at position 5 gets 12dp. A root at position 0 gets only
        // 24dp, because the check below requires a position above 0.
        outRect.top = dataPosition == 0 ? mFirstElementTopOffset : 0;
        if (dataPosition > 0 && m.getDirectParent() == null) {
            outRect.top += mRootsOffset;
        }
        outRect.left = mStartMargin;
        outRect.right = mEndMargin;
        if (m.getDirectParent() == null) {
            if (next != null && next.getDepthNonNull() > m.getDepthNonNull()) {
                // The base implementation has already zeroed the rect, so this adds the gap from
                // 0.
                outRect.bottom += mSpaceBetweenRootAndChild;
            }
        }
        // Compared with the count from the RecyclerView's own adapter, which is the wrapper.
        if (dataPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom += mLastElementOffset;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof DiscussionBoardAdapterWrapper)) {
            return;
        }
        final DiscussionBoardAdapterWrapper wrapper = (DiscussionBoardAdapterWrapper) parent.getAdapter();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (!(parent.getChildViewHolder(child) instanceof DiscussionBoardMessageViewHolder)) {
                continue;
            }
            DiscussionBoardMessageViewHolder holder = (DiscussionBoardMessageViewHolder) parent.getChildViewHolder(child);
            final int dataPosition = wrapper.dataPosition(holder.getAdapterPosition());
            if (dataPosition < 0) {
                continue;
            }
            final ChatMessage m = wrapper.getMessageAt(dataPosition);
            final ChatMessage next = getNextMessage(wrapper, dataPosition);
            final @DrawableRes int bg;
            // For a root, a reply, a reply, then a root, the backgrounds come out as upper, none,
            // lower and all. A reply followed by a message at the same or greater depth stays
            // square, and the last reply of a card gets rounded lower corners.
            if (m.getDirectParent() == null) {
                if (next != null && next.getDepthNonNull() > m.getDepthNonNull()) {
                    bg = R.drawable.selector_discussion_board_upper_round;
                } else {
                    bg = R.drawable.selector_discussion_board_all_round;
                }
            } else {
                if (next != null && next.getDepthNonNull() >= m.getDepthNonNull()) {
                    bg = R.drawable.selector_discussion_board_none_round;
                } else {
                    bg = R.drawable.selector_discussion_board_lower_round;
                }
            }
            holder.handleBackground(bg);
        }
    }

    /**
     * Uses the count of the adapter inside the wrapper and returns null for the last data row, so
     * a null next means a root is rounded on all sides.
     */
    private ChatMessage getNextMessage(DiscussionBoardAdapterWrapper wrapper, int dataPosition) {
        final int itemCount = wrapper.getAdapter().getItemCount();
        if (itemCount <= dataPosition + 1) {
            return null;
        }
        return wrapper.getMessageAt(dataPosition + 1);
    }
}

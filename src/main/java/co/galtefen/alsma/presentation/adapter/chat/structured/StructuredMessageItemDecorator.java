/*
 * Gives threaded discussion-board messages their spacing and rounded backgrounds when the
 * RecyclerView's adapter is a DiscussionBoardAdapterWrapper; with any other adapter both callbacks
 * return without doing anything. Each callback maps a holder's adapter position to a data position
 * through the wrapper, then compares the message there with the one after it. The offsets separate
 * threads by giving root messages (those with no direct parent) extra top space. The drawing pass
 * chooses which corners of each row's background are rounded, so that a root and its replies read
 * as one card.
 */
package co.galtefen.alsma.presentation.adapter.chat.structured;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;

public class StructuredMessageItemDecorator extends RecyclerView.ItemDecoration {

    private final int mStartMargin;
    private final int mEndMargin;
    private final int mFirstElementTopMargin;
    private final int mLastElementMargin;
    private final int mRootsTopMargin;
    /**
     * Read once in the constructor, so the decorator keeps the light or dark drawables it was
     * created with for its whole life.
     */
    private boolean mDarkModeEnable = false;

    public StructuredMessageItemDecorator(@NonNull Context context) {
        mStartMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_structured_start_margin);
        mEndMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_structured_end_margin);
        mFirstElementTopMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_structured_first_element_top_margin);
        mLastElementMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_structured_last_element_bottom_margin);
        mRootsTopMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_structured_root_top_margin);
        mDarkModeEnable = InstanceManager.isDarkModeEnable();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!(parent.getAdapter() instanceof DiscussionBoardAdapterWrapper)) {
            return;
        }
        DiscussionBoardAdapterWrapper wrapperAdapter = (DiscussionBoardAdapterWrapper) parent.getAdapter();
        // Rows that are not message holders get the first-element top margin and an added
        // last-element bottom margin, with no side margins.
        if (!(parent.getChildViewHolder(view) instanceof DiscussionBoardMessageViewHolder)) {
            outRect.top = mFirstElementTopMargin;
            outRect.bottom += mLastElementMargin;
            return;
        }
        DiscussionBoardMessageViewHolder holder = (DiscussionBoardMessageViewHolder) parent.getChildViewHolder(view);
        int position = holder.getAdapterPosition();
        int datePosition = wrapperAdapter.dataPosition(position);
        // A negative data position means the row maps to no message, so it keeps the offsets set
        // by the superclass.
        if (datePosition < 0) return;
        ChatMessage current = wrapperAdapter.getMessageAt(datePosition);
        ChatMessage next = getNextMessage(wrapperAdapter, datePosition);
        //for first position
        outRect.top = datePosition == 0 ? mFirstElementTopMargin : 0;
        // Roots after the first data item get extra top space added to the value above. For
        // example, a root at data position 3 gets mRootsTopMargin, while a reply there gets 0.
        outRect.top += datePosition > 0 && current
                .getDirectParent() == null ? mRootsTopMargin : 0;
        //for all
        outRect.left = mStartMargin;
        outRect.right = mEndMargin;
        //for last position
        outRect.bottom += datePosition == wrapperAdapter.getItemCount() - 1 ? mLastElementMargin : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof DiscussionBoardAdapterWrapper)) {
            return;
        }
        DiscussionBoardAdapterWrapper wrapperAdapter = (DiscussionBoardAdapterWrapper) parent.getAdapter();
        // Nothing is painted on the canvas. Instead, each visible message holder is given a
        // background drawable, chosen again on every draw pass so that rebound rows get the shape
        // of their current message.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (!(parent.getChildViewHolder(view) instanceof DiscussionBoardMessageViewHolder)) {
                continue;
            }
            DiscussionBoardMessageViewHolder holder = (DiscussionBoardMessageViewHolder) parent.getChildViewHolder(view);
            int position = holder.getAdapterPosition();
            int datePosition = wrapperAdapter.dataPosition(holder.getAdapterPosition());
            // Holders without an adapter position and rows that map to no message are skipped.
            if (position == RecyclerView.NO_POSITION || datePosition < 0) continue;
            ChatMessage current = wrapperAdapter.getMessageAt(datePosition);
            ChatMessage next = getNextMessage(wrapperAdapter, datePosition);
            final int res;
            // A root whose next message is deeper starts a thread and gets only its upper corners
            // rounded. A root followed by another root, or by nothing, forms a thread of one and
            // is rounded all round.
            if (current.getDirectParent() == null) {
                if (next != null && next.getDepth() > current.getDepth()) {
                    res = mDarkModeEnable ? R.drawable.selector_discussion_board_upper_round_dark : R.drawable.selector_discussion_board_upper_round;
                } else {
                    res = mDarkModeEnable ? R.drawable.selector_discussion_board_all_round_dark :  R.drawable.selector_discussion_board_all_round;
                }
            } else {
                // A reply stays square while the next message is at least as deep or is itself a
                // reply, and is rounded at the bottom otherwise. Example: for depths 0, 1, 0 with
                // the last being a root, the first root gets upper rounding and the reply gets
                // lower rounding.
                if (next != null && (next.getDepth() >= current.getDepth() || next.getDirectParent() != null)) {
                    res = mDarkModeEnable ? R.drawable.selector_discussion_board_none_round_dark : R.drawable.selector_discussion_board_none_round;
                } else {
                    res = mDarkModeEnable ? R.drawable.selector_discussion_board_lower_round_dark : R.drawable.selector_discussion_board_lower_round;
                }
            }
            holder.handleBackground(res);
        }
    }

    /**
     * Returns null when datePosition + 1 reaches the wrapped adapter's item count, which the
     * callers treat as the end of a thread.
     */
    private ChatMessage getNextMessage(@NonNull DiscussionBoardAdapterWrapper adapter, int datePosition) {
        if (adapter.getAdapter().getItemCount() <= datePosition + 1) {
            return null;
        }
        return adapter.getMessageAt(datePosition + 1);
    }
}

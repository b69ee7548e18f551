/*
 * Sets the spacing around each row of the flat discussion feed and picks the rounded background of
 * message rows. For each child it maps the adapter position through the wrapper to a data
 * position. It then looks up the group element in the inner flat feed adapter and derives offsets
 * from the element's flags and its place in the list. The margins are read once from dimension
 * resources.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;

public class FlatFeedItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int mTopMargin;
    private final int mStartMargin;
    private final int mEndMargin;
    private final int mTopQuoteMargin;
    private final int mLastBottomMargin;
    private final int mFirstTopMargin;

    public FlatFeedItemSpaceDecoration(Context context) {
        mTopMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_top_margin);
        mStartMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_start_margin);
        mEndMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_end_margin);
        mTopQuoteMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_top_quote_margin);
        mLastBottomMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_last_element_bottom_margin);
        mFirstTopMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_first_element_top_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // The base implementation zeroes outRect, so every offset below starts from zero.
        super.getItemOffsets(outRect, view, parent, state);
        if (!(parent.getAdapter() instanceof DiscussionBoardAdapterWrapper))
            return;

        DiscussionBoardAdapterWrapper adapterWrapper = (DiscussionBoardAdapterWrapper) parent.getAdapter();
        int position = adapterWrapper.dataPosition(parent.getChildAdapterPosition(view));
        int itemCount = adapterWrapper.getAdapter().getItemCount();

        // Rows that are not messages get the regular top margin and the last-element bottom
        // margin, with no side margins or background.
        if (!(parent.getChildViewHolder(view) instanceof DiscussionBoardMessageViewHolder)) {
            outRect.top += mTopMargin;
            outRect.bottom = mLastBottomMargin;
            return;
        }

        DiscussionBoardMessageViewHolder viewHolder = (DiscussionBoardMessageViewHolder) parent.getChildViewHolder(view);

        // Skips rows whose data position is -1 or beyond the inner adapter's items, which also
        // covers an empty adapter.
        if (position >= itemCount || itemCount == 0 || position == -1)
            return;

        IGroupElement<ChatMessage> data = ((FlatFeedChatAdapter) adapterWrapper.getDiscussionBoardAdapter()).
                getGroupElementItem(position);

        // Only the first data row replaces the top with the first-element margin, and the branch
        // below adds to it, so a quoted first row gets the first plus the quote margin.
        if (position == 0) {
            outRect.top = mFirstTopMargin;
        }

        // A quoted reply gets the quote margin and a top-level message the regular margin. An
        // unquoted reply gets none, so it sits flush under the row above.
        if (data.hasQuote()) {
            outRect.top += mTopQuoteMargin;
        } else if (data.get().getParentMessageId() == null) {
            outRect.top += mTopMargin;
        } else {
            outRect.top += 0;
        }

        outRect.left = mStartMargin;
        outRect.right = mEndMargin;

        // The background is applied as a side effect of measuring offsets, so it is refreshed on
        // each layout pass.
        viewHolder.handleBackground(handleBackground(data));

        // The pre-decrement compares against itemCount - 1, so with 10 items only position 9 gets
        // the bottom margin.
        if (position == --itemCount) {
            outRect.bottom = mLastBottomMargin;
        }
    }

    /**
     * Both flags give fully rounded corners, only first rounds the top, only last rounds the
     * bottom, and neither gives square corners, so a run of messages reads as one block.
     */
    private int handleBackground(IGroupElement<ChatMessage> data) {
        if (data.isFirst() && data.isLast())
            return R.drawable.selector_discussion_board_all_round;
        else if (data.isFirst())
            return R.drawable.selector_discussion_board_upper_round;
        else if (data.isLast())
            return R.drawable.selector_discussion_board_lower_round;
        else
            return R.drawable.selector_discussion_board_none_round;
    }
}

/*
 * Holds what the discussion board adapters share: the data provider, the no-reply flag, a settable
 * ListUpdateCallback for diff results, and detection of a data hole. The hole is found lazily by
 * scanning the sequence ids of getMessages() and is cached until a data-changing call drops the
 * cache. Subclasses must call the super method after changing their data so that the next
 * getDataHole scans again. When scrolling reaches the hole, onEnteringDataHole asks the subclass
 * to fill it in the scrolled direction.
 */
package co.galtefen.alsma.presentation.adapter.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.ILoadMore;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.adapter.chat.scroll_listener.DataHoleScrollListener;

import java.util.List;

/**
 * Base of the discussion board adapters (structured, flat feed, focused): the data provider, the
 * no-reply mode, the diff callback the subclasses dispatch their updates to, and the data hole, the
 * first gap in the messages' sequence ids.
 */
public abstract class DiscussionBoardAdapter extends RecyclerView.Adapter<DiscussionBoardMessageViewHolder>
        implements DiscussionBoardMessageViewHolder.IMessageActionListener, ILoadMore, IDiscussionBoard, IDataHoleScrollListener {

    /**
     * Read by subclasses when binding. setIsNoReply redraws every row when the value changes.
     */
    protected boolean mIsNoReply;

    private final IDiscussionBoardAdapterDataProvider mDataProvider;
    private ListUpdateCallback mDiffCallback;
    private IAdapterChangesListener mAdapterChangesListener;
    private DataHole mDataHole;
    /**
     * Tells a computed null (no hole) apart from a hole that has not been computed yet, so a list
     * with no gap is scanned only once per invalidation.
     */
    private boolean mDataHoleValid;

    public DiscussionBoardAdapter(IDiscussionBoardAdapterDataProvider dataProvider, boolean noReply) {
        mDataProvider = dataProvider;
        mIsNoReply = noReply;
    }

    public abstract ChatMessage getMessageAt(int position);

    public abstract List<ChatMessage> getMessages();

    public abstract void fillDataHole(DataHoleScrollListener.DataHoleScrollDirection direction);

    public abstract void setUnReadMessagesById(List<Long> unreadMessagesIds);

    /**
     * The last message before the first gap in the sequence ids, or the last message when there is
     * no gap; null when there are no messages.
     */
    protected ChatMessage getLatestValidBySequenceIdMessage() {
        final List<ChatMessage> data = getMessages();
        if (data == null || data.isEmpty()) {
            return null;
        }
        final DataHole hole = getDataHole();
        // Example: sequence ids 5, 6, 9 give a hole starting at position 1, so the message with id
        // 6 is returned. With ids 5, 6, 7 there is no hole and the last message, id 7, is
        // returned.
        return data.get(hole == null ? data.size() - 1 : hole.getStart());
    }

    public IDiscussionBoardAdapterDataProvider getDataProvider() {
        return mDataProvider;
    }

    public void setIsNoReply(boolean noReply) {
        // The equality check keeps an unchanged value from rebinding every row.
        if (mIsNoReply != noReply) {
            mIsNoReply = noReply;
            notifyDataSetChanged();
        }
    }

    public boolean isNoReply() {
        return mIsNoReply;
    }

    @Nullable
    public ListUpdateCallback getDiffCallback() {
        return mDiffCallback;
    }

    public void setDiffCallback(@Nullable ListUpdateCallback diffCallback) {
        mDiffCallback = diffCallback;
    }

    public void setAdapterChangesListener(IAdapterChangesListener adapterChangesListener) {
        mAdapterChangesListener = adapterChangesListener;
    }

    public IAdapterChangesListener getAdapterChangesListener() {
        return mAdapterChangesListener;
    }

    /**
     * The message a reload continues from.
     */
    @Nullable
    public ChatMessage getLatestMessage() {
        return getLatestValidBySequenceIdMessage();
    }

    /**
     * Every position past the messages belongs to a footer.
     */
    public boolean isFooterPosition(int position) {
        // With null messages every position counts as a footer.
        final List<ChatMessage> data = getMessages();
        return position >= (data == null ? 0 : data.size());
    }

    // Subclasses change their data and then call these; each change may open or close the hole.
    public void addAll(List<ChatMessage> items) {
        invalidateDataHole();
    }

    public void add(ChatMessage item) {
        invalidateDataHole();
    }

    public void addFromSocket(ChatMessage message) {
        invalidateDataHole();
    }

    public void updateItems(List<ChatMessage> items) {
        invalidateDataHole();
    }

    public void updateMessage(ChatMessage message, boolean isNeedDispatch) {
        invalidateDataHole();
    }

    public void removeMessage(ChatMessage message) {
        invalidateDataHole();
    }

    public void reloadAll(boolean withLastTime) {
        // Reaches the hole cache through invalidateCachedUnread, so an override of that method
        // also runs on reload.
        invalidateCachedUnread();
    }

    /**
     * Rebinds the rows of the given messages.
     */
    public void invalidateMessages(List<ChatMessage> messages) {
        final List<ChatMessage> data = getMessages();
        for (ChatMessage m : messages) {
            // indexOf relies on ChatMessage.equals and scans the whole list once for each message.
            // Messages that are not shown are skipped. The notified positions are data positions,
            // which a wrapping adapter shifts by its headers.
            final int position = data.indexOf(m);
            if (position >= 0) {
                notifyItemChanged(position);
            }
        }
    }

    protected void invalidateCachedUnread() {
        invalidateDataHole();
    }

    /**
     * Called by the subclasses when a load has been applied.
     */
    protected void onDataLoaded() {
        invalidateDataHole();
    }

    private void invalidateDataHole() {
        mDataHoleValid = false;
        mDataHole = null;
    }

    /**
     * The first gap in the sequence ids of adjacent messages: start is the position of the message
     * before it, end the position of the message after it. Null when the messages are contiguous.
     */
    @Nullable
    public DataHole getDataHole() {
        if (mDataHoleValid) {
            return mDataHole;
        }
        // Reset first so that a scan finding no gap leaves null.
        mDataHole = null;
        final List<ChatMessage> data = getMessages();
        final int size = data == null ? 0 : data.size();
        // Compares adjacent pairs and stops at the first gap; a pair where either id is null is
        // skipped. Example: ids 10, 11, null, 15 compare only 10 and 11 and find nothing, while
        // ids 10, 11, 14 give DataHole(1, 2).
        for (int i = 1; i < size; i++) {
            final Long previous = data.get(i - 1).getSequenceId();
            final Long current = data.get(i).getSequenceId();
            if (previous == null || current == null) {
                continue;
            }
            // Only an ascending jump counts as a hole. Ids that repeat or decrease give zero or
            // less and are ignored.
            if (current - previous > 1) {
                mDataHole = new DataHole(i - 1, i);
                break;
            }
        }
        // The result is cached even when it is null, until the next invalidation.
        mDataHoleValid = true;
        return mDataHole;
    }

    @Override
    public boolean hasDataHole() {
        return getDataHole() != null;
    }

    @Override
    public int getDataHoleIndex() {
        final DataHole hole = getDataHole();
        // -1 stands for no hole, the negative value IDiscussionBoard expects.
        return hole == null ? -1 : hole.getStart();
    }

    @Override
    public void onEnteringDataHole(int dataHoleIndex, DataHoleScrollListener.DataHoleScrollDirection direction) {
        // The given index is not used; the subclass fills the hole that getDataHole finds.
        fillDataHole(direction);
    }

    /**
     * A gap between two loaded parts of a discussion, by adapter positions.
     */
    public static class DataHole {
        /**
         * As built by getDataHole, end is always start + 1.
         */
        private final int mStart;
        private final int mEnd;

        public DataHole(int start, int end) {
            mStart = start;
            mEnd = end;
        }

        public int getStart() {
            return mStart;
        }

        public int getEnd() {
            return mEnd;
        }
    }

    /**
     * What the screen showing a discussion board does with the taps on its messages.
     */
    public interface IMessagesEvents {
        void onReplyForMessage(@NonNull ChatMessage message);

        void onAttachmentClick(@NonNull ChatAttachment attachment);

        void onMessagePopUp(@NonNull ChatMessage message);
    }
}

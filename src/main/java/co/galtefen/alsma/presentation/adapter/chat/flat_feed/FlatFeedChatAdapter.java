package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter;
import co.galtefen.alsma.presentation.adapter.chat.IAdapterChangesListener;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.FlatFeedMessageViewHolder;
import co.galtefen.alsma.presentation.adapter.chat.helpers.FlatFeedAdapterChangesObserver;
import co.galtefen.alsma.presentation.adapter.chat.helpers.IFlatFeedTransformerHelperCallbacks;
import co.galtefen.alsma.presentation.adapter.chat.scroll_listener.DataHoleScrollListener;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Flat feed adapter: messages are kept as group elements, deduplicated by GUID and sorted by
 * creation time.
 */
public class FlatFeedChatAdapter extends DiscussionBoardAdapter implements IFlatFeedTransformerHelperCallbacks, FlatFeedMessageViewHolder.IMessageProvider {
    private final static int ROOT = 0;
    private final static int CHILD = 1;
    private final static int VIDEO_ROOT = 2;
    /**
     * getItemViewType adds VIDEO_ROOT to ROOT or CHILD, so VIDEO_ROOT and VIDEO_NORMAL must stay
     * at ROOT + 2 and CHILD + 2.
     */
    private final static int VIDEO_NORMAL = 3; //its should be equal to VIDEO_ROOT + 1

    private FlatFeedAdapterChangesObserver mAdapterChangesListener;
    private IMessagesEvents mListener;
    private List<IGroupElement<ChatMessage>> __data;
    private HashMap<String, IGroupElement<ChatMessage>> mMessagesMap;
    private HashMap<String, String> mIdToGuidMap;

    private final FlatFeedMessagesLoadDelegate mLoadDelegate;
    private Optional<Integer> mBubbleColor;
    private final RequestManager mRequestManager;
    private final IHtmlParser mHtmlParser;

    /**
     * Orders elements by creation time in milliseconds, oldest first.
     */
    private Comparator<IGroupElement<ChatMessage>> mMessageComparator =
            (m1, m2) -> Long.compare(
                    m1.get().getConvertedDateCreationInMillis(),
                    m2.get().getConvertedDateCreationInMillis());

    public FlatFeedChatAdapter(IDiscussionBoardAdapterDataProvider dataProvider,
                               IHtmlParser htmlParser,
                               IMessagesEvents listener,
                               RequestManager requestManager,
                               Optional<Integer> bubbleColor,
                               boolean noReply) {
        super(dataProvider, noReply);

        mListener = listener;
        mLoadDelegate = new FlatFeedMessagesLoadDelegate(this, dataProvider);
        __data = new ArrayList<>();
        mBubbleColor = bubbleColor;

        mListener = listener;
        mRequestManager = requestManager;
        mHtmlParser = htmlParser;
    }

    @Override
    public FlatFeedMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ROOT) {
            return DiscussionBoardViewHolderFactory.newFlatFeedRootInstance(
                    parent,
                    this,
                    this,
                    mBubbleColor,
                    mIsNoReply);
        } else if (viewType == CHILD) {
            return DiscussionBoardViewHolderFactory.newFlatFeedChildInstance(
                    parent,
                    this,
                    this,
                    mBubbleColor,
                    mIsNoReply);
        } else if (viewType == VIDEO_ROOT) {
            return DiscussionBoardViewHolderFactory.newFlatVideoRootInstance(
                    parent,
                    this,
                    this,
                    mBubbleColor,
                    mIsNoReply);
        } else {
            return DiscussionBoardViewHolderFactory.newFlatVideoChildInstance(
                    parent,
                    this,
                    this,
                    mBubbleColor,
                    mIsNoReply);
        }
    }

    @Override
    public void onBindViewHolder(DiscussionBoardMessageViewHolder holder, int position) {
        holder.setNoReply(mIsNoReply);
        ((FlatFeedMessageViewHolder) holder).bind(
                __data.get(position),
                mRequestManager,
                mHtmlParser);
    }


    @Override
    public int getItemViewType(int position) {
        int result = CHILD;
        // A message with no parent id is a root; every other message is a child.
        if (__data.get(position).get().getParentMessageId() == null) {
            result = ROOT;
        }

        ChatAttachment attachment = __data.get(position).get().getAttachment();
        if (attachment != null) {
            if (attachment.getType() == ChatAttachment.TypeGroup.VIDEO) {
                // Video attachments shift the type by 2: ROOT becomes VIDEO_ROOT and CHILD becomes
                // VIDEO_NORMAL.
                result += VIDEO_ROOT;
            }
        }
        return result;
    }

    /**
     * Cached result of getLatestValidBySequenceIdMessage; invalidateCachedUnread resets it to
     * null.
     */
    private ChatMessage mLastValidMessage;
    @Override
    protected ChatMessage getLatestValidBySequenceIdMessage() {
        if(mLastValidMessage != null)
            return mLastValidMessage;

        int size = getItemCount();

        if (size == 0) {
            return null;

        } else if (size == 1) {
            return __data.get(0).get();

        } else {
            ChatMessage previous;
            ChatMessage current;
            Long delta;

            ChatMessage finalMessage = null;

            for (int i = 1; i < size; i++) {
                previous = __data.get(i - 1).get();
                current = __data.get(i).get();

                if (current.getSequenceId() == null || previous.getSequenceId() == null)
                    continue;

                delta = current.getSequenceId() - previous.getSequenceId();
                if (delta == 1) {
                    finalMessage = current;
                } else if (delta > 1) {
                    finalMessage = previous;
                    break;
                }
            }

            if (finalMessage == null) {
                finalMessage = __data.get(size - 1).get();
            }

            mLastValidMessage = finalMessage;

            return finalMessage;
        }
    }

    @Override
    public int getItemCount() {
        return __data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        if (mLoadDelegate != null) {
            mLoadDelegate.initialLoad();
        }
    }

    @Override
    public void loadMore() {
        mLoadDelegate.loadData(false, false, null);
    }

    @Override
    public IGroupElement<ChatMessage> getLastElement() {
        IGroupElement<ChatMessage> item = __data.isEmpty() ? null
                : __data.get(__data.size() - 1);

        return item;
    }

    @Override
    public void onDoneUpdate(List<IGroupElement<ChatMessage>> elements, boolean isNewStart) {
        // The old list is copied before it changes so DiffUtil can compare the previous contents
        // with the new ones.
        List<IGroupElement<ChatMessage>> old = new ArrayList<>(__data);
        if (isNewStart)
            __data.clear();

        // Both maps are created together on the first update, so mIdToGuidMap is non-null whenever
        // mMessagesMap is.
        if (mMessagesMap == null) {
            mMessagesMap = new HashMap<>(__data.size());
            mIdToGuidMap = new HashMap<>(__data.size());
        }

        Stream.of(elements)
                .forEach(element -> {
                    mIdToGuidMap.put(element.get().getIdString(), element.get().getGuid());
                    // Keyed by GUID, so an element that arrives again replaces the earlier one
                    // instead of being added twice. The maps are never cleared here, so isNewStart
                    // does not drop older entries from the rebuilt list.
                    mMessagesMap.put(element.get().getGuid(), element);
                });

        // The list is rebuilt from the whole map and re-sorted, so arrival order does not affect
        // display order.
        __data = Stream.of(mMessagesMap.values())
                .collect(ArrayList::new, ArrayList::add);
        Collections.sort(__data, mMessageComparator);


        updateData(old, __data);
        // Drops the cached last-valid message, because its position may have changed.
        invalidateCachedUnread();

        onDataLoaded();
    }

    @Override
    public IGroupElement<ChatMessage> getMessageById(String id) {
        if (mMessagesMap == null)
            return null;

        String guid = mIdToGuidMap.get(id);

        // An id with no GUID mapping is tried directly as a GUID key.
        if (guid == null) {
            return mMessagesMap.get(id);

        } else {
            return mMessagesMap.get(guid);
        }
    }

    private void updateData(List<IGroupElement<ChatMessage>> oldData, List<IGroupElement<ChatMessage>> newData) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new FlatFeedDiffCallback(oldData, newData));
        // Updates go to the diff callback when one is set, and to this adapter otherwise.
        if (getDiffCallback() == null) {
            result.dispatchUpdatesTo(this);
        } else {
            result.dispatchUpdatesTo(getDiffCallback());
        }
    }

    @Override
    public void onUserAvatarClick(ChatMessage message) {
    }

    @Override
    public void onReplyClick(ChatMessage message) {
        mListener.onReplyForMessage(message);
    }

    @Override
    public void onAttachmentClick(ChatAttachment attachment) {
        mListener.onAttachmentClick(attachment);
    }

    @Override
    public void onMessagePopUp(ChatMessage message) {
        mListener.onMessagePopUp(message);
    }

    @Override
    public void setAdapterChangesListener(IAdapterChangesListener adapterChangesListener) {
    }

    @Override
    public void reloadAll(boolean newStartAfter) {
        super.reloadAll(newStartAfter);
        mLoadDelegate.loadData(true, newStartAfter, getLatestMessage());
    }

    @Override
    public void provideMessageById(String guid, Consumer<ChatMessage> messageSearchCallback) {
        IGroupElement<ChatMessage> messageElement = mMessagesMap.get(guid);

        if (messageElement != null) {
            messageSearchCallback.accept(messageElement.get());
        }
    }

    @Override
    public void addAll(List<ChatMessage> items) {
        mLoadDelegate.addMessages(items);
        super.addAll(items);
    }

    @Override
    public void add(ChatMessage item) {
        List<ChatMessage> items = new ArrayList<>();
        items.add(item);

        addAll(items);

        super.add(item);
    }

    @Override
    public ChatMessage getMessageAt(int position) {
        return __data.get(position).get();
    }

    @Override
    public void updateMessage(ChatMessage item, boolean isNeedDispatch) {
        // Looks up by server id first, then falls back to the GUID for messages that have no id
        // mapping yet.
        IGroupElement<ChatMessage> realItem = getMessageById(String.valueOf(item.getId()));

        if (realItem == null) {
            realItem = getMessageById(item.getGuid());
        }

        int index;
        if (realItem != null) {
            // The element is updated in place, so the sorted position is not recalculated even if
            // the date changes.
            index = __data.indexOf(realItem);
            realItem.update(item);

            if (isNeedDispatch) {
                notifyItemChanged(index);
            }
        }

        super.updateMessage(item, isNeedDispatch);
    }

    @Override
    public void removeMessage(ChatMessage item) {
        if (mMessagesMap == null) {
            return;
        }

        IGroupElement<ChatMessage> realItem = mMessagesMap.get(mIdToGuidMap.get(String.valueOf(item.getId())));

        if (realItem == null) {
            realItem = mMessagesMap.get(item.getGuid());
        }

        if (realItem != null) {
            int index = __data.indexOf(realItem);
            // The element is removed from the list only; mMessagesMap still holds it, so the next
            // onDoneUpdate brings it back.
            __data.remove(index);
            notifyItemRemoved(index);
        }

        super.removeMessage(item);
    }

    @Override
    public List<ChatMessage> getMessages() {
        return Stream.of(__data)
                .map(IGroupElement::get)
                .collect(ArrayList::new, (r, v) -> r.add(v));
    }

    IGroupElement<ChatMessage> getGroupElementItem(int position) {
        return __data.get(position);
    }

    @Override
    public void fillDataHole(DataHoleScrollListener.DataHoleScrollDirection lastScrollDirection) {
        DataHole hole = getDataHole();

        if (hole == null) {
            return;
        }

        int holeLoadStart;

        // Scrolling up loads from the hole's end toward the past; scrolling down loads from its
        // start toward the future.
        if (lastScrollDirection == DataHoleScrollListener.DataHoleScrollDirection.UP) {
            holeLoadStart = hole.getEnd();
        } else {
            holeLoadStart = hole.getStart();
        }

        // A negative bound means there is no valid position to load from.
        if (holeLoadStart < 0) {
            return;
        }

        ChatMessage holeLoadBottom = getMessageAt(holeLoadStart);

        mLoadDelegate.fillDataHole(holeLoadBottom, (lastScrollDirection == DataHoleScrollListener.DataHoleScrollDirection.DOWN ? StreamLoadDirection.FUTURE : StreamLoadDirection.PAST));
    }

    @Override
    public void setUnReadMessagesById(List<Long> unreadMessagesId) {
        int dataSize = __data.size();
        int unreadIdsSize = unreadMessagesId.size();
        ChatMessage currentMessage;
        Long unreadMessageId;

        for (int i = 0; i < unreadIdsSize; i++) {
            unreadMessageId = unreadMessagesId.get(i);

            for (int j = 0; j < dataSize; j++) {
                currentMessage = __data.get(j).get();

                // Long values are compared with ==, which compares references, so ids outside the
                // small boxed-value cache may not match. A matching message is marked as read, not
                // unread.
                if (currentMessage.getId() == unreadMessageId) {
                    currentMessage.setRead(true);
                    break;
                }
            }
        }
    }

    @Override
    protected void invalidateCachedUnread() {
        super.invalidateCachedUnread();
        mLastValidMessage = null;
    }
}

/*
 * Shows one discussion thread as a flat RecyclerView list while keeping the messages in a
 * ChatMessageTree. Most changes run in the same order: copy the current flat list, change the
 * tree, flatten it into _flat_data, refresh the id set used for parent lookups, then dispatch a
 * DiffUtil result. Loading is run by FocusedMessagesLoadDelegate, which starts when the adapter is
 * attached and reports back through onAddedWithParent, onAddedParentless and onReady. The first
 * two change only the tree, and onReady publishes it. Every position-based method reads
 * _flat_data, so it sees the tree only as of the last flatten.
 */
package co.galtefen.alsma.presentation.adapter.chat.focused;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.presentation.adapter.chat.ChatDiffCallback;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.chat.helpers.ITransformerHelperCallbacks;
import co.galtefen.alsma.presentation.adapter.chat.scroll_listener.DataHoleScrollListener;
import co.galtefen.alsma.utils.ChatMessageTree;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;

import com.annimon.stream.Stream;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FocusedChatAdapter extends DiscussionBoardAdapter
        implements ITransformerHelperCallbacks<ChatMessage, ChatMessageTree> {

    /**
     * String keys for the non-zero numeric ids and non-empty guids of messages that have been in
     * _flat_data. It is created on the first updateIds, and only updateIds touches it, which only
     * adds, so keys of removed messages remain.
     */
    private Set<String> mAvailableMessageIds;

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int ROOT = 0;
    private static final int NORMAL = 1;

    private final boolean mDarkModeEnable;
    private final RequestManager mRequestManager;
    private final IHtmlParser mHtmlParser;
    private final FocusedMessagesLoadDelegate mLoadDelegate;
    /**
     * Replaced with a new tree in prepareFirstLoad. Top-level messages are added as its children.
     */
    private ChatMessageTree mData = new ChatMessageTree(null);
    /**
     * Flattened copy of mData that adapter positions index into. It is replaced after each tree
     * change, and the old list is copied first so the diff has a baseline.
     */
    private List<ChatMessage> _flat_data = new ArrayList<>();
    private final IMessagesEvents mListener;

    private boolean mNoReply;

    public FocusedChatAdapter(IMessagesEvents listener, IDiscussionBoardAdapterDataProvider dataProvider,
                              RequestManager requestManager, IHtmlParser htmlParser, boolean needHidePopUpMenu) {
        super(dataProvider, needHidePopUpMenu);
        mListener = listener;
        mRequestManager = requestManager;
        mLoadDelegate = new FocusedMessagesLoadDelegate(this, dataProvider);
        mNoReply = needHidePopUpMenu;
        mHtmlParser = htmlParser;
        // Read once here, so holders created later keep this value for the adapter's whole life.
        mDarkModeEnable = InstanceManager.isDarkModeEnable();
    }

    /**
     * Sets read to true on each message in _flat_data whose id appears in ids, scanning ids for
     * every message and stopping at the first match. No adapter notification is sent.
     */
    @Override
    public void setUnReadMessagesById(@NonNull List<Long> ids) {
        final List<ChatMessage> messages = _flat_data;
        if (messages == null || ids == null) {
            return;
        }
        final int messagesCount = messages.size();
        final int idsCount = ids.size();

        for (int i = 0; i < messagesCount; i++) {
            final ChatMessage message = _flat_data.get(i);
            for (int j = 0; j < idsCount; j++) {
                final Long id = ids.get(j);
                if (message.getId() == id) {
                    message.setRead(true);
                    break;
                }
            }
        }
    }

    @Override
    public void addAll(@NonNull List<ChatMessage> list) {
        super.addAll(list);
        // The copy must be taken before the tree changes, or DiffUtil would compare the new list
        // with itself and dispatch nothing.
        final List<ChatMessage> oldData = new ArrayList<>(_flat_data);
        for (ChatMessage msg : list) {
            mData.addChild(msg);
        }
        _flat_data = mData.flatten();
        updateIds();
        updateData(oldData, _flat_data);
    }

    @Override
    public void add(@NonNull ChatMessage object) {
        super.add(object);
        final List<ChatMessage> oldData = new ArrayList<>(_flat_data);
        mData.addChild(object);
        _flat_data = mData.flatten();
        updateIds();
        updateData(oldData, _flat_data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs on every attach, but initialLoad returns early while an earlier request is still in
        // flight.
        if (mLoadDelegate != null) {
            mLoadDelegate.initialLoad();
        }
    }

    @Override
    public void loadMore() {
        mLoadDelegate.loadData(false);
    }

    @Override
    public DiscussionBoardMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Root messages get the focused root layout. Only normal holders receive the dark mode
        // flag.
        return viewType == ROOT ? DiscussionBoardViewHolderFactory.newFocusedRootMessageInstance(parent, this, mIsNoReply) :
                DiscussionBoardViewHolderFactory.newInstance(parent, this, mIsNoReply, mDarkModeEnable);
    }

    @Override
    public void onBindViewHolder(DiscussionBoardMessageViewHolder holder, int position) {
        final ChatMessage message = _flat_data.get(position);
        holder.setNoReply(mIsNoReply);
        holder.bind(message, mRequestManager, mHtmlParser);
    }

    @Override
    public int getItemCount() {
        return _flat_data.size();
    }

    private void updateData(List<ChatMessage> oldData, List<ChatMessage> newData) {
        // The diff is computed on the calling thread. When the base class supplies a diff
        // callback, updates go to it instead of straight to this adapter.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ChatDiffCallback(oldData, newData));
        if (getDiffCallback() == null) {
            result.dispatchUpdatesTo(this);
        }else{
            result.dispatchUpdatesTo(this.getDiffCallback());
        }
    }

    @Override
    public int getItemViewType(int position) {
        final ChatMessage m = _flat_data.get(position);
        // Exactly one entry in the parents trail gives ROOT. Zero entries, or two or more, give
        // NORMAL.
        return m.getParentsTrail().size() == 1 ? ROOT : NORMAL;
    }

    @Override
    public ChatMessage getMessageAt(int position) {
        return _flat_data.get(position);
    }

    @Override
    public void onReplyClick(ChatMessage m) {
        mListener.onReplyForMessage(m);
    }

    @Override
    public void onAttachmentClick(ChatAttachment a) {
        mListener.onAttachmentClick(a);
    }

    @Override
    public void onUserAvatarClick(ChatMessage m) {
    }

    /**
     * Numeric ids are stored as decimal strings, so a parent id can match either form. The initial
     * capacity is the current size plus 64.
     */
    private void updateIds() {
        if(mAvailableMessageIds == null){
            mAvailableMessageIds = new HashSet<>(_flat_data.size() + 64);
        }
        Stream.of(_flat_data).forEach(e -> {
            if(e.getId() != 0) {
                this.mAvailableMessageIds.add(String.valueOf(e.getId()));
            }
            if(!TextUtils.isEmpty(e.getGuid())){
                this.mAvailableMessageIds.add(e.getGuid());
            }
        });
    }

    @Override
    public void reloadAll(boolean withLastTime) {
        super.reloadAll(withLastTime);
        // Forwards the flag and the newest message to a forced reload. The delegate drops it if
        // another request is still active.
        mLoadDelegate.loadData(true,
                withLastTime,
                this.getLatestMessage()
                );
    }

    @Override
    public void updateItems(List<ChatMessage> items) {
        super.updateItems(items);
        final List<ChatMessage> oldData = new ArrayList<>(_flat_data);
        // Each item is updated in the tree without a refresh, then the whole batch gets one
        // flatten and one diff. Each call still passes through super.updateMessage.
        Stream.of(items).forEach(message -> updateMessage(message, false));
        _flat_data = mData.flatten();
        updateIds();
        updateData(oldData, _flat_data);
    }

    @Override
    public void addFromSocket(ChatMessage message) {
        super.addFromSocket(message);
        // There are three cases. A message whose parent id is already known goes through add,
        // which flattens and diffs. A message with a parent not yet shown is kept as a parentless
        // tree. A message with no parent goes to addRootMessageFromSocket. The last two do not
        // flatten, so they show up on the next flatten.
        if(message.getDirectParent() != null) {
            if (hasParentAvailable(message)){
                add(message);
            }else {
                mData.addParentless(new ChatMessageTree(message), true);
            }
        } else {
            mData.addRootMessageFromSocket(message);
        }
    }

    @Override
    public void updateMessage(ChatMessage m, boolean needUpdateAdapter) {
        super.updateMessage(m, needUpdateAdapter);
        final List<ChatMessage> oldData = new ArrayList<>(_flat_data);
        // The node is found by depth and id string. If it is absent, nothing in the tree changes.
        mData.findChildTreeAtLevel(m.getDepth(), m.getIdString())
                .executeIfPresent(node -> {
                    node.update(m);
                });
        // With false, the tree is already changed but _flat_data and the screen keep the old
        // message until a later flatten.
        if (needUpdateAdapter) {
            _flat_data = mData.flatten();
            updateIds();
            updateData(oldData, _flat_data);
        }
    }

    @Override
    public void removeMessage(ChatMessage m) {
        super.removeMessage(m);
        final List<ChatMessage> oldData = new ArrayList<>(_flat_data);
        mData.findChildTreeAtLevel(m.getDepth(), m.getIdString())
                .executeIfPresent(node -> {
                    // Removes the message from the found node's parent, so its subtree leaves the
                    // flattened list with it.
                    node.getParent().removeChild(m);
                });

        _flat_data = mData.flatten();
        updateIds();
        updateData(oldData, _flat_data);
    }

    @Override
    public List<ChatMessage> getMessages() {
        return _flat_data;
    }

    @Override
    public void fillDataHole(DataHoleScrollListener.DataHoleScrollDirection dataHoleScrollDirection) {
        DataHole dataHole = getDataHole();
        if (dataHole == null) {
            return;
        }
        // The UP direction uses the hole's end and loads the PAST. Any other direction uses the
        // start, and DOWN loads the FUTURE. For a hole from 10 to 14 scrolled UP, the message at
        // 14 triggers a PAST load.
        final int wrapperPosition = dataHoleScrollDirection == DataHoleScrollListener.DataHoleScrollDirection.UP ?
                dataHole.getEnd() : dataHole.getStart();
        if (wrapperPosition < 0) {
            return;
        }
        // getMessageAt indexes _flat_data, so the hole bounds must be data positions.
        final ChatMessage triggeredMessage = getMessageAt(wrapperPosition);
        final StreamLoadDirection fillDirection = dataHoleScrollDirection == DataHoleScrollListener.DataHoleScrollDirection.DOWN ? StreamLoadDirection.FUTURE : StreamLoadDirection.PAST;
        mLoadDelegate.fillDataHole(triggeredMessage, fillDirection);
    }

    @Override
    public void invalidateMessages(List<ChatMessage> messages) {
        for (ChatMessage m : messages) {
            // indexOf matches with equals. Messages no longer in the list are skipped.
            final int position = _flat_data.indexOf(m);
            if (position >= 0) {
                // A non-empty payload lets RecyclerView rebind the same holder instead of running
                // a cross-fade change animation.
                notifyItemChanged(position, Boolean.TRUE);
            }
        }
    }

    @Override
    public boolean hasParentAvailable(ChatMessage message) {
        // Looks up the parent's id, a stored numeric id or a stored guid.
        return mAvailableMessageIds != null && mAvailableMessageIds.contains(message.getParentMessageId());
    }

    @Override
    public void onAddedWithParent(List<ChatMessageTree> list) {
        for (ChatMessageTree t : list) {
            mData.addChild(t);
        }
    }

    @Override
    public void onAddedParentless(List<ChatMessageTree> list) {
        for (ChatMessageTree t : list) {
            mData.addParentless(t, false);
        }
    }

    @Override
    public void onReady(boolean firstTime) {
        final List<ChatMessage> oldData = new ArrayList<>(_flat_data);
        _flat_data = mData.flatten();
        final int newItemsCount = _flat_data.size() - oldData.size();
        if (newItemsCount < FocusedMessagesLoadDelegate.LIMIT) {
            mData.setAllDataLoaded(true);
        }else{
            mData.setAllDataLoaded(false);
        }
        updateIds();
        updateData(oldData, _flat_data);

        // Cached unread state depends on the tree, which has just changed.
        invalidateCachedUnread();

        onDataLoaded();
    }

    @Override
    public void prepareFirstLoad() {
        // Only the tree is reset. _flat_data stays on screen until the next flatten diffs it
        // against the new tree.
        mData = new ChatMessageTree(null);
    }

    @Override
    public void onMessagePopUp(ChatMessage message) {
        mListener.onMessagePopUp(message);
    }
}

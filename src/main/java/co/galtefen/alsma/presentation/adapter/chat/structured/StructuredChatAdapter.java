package co.galtefen.alsma.presentation.adapter.chat.structured;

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

/**
 * Shows messages as a flattened reply tree; mData holds the tree and _flat_data is its flattened
 * form, which defines adapter positions.
 */
public class StructuredChatAdapter
        extends DiscussionBoardAdapter
        implements ITransformerHelperCallbacks<ChatMessage, ChatMessageTree>
{

    private ChatMessageTree mData = new ChatMessageTree(null);
    private List<ChatMessage> _flat_data = new ArrayList<>();

    private final IMessagesEvents mListener;
    private final RequestManager mRequestManager;
    private final StructuredMessagesLoadDelegate mLoadDelegate;
    private final IHtmlParser mHtmlParser;

    private final boolean mDarkModeEnable;
    private boolean mNoReply;
    private static final int ROOT = 0;
    private static final int NORMAL = 1;
    private static final int TO_VIDEO = 2;
    /**
     * Has the same value as TO_VIDEO, so both constants select the video root holder.
     */
    private static final int VIDEO_ROOT =2;
    private static final int VIDEO_NORMAL = 3;
    private ChatMessage mLastValidMessage;
    private Set<String> mAvailableMessageIds;


    public StructuredChatAdapter(
            IMessagesEvents listener,
            IDiscussionBoardAdapterDataProvider dataProvider,
            RequestManager requestManager,
            IHtmlParser htmlParser,
            boolean noReply
    ) {
        super(dataProvider, noReply);
        mListener = listener;
        mRequestManager = requestManager;
        mLoadDelegate = new StructuredMessagesLoadDelegate(this, dataProvider);
        mHtmlParser = htmlParser;
        mDarkModeEnable = InstanceManager.isDarkModeEnable();
    }

    @Override
    public void addAll(List<ChatMessage> newMessages) {
        // A copy of the old list is taken before the tree changes so DiffUtil can compare old
        // against new rows.
        final ArrayList<ChatMessage> prevData = new ArrayList<>(_flat_data);
        for (ChatMessage m : newMessages) {
            mData.addChild(m);
        }

        // Every tree change follows the same sequence: flatten, refresh the id set, then dispatch
        // the diff.
        _flat_data = mData.flatten();
        updateIds();
        updateData(prevData, _flat_data);
        super.addAll(newMessages);
    }

    @Override
    public void add(ChatMessage data) {
        final ArrayList<ChatMessage> prevData = new ArrayList<>(_flat_data);
        mData.addChild(data);

        _flat_data = mData.flatten();
        updateIds();
        updateData(prevData, _flat_data);
        super.add(data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The first load starts only when the adapter is attached to a RecyclerView.
        if (mLoadDelegate != null) mLoadDelegate.initialLoad();
    }

    @Override
    public void loadMore() {
        mLoadDelegate.loadData(false, false, null);
    }

    @NonNull
    @Override
    public DiscussionBoardMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == ROOT) {
            return DiscussionBoardViewHolderFactory.newRootInstance(
                    parent,
                    this,
                    mIsNoReply,
                    mDarkModeEnable
            );
        } else if (viewType == NORMAL) {
            return DiscussionBoardViewHolderFactory.newInstance(
                    parent,
                    this,
                    mIsNoReply,
                    mDarkModeEnable
            );
        } else if (viewType == TO_VIDEO) {
            return DiscussionBoardViewHolderFactory.newVideoRootInstance(
                    parent,
                    this,
                    mIsNoReply
            );
        }
        return DiscussionBoardViewHolderFactory.newVideoChildInstance(
                parent,
                this,
                mIsNoReply
        );
    }

    @Override
    public void onBindViewHolder(@NonNull DiscussionBoardMessageViewHolder holder, int position) {

        ChatMessage m = _flat_data.get(position);
        holder.setNoReply(mIsNoReply);
        holder.bind(m, mRequestManager, mHtmlParser);
    }

    @Override
    public int getItemCount() {
        return _flat_data.size();
    }

    private void updateData(
            List<ChatMessage> oldData,
            List<ChatMessage> newData
            ) {
        final DiffUtil.DiffResult res = DiffUtil.calculateDiff(new ChatDiffCallback(
                oldData, newData
        ));
        // When a diff callback is set, updates go there instead of to this adapter.
        if (getDiffCallback() == null) {
            res.dispatchUpdatesTo(this);
        } else {
            res.dispatchUpdatesTo(getDiffCallback());
        }
    }

    @Override
    public int getItemViewType(int position) {
            // A parents trail of exactly one entry marks a root row; a video attachment adds 2, so
            // values run from 0 to 3.
            int depth = ROOT;
            if(_flat_data.get(position).getParentsTrail().size() != 1)
                depth = NORMAL;
        ChatAttachment attachment = _flat_data.get(position).getAttachment();
            if(attachment != null && attachment.getType() == ChatAttachment.TypeGroup.VIDEO)
                depth += 2;
        return  depth;
    }

    @Override
    public ChatMessage getMessageAt(int position) {
        return _flat_data.get(position);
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
    public void onMessagePopUp(ChatMessage m) {
        mListener.onMessagePopUp(m);
    }

    private void updateIds() {
        // The set is only ever added to, so ids of removed messages stay in it and still count as
        // available parents.
        if(mAvailableMessageIds == null)
            mAvailableMessageIds = new HashSet<>(_flat_data.size() + 64);

        Stream.of(_flat_data)
                .forEach((m) -> {
                    if (m.getId() != 0)
                        mAvailableMessageIds.add(String.valueOf(m.getId()));
                    if (!TextUtils.isEmpty(m.getGuid()))
                        mAvailableMessageIds.add(m.getGuid());
                });
    }

    @Override
    public void reloadAll(boolean forceReload) {
        super.reloadAll(forceReload);

        mLoadDelegate.loadData(
                true,
                forceReload,
                getLatestMessage()
        );
    }

    @Override
    public void updateItems(List<ChatMessage> editMessage) {

        final ArrayList<ChatMessage> oldData = new ArrayList<>(_flat_data);

        Stream.of(editMessage).forEach(m -> updateMessage(m, false));

        _flat_data = mData.flatten();
        updateIds();
        updateData(oldData, _flat_data);
        super.updateItems(editMessage);
    }

    @Override
    public void addFromSocket(ChatMessage data) {

        // A reply is placed directly under its parent when the parent is known; otherwise it is
        // kept as a parentless tree.
        if(data.getDirectParent() != null && hasParentAvailable(data)) {
            add(data);
        } else {
            final ArrayList<ChatMessage> prevData = new ArrayList<>(_flat_data);
            if(data.getDirectParent() != null) {
                mData.addParentless(new ChatMessageTree(data), true);
            } else {
                mData.addRootMessageFromSocket(data);
            }
            _flat_data = mData.flatten();
            updateIds();
            updateData(prevData, _flat_data);
        }

        super.addFromSocket(data);
    }

    @Override
    public void updateMessage(ChatMessage editMessage, boolean shouldRunUpdateBatch) {

        final ArrayList<ChatMessage> oldData = new ArrayList<>(_flat_data);

        // When shouldRunUpdateBatch is false, the flat list and rows stay stale until the caller
        // refreshes them, as updateItems does once for the whole batch.
        mData.findChildTreeAtLevel(editMessage.getDepthNonNull(), editMessage.getIdString())
                .executeIfPresent(t -> t.update(editMessage));

        if (shouldRunUpdateBatch) {
            _flat_data = mData.flatten();
            updateIds();
            updateData(oldData, _flat_data);
        }

        super.updateMessage(editMessage, shouldRunUpdateBatch);
    }

    @Override
    public void removeMessage(ChatMessage message) {

        final ArrayList<ChatMessage> oldData = new ArrayList<>(_flat_data);

        mData.findChildTreeAtLevel(message.getDepthNonNull(), message.getIdString())
                .executeIfPresent(
                        t -> t.getParent().removeChild(message)
                );

        _flat_data = mData.flatten();
        updateIds();

        updateData(oldData, _flat_data);
        super.removeMessage(message);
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

        int pointOfInsertion = -1;
        // Scrolling UP loads past messages from the hole's end, and DOWN loads future messages
        // from its start.
        if (dataHoleScrollDirection == DataHoleScrollListener.DataHoleScrollDirection.UP) {
            pointOfInsertion = dataHole.getEnd();
        } else {
            pointOfInsertion = dataHole.getStart();
        }

        if (pointOfInsertion < 0) {
            return;
        }

        final ChatMessage messageAt = getMessageAt(pointOfInsertion);

        mLoadDelegate.fillDataHole(
                messageAt,
                dataHoleScrollDirection == DataHoleScrollListener.DataHoleScrollDirection.DOWN
                        ? StreamLoadDirection.FUTURE
                        : StreamLoadDirection.PAST
        );
    }

    @Override
    public void setUnReadMessagesById(List<Long> messageIds) {
        // Marks matching messages as read in place without notifying the adapter; each id stops at
        // its first match.
        final int size = _flat_data.size();
        for (int i = 0; i < messageIds.size(); i++) {
            final Long id = messageIds.get(i);
            for (int j = 0; j < size; j++) {
                final ChatMessage data = _flat_data.get(j);
                if (data.getId() == id.longValue()) {
                    data.setRead(true);
                    break;
                }
            }
        }
    }

    @Override
    public boolean hasParentAvailable(ChatMessage message) {
        // Looks up the parent's id, a stored numeric id or a stored guid.
        return mAvailableMessageIds != null && mAvailableMessageIds.contains(message.getParentMessageId());
    }

    @Override
    public void onAddedWithParent(List<ChatMessageTree> trees) {
        for (ChatMessageTree t : trees) {
            mData.addChild(t);
        }
    }

    @Override
    public void onAddedParentless(List<ChatMessageTree> trees) {
        for (ChatMessageTree t : trees) {
            mData.addParentless(t, false);
        }
    }

    @Override
    protected ChatMessage getLatestValidBySequenceIdMessage() {

        // The result is cached until invalidateCachedUnread clears it.
        if (mLastValidMessage != null) return mLastValidMessage;

        final int count = getItemCount();

        ChatMessage result = null;

        if (count == 0) return null;
        if (count == 1) return _flat_data.get(0);

        // Walks pairs of adjacent rows: a sequence step of 1 moves the result forward, and the
        // first gap larger than 1 returns the message before it. For ids 5, 6, 9 the result is 6.
        // Pairs with a null sequence id are skipped.
        for (int i = 1; i < count; i++) {
            final ChatMessage a = _flat_data.get(i - 1);
            final ChatMessage b = _flat_data.get(i);

            if (b.getSequenceId() != null && a.getSequenceId() != null) {
                final long distance = b.getSequenceId() - a.getSequenceId();
                if (distance == 1) {
                    result = b;
                } else if (distance > 1) {
                    result = a;
                    break;
                }
            }
        }

        // If no pair decides a result, the last row is used.
        if (result == null) {
            result = _flat_data.get(count - 1);
        }

        mLastValidMessage = result;

        return mLastValidMessage;
    }

    @Override
    protected void invalidateCachedUnread() {
        super.invalidateCachedUnread();
        mLastValidMessage = null;
    }

    @Override
    public void onReady(boolean firstLoad) {

        final List<ChatMessage> oldData = new ArrayList<>(_flat_data);

        _flat_data = mData.flatten();

        // Fewer than 50 new rows in this load marks all data as loaded.
        if (_flat_data.size() - (firstLoad ? 0 : oldData.size()) < 50) {
            mData.setAllDataLoaded(true);
        } else {
            mData.setAllDataLoaded(false);
        }

        updateIds();
        updateData(oldData, _flat_data);

        // The cached message is cleared because row positions may have shifted.
        invalidateCachedUnread();
        onDataLoaded();
    }

    @Override
    public void onUserAvatarClick(ChatMessage chatMessage) {
        // not implemented
    }

    @Override
    public void prepareFirstLoad() {
        // Discards the whole tree; _flat_data keeps the old rows until onReady flattens the new
        // tree.
        mData = new ChatMessageTree(null);
    }
}

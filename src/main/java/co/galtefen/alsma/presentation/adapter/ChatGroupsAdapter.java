/*
 * Backs a chat-group list that may start with a single header row for new contacts and unread
 * invites. The header exists only while the new-contact list is non-empty. While it is shown,
 * every chat row moves down by one, so adapter position equals chat-list index plus 1. Item
 * counts, view types, item lookup and the ranged insert and remove notifications all apply that
 * offset, and bulk changes fall back to a full refresh.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.presentation.view.Item.BasicItemView;
import co.galtefen.alsma.presentation.view.Item.ChatGroupItemTypesFactory;
import co.galtefen.alsma.presentation.view.Item.ItemActionListener;
import co.galtefen.alsma.presentation.view.Item.ItemViewType;
import co.galtefen.alsma.presentation.view.Item.NotAuthHeaderItemView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ChatGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ArrayList<ChatStream> mList = new ArrayList<>();
    protected int mUnreadInvitesCount;
    protected ArrayList<ChatStream> mNewContactList = new ArrayList<>();

    protected Context mContext;
    protected ItemActionListener mItemActionListener;

    public ChatGroupsAdapter(Context context, ItemActionListener adapterItemActionListener) {
        mContext = context;
        mItemActionListener = adapterItemActionListener;
    }

    /**
     * Changing the contact list can add or remove the header, which shifts every row, so a full
     * refresh is used instead of a ranged notification.
     */
    public void setNewContactList(List<ChatStream> contactList, int unreadInvitesCount) {
        mNewContactList.clear();
        mNewContactList.addAll(contactList);
        mUnreadInvitesCount = unreadInvitesCount;
        notifyDataSetChanged();
    }

    public void updateItems(List<ChatStream> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<ChatStream> list) {
        int insertedFrom = mList.size();
        mList.addAll(list);
        // These notify calls shift list indexes by the header row to give adapter positions.
        notifyItemRangeInserted(insertedFrom + headerOffset(), list.size());
    }

    public void addItemsToFirst(List<ChatStream> list) {
        mList.addAll(0, list);
        // The whole prepended range is signalled, starting after the header row if present.
        notifyItemRangeInserted(headerOffset(), list.size());
    }

    /**
     * index is a chat-list index, not an adapter position; with the header shown, addItem(2, t)
     * notifies adapter position 3.
     */
    public void addItem(int index, ChatStream t) {
        mList.add(index, t);
        notifyItemInserted(index + headerOffset());
    }

    public void removeItem(int index) {
        mList.remove(index);
        notifyItemRemoved(index + headerOffset());
    }

    public void removeItem(Object t) {
        mList.remove(t);
        notifyDataSetChanged();
    }

    /**
     * index is a chat-list index. Index 0 is left alone because it is already first, and any other
     * move redraws the whole list.
     */
    public void moveToFirst(int index) {
        if (index!=0) {
            ChatStream element = mList.get(index);
            mList.remove(index);
            mList.add(0, element);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatGroupsAdapter.ViewHolder(
                ChatGroupItemTypesFactory.create(
                        mContext,
                        ItemViewType.getTypeByIndex(viewType)
                )
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BasicItemView view = ((ChatGroupsAdapter.ViewHolder) holder).view;
        // The id given to the view is the adapter position with the header counted, so with the
        // header shown the first chat gets id 1.
        view.setItemId(position);
        view.setItemActionListener(mItemActionListener);
        if (view instanceof NotAuthHeaderItemView) {
            ((NotAuthHeaderItemView) view).bind(mNewContactList, mUnreadInvitesCount,null);
        } else {
            view.bind(getItem(position),null);
        }
    }

    /**
     * The view type is an ItemViewType ordinal, which onCreateViewHolder turns back into a type by
     * index to pick the view from the factory.
     */
    @Override
    public int getItemViewType(int position) {
        if (isNewContactHeaderPosition(position)) {
            return ItemViewType.NOT_AUTH_HEADER.ordinal();
        }else {
            return ItemViewType.CHAT_GROUP_ITEM.ordinal();
        }
    }

    public ArrayList<ChatStream> getList() {
        return mList;
    }

    /**
     * Takes an adapter position; with the header shown, position 3 reads chat-list index 2. While
     * the header is shown, onBindViewHolder sends position 0 to the header view and never calls
     * this with it.
     */
    public ChatStream getItem(int position) {
        return mList.get((isNewContactHeaderPresent() ? position - 1 : position));
    }

    /**
     * The list counts as empty only when there are no chats and no header, so a list holding just
     * the header is not empty.
     */
    public boolean isEmpty() {
        return mList.isEmpty() && !isNewContactHeaderPresent();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return mList.size() + (isNewContactHeaderPresent() ? 1 : 0);
    }

    /**
     * Only the chats are cleared; the new-contact list stays, so the header row can remain.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public BasicItemView view;

        ViewHolder(BasicItemView view) {
            super(view);
            this.view = view;
        }
    }

    public boolean isNewContactHeaderPosition(int position) {
        return isNewContactHeaderPresent() && position == 0;
    }

    public boolean isNewContactHeaderPresent() {
        return mNewContactList != null && !mNewContactList.isEmpty();
    }

    private int headerOffset() {
        return isNewContactHeaderPresent() ? 1 : 0;
    }
}

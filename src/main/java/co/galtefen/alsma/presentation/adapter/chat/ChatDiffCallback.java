/*
 * Compares an old and a new list of chat messages for DiffUtil. DiffUtil calls these methods by
 * position to work out the inserts, removes, moves and changes between the two lists.
 */
package co.galtefen.alsma.presentation.adapter.chat;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import co.galtefen.alsma.data.models.chat.ChatMessage;

/**
 * Diff of two lists of chat messages: the same message is told by its guid (by its id when a
 * message has no guid yet); the contents are the same when the messages are equal.
 */
public class ChatDiffCallback extends DiffUtil.Callback {

    private final List<ChatMessage> mOldList;
    private final List<ChatMessage> mNewList;

    public ChatDiffCallback(List<ChatMessage> oldList, List<ChatMessage> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ChatMessage oldMessage = mOldList.get(oldItemPosition);
        ChatMessage newMessage = mNewList.get(newItemPosition);
        // Guids decide only when both messages have a non-empty one. Otherwise the ids decide: for
        // example, an old copy with no guid and a new copy with a guid and the same id count as
        // the same item.
        if (!TextUtils.isEmpty(oldMessage.getGuid()) && !TextUtils.isEmpty(newMessage.getGuid())) {
            return oldMessage.getGuid().equals(newMessage.getGuid());
        }
        return oldMessage.getId() == newMessage.getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Relies on ChatMessage.equals. When the same item reports unequal, DiffUtil dispatches a
        // change for that row.
        return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
    }
}

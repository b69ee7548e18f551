/*
 * Wraps one ChatStream as a streams-list row holder: the id, equality and hash code all come from
 * the wrapped stream, and update replaces that stream in place.
 */
package co.galtefen.alsma.presentation.adapter.streams.data;

import co.galtefen.alsma.data.models.chat.ChatStream;

public class StreamItemData implements IStreamsListDataHolder<ChatStream> {
    private ChatStream mData;

    public StreamItemData(ChatStream data) {
        mData = data;
    }

    @Override
    public ChatStream getData() {
        return mData;
    }

    @Override
    public String getId() {
        return mData.getId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StreamItemData dataHolder = (StreamItemData) o;

        return mData.equals(dataHolder.mData);
    }

    @Override
    public void update(ChatStream data) {
        mData = data;
    }

    @Override
    public int hashCode() {
        return mData.hashCode();
    }

    @Override
    public boolean compareWith(IStreamsListDataHolder itemHolder) {
        return mData.equals(itemHolder.getData());
    }
}

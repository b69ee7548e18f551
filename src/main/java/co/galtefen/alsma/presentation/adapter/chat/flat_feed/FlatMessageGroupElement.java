/*
 * Wraps one chat message with the display flags the flat feed assigns: first and last of a run,
 * whether it carries a quote, and the quoted parent. The handler sets these flags after
 * construction or copies them from an element already shown. The diff callback and the item
 * decoration read them.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.utils.Preconditions;

//flat might have same messages (same guid)
class FlatMessageGroupElement implements IGroupElement<ChatMessage> {
    private ChatMessage mData;
    private boolean mIsFirst;
    private boolean mIsParent;
    private boolean mHasQuote;
    private boolean mIsLast;
    private ChatMessage mQuotedParent;

    /**
     * Rejects a null message through Preconditions. A new element starts with every flag false and
     * no quoted parent.
     */
    public FlatMessageGroupElement(ChatMessage data) {
        Preconditions.checkNotNull(data, "Group Element cannot be without data");
        this.mData = data;
    }

    /**
     * Copies the first, last and quote flags and the quoted parent onto a new message. isParent is
     * not copied.
     */
    public FlatMessageGroupElement(IGroupElement<ChatMessage> meta, ChatMessage data) {
        this(data);
        this.mIsFirst = meta.isFirst();
        this.mHasQuote = meta.hasQuote();
        this.mIsLast = meta.isLast();
        this.mQuotedParent = meta.getQuotedParent();
    }

    @Override
    public ChatMessage get() {
        return mData;
    }

    @Override
    public void update(ChatMessage chatMessageIGroupElement) {
        mData = chatMessageIGroupElement;
    }

    @Override
    public boolean isFirst() {
        return mIsFirst;
    }

    /**
     * Always false, and setIsParent stores nothing, so this element never reports being a parent.
     */
    @Override
    public boolean isParent() {
        return false;
    }

    @Override
    public boolean isLast() {
        return mIsLast;
    }

    @Override
    public void setIsFirst(boolean isFirst) {
        this.mIsFirst = isFirst;
    }

    @Override
    public void setIsParent(boolean isParent) {
    }

    @Override
    public void setIsLast(boolean isLast) {
        this.mIsLast = isLast;
    }

    @Override
    public boolean hasQuote() {
        return mHasQuote;
    }

    @Override
    public void setHasQuote(boolean hasQuote) {
        this.mHasQuote = hasQuote;
    }

    @Override
    public ChatMessage getQuotedParent() {
        return mQuotedParent;
    }

    @Override
    public void setQuotedParent(ChatMessage parent) {
        this.mQuotedParent = parent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Matches by guid when both messages have one; otherwise it compares ids with ==. Elements
        // of other classes never match.
        if (mData.getGuid() != null && ((FlatMessageGroupElement) o).mData.getGuid() != null)
            return mData.getGuid().equals(((FlatMessageGroupElement) o).mData.getGuid());

        return mData.getId() == ((FlatMessageGroupElement) o).mData.getId();
    }

    @Override
    public int hashCode() {
        return mData.hashCode();
    }
}

/*
 * Wraps a chat stream with an integer code that maps onto IChange kinds: 0 is create, 1 is delete
 * and 2 is change. Any other code reports none of them.
 */
package co.galtefen.alsma.data.model.change;

import co.galtefen.alsma.data.models.chat.ChatStream;

public class ChatGroupChange implements IChange {

    public final ChatStream group;

    private final int mWhat;

    public ChatGroupChange(ChatStream group, int what) {
        this.group = group;
        mWhat = what;
    }

    @Override
    public boolean isCreate() {
        return mWhat == 0;
    }

    @Override
    public boolean isChange() {
        return mWhat == 2;
    }

    @Override public boolean isDelete() { return mWhat == 1; }


}

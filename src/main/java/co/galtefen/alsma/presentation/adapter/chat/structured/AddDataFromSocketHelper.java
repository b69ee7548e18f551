package co.galtefen.alsma.presentation.adapter.chat.structured;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.helpers.IAddDataHelper;

/**
 * Helper for adding messages that arrive over the socket; add currently ignores its argument.
 */
class AddDataFromSocketHelper implements IAddDataHelper<ChatMessage> {

    private final IAddDataFromSocketHelperCallback mCallback;

    public AddDataFromSocketHelper(IAddDataFromSocketHelperCallback callback) {mCallback = callback;}

    @Override
    public void add(ChatMessage chatMessage) {
    }

    interface IAddDataFromSocketHelperCallback {
        boolean hasParent(ChatMessage chatMessage);
    }
}

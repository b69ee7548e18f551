/*
 * Wraps a single chat message. The message is set once at construction and exposed only through a
 * getter.
 */
package co.galtefen.alsma.presentation.fragment.chat.event;

import co.galtefen.alsma.data.models.chat.ChatMessage;

public class UpdateChatMessageEvent {

    private ChatMessage mMessage;

    public UpdateChatMessageEvent(ChatMessage message) {
        mMessage = message;
    }

    public ChatMessage getMessage() {
        return mMessage;
    }
}

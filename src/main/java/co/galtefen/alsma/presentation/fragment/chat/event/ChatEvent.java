/*
 * Pairs a socket message type with the chat message it concerns. Both values are fixed at
 * construction and only read afterwards through the two getters.
 */
package co.galtefen.alsma.presentation.fragment.chat.event;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.socket.SocketMessageType;

public class ChatEvent {

    private SocketMessageType type;
    private ChatMessage message;

    public ChatEvent(SocketMessageType type, ChatMessage message) {
        this.type = type;
        this.message = message;
    }

    public SocketMessageType getType() {
        return type;
    }

    public ChatMessage getMessage() {
        return message;
    }
}

/*
 * Holds a socket message type together with the media chat command it came with. Both are set in
 * the constructor and are only read afterwards through the getters.
 */
package co.galtefen.alsma.presentation.fragment.chat.event;

import co.galtefen.alsma.data.models.media_chat.MediaChatCommand;
import co.galtefen.alsma.data.socket.SocketMessageType;

public class CallEvent {

    private SocketMessageType type;
    private MediaChatCommand command;

    public CallEvent(SocketMessageType type, MediaChatCommand command) {
        this.type = type;
        this.command = command;
    }

    public SocketMessageType getType() {
        return type;
    }

    public MediaChatCommand getMediaCommand() {
        return command;
    }
}

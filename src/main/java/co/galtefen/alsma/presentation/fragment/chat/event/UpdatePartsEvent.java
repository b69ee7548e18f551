/*
 * Wraps the chat stream whose parts were updated. The stream is stored once by the constructor and
 * only returned afterwards.
 */
package co.galtefen.alsma.presentation.fragment.chat.event;

import co.galtefen.alsma.data.models.chat.ChatStream;

public class UpdatePartsEvent {

    private ChatStream mUpdatedStream;

    public UpdatePartsEvent(ChatStream stream) {
        mUpdatedStream = stream;
    }

    public ChatStream getUpdatedStream() {
        return mUpdatedStream;
    }
}

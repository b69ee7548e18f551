/*
 * Carries one chat stream in a public final field, so receivers read it directly.
 */
package co.galtefen.alsma.presentation.fragment.chat.event;

import co.galtefen.alsma.data.models.chat.ChatStream;

public class ChatInviteEvent {

    public final ChatStream data;

    public ChatInviteEvent(ChatStream data) {
        this.data = data;
    }
}

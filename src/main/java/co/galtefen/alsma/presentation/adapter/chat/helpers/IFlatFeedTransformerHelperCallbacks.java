package co.galtefen.alsma.presentation.adapter.chat.helpers;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;

import java.util.List;

/**
 * Callbacks a flat-feed transformer uses to hand back date-grouped messages and to look up
 * elements it has already produced.
 */
public interface IFlatFeedTransformerHelperCallbacks {
    void onDoneUpdate(List<IGroupElement<ChatMessage>> dateGroupedChatMessages, boolean isFirstLoad);

    IGroupElement<ChatMessage> getLastElement();

    IGroupElement<ChatMessage> getMessageById(String id);
}

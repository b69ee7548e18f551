/*
 * Gson model with one unannotated messages list, which is null when the reply omits it.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.chat.ChatMessage;

import java.util.List;

/**
 * Reply of get_unread_msg: the unread messages of a stream.
 */
public class UnreadMessageResponse extends BaseResponse {
    public List<ChatMessage> messages;
}

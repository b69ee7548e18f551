package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.chat.ChatStream;

import java.util.List;

import lombok.Getter;

/**
 * Group data returned after editing a chat.
 */
public class ChatGroupEditResponse extends BaseResponse {

    @Getter private List<ChatStream> info;

    /**
     * Written out because Kotlin callers compile before Lombok runs; Lombok skips a getter that
     * exists.
     */
    public List<ChatStream> getInfo() {
        return info;
    }
}

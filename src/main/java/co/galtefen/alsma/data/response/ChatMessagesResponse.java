/*
 * A page of chat messages with a limit, the last message id and sequence and time markers.
 * last_actual_dt arrives as a UTC string in ISO form. parseDate must be called after
 * deserializing, because it fills the millisecond value that getLastActualDt returns; until then
 * that value is null.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatMessagesResponse extends BaseResponse {
    private String last_seq_id;
    private String last_actual_dt;
    private Long __last_actual_dt;
    public String last_message_id;
    public @SerializedName("msgs") List<ChatMessage> chatMessages;
    public @SerializedName("limit") int limit;

    public void parseDate() {
        if (last_actual_dt != null) {
            __last_actual_dt = DateTimeUtils.getInstance().parse(last_actual_dt, "yyyy-MM-dd'T'HH:mm:ss'Z'", false).getTime();
        }
    }

    public Long getLastActualDt() {
        return __last_actual_dt;
    }

    /**
     * Parsed anew on each call; a non-numeric string makes Long.parseLong throw
     * NumberFormatException.
     */
    public Long getLastSeqId() {
        return last_seq_id == null ? null : Long.parseLong(last_seq_id);
    }
}

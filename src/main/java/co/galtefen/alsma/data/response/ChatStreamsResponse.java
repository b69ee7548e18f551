/*
 * A page of chat groups with unread counts, paging fields and a view id for profile clicks. It
 * carries the same sequence and time markers as the message reply. parseTime converts the UTC time
 * string to milliseconds and has to run before getLastActualDt returns anything but null.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatStreamsResponse extends BaseResponse {
    private String last_seq_id;
    private String last_actual_dt;
    private Long __lastActualDt;
    /**
     * Starts true for any object created through the implicit no-argument constructor.
     */
    public boolean isFromApi = true;
    @SerializedName("groups") public List<ChatStream> streams;
    @SerializedName("unread_invites_cnt") public int unreadInvitesCount;
    @SerializedName("unread_cnt") public int unreadCnt;
    @SerializedName("row_count") public int limit;
    @SerializedName("page") public int page;
    @SerializedName("page_count") public int pageCount;
    public String on_click_profile_view_id;

    /**
     * The pattern reads the trailing Z as a literal character, and the false argument is passed
     * through to DateTimeUtils.
     */
    public void parseTime() {
        if (last_actual_dt != null) {
            __lastActualDt = DateTimeUtils.getInstance().parse(last_actual_dt, "yyyy-MM-dd'T'HH:mm:ss'Z'", false).getTime();
        }
    }

    public Long getLastActualDt() {
        return __lastActualDt;
    }

    /**
     * Returns null when absent and throws NumberFormatException on a non-numeric string.
     */
    public Long getLastSeqId() {
        return last_seq_id == null ? null : Long.parseLong(last_seq_id);
    }
}

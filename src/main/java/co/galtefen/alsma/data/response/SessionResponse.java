/*
 * Reply to opening a session, adding a session id, a UI service id and a view id to the
 * BaseResponse fields.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

public class SessionResponse extends BaseResponse {
    @SerializedName(value = "session_id") public String sessionId;
    public String ui_service_id;
    public String view_id;
}

/*
 * Gson request body for creating a chat group, holding the session and seance ids, a participant
 * list, an optional group name and origin group id, and a context key. All fields are final and
 * set once: the full constructor takes every value, the short one leaves name and origin null.
 */
package co.galtefen.alsma.data.request.models;

import co.galtefen.alsma.data.SessionManager;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request for creating group in chat
 */
public class CreateGroupRequest {

    @SerializedName("session_id")
    final String sessionId;

    @SerializedName("name")
    final String groupName;

    final List<String> participants;

    @SerializedName("group_id_origin")
    final String groupIdOrigin;

    /**
     * Read from SessionManager by the field initializer, so each new request takes the context key
     * current at construction time, before either constructor body runs.
     */
    @SerializedName("context_key")
    final String contextKey = SessionManager.getContextKey();

    @SerializedName("seance_id")
    final String mSeanceId;

    public CreateGroupRequest(String sessionId, String groupName, List<String> participants, String groupIdOrigin, String seanceId) {
        this.sessionId = sessionId;
        this.groupName = groupName;
        this.participants = participants;
        this.groupIdOrigin = groupIdOrigin;
        this.mSeanceId = seanceId;
    }

    public CreateGroupRequest(String sessionId, List<String> participants, String seanceId) {
        this.sessionId = sessionId;
        this.participants = participants;
        this.groupName = null;
        this.groupIdOrigin = null;
        this.mSeanceId = seanceId;
    }

    private static String[] longToString(Long[] longs) {
        if (longs != null) {
            String[] result = new String[longs.length];
            for (int i = 0; i < longs.length; i++) {
                result[i] = Long.toString(longs[i]);
            }
            return result;
        }
        return null;
    }
}

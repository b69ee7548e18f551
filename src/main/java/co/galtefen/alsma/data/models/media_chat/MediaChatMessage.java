/*
 * Media chat message holding local and remote ids, a session id and a free-form JSON payload. The
 * payload is kept as a parsed JsonElement, so Gson writes it as nested JSON, and getData hands it
 * back as JSON text.
 */
package co.galtefen.alsma.data.models.media_chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

public class MediaChatMessage implements IMediaChatMessage{
    private @SerializedName("remoteId") String remoteId;
    private @SerializedName("thisId") String thisId;
    /**
     * Kept as a JsonElement rather than a String, so Gson emits a nested object and not a quoted
     * string.
     */
    private @SerializedName("data") JsonElement data;
    private @SerializedName("sid") String sid;

    @Override
    public String getLocalId() {
        return thisId;
    }

    public void setThisId(String thisId) {
        this.thisId = thisId;
    }

    @Override
    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public String getData() {
        // A missing payload reads as the text "NULL", which MediaChatVideo.getMessageType treats
        // as having no type.
        if(data == null) return "NULL";
        return data.toString();
    }

    public void setData(String data) {
        // The input must be valid JSON: {"type":"x"} parses to an object, while malformed text
        // makes Gson throw a JsonSyntaxException.
        JsonParser parser = new JsonParser();
        this.data = parser.parse(data);
    }

    @Override
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public String toString() {
        return "                MediaChatMessage{\n" +
                "                    thisId='" + thisId + '\'' + "\n" +
                "                    , remoteId='" + remoteId + '\'' + "\n" +
                "                    , data='" + data + '\'' + "\n" +
                "                    , sid='" + sid + '\'' + "\n" +
                "                }";
    }
}

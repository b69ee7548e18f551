/*
 * Socket payload announcing the users who joined a media chat in a group; Gson fills the public
 * fields, and matching getters read them.
 */
package co.galtefen.alsma.data.models.media_chat;

import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.socket.SocketData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaChatNewParticipant implements SocketData {
    public @SerializedName("group_id") String groupId;
    public @SerializedName("media_chat_id") String mediaChatId;
    public @SerializedName("new_participants") List<User> newParticipants;

    public String getGroupId() {
        return groupId;
    }

    public String getMediaChatId() {
        return mediaChatId;
    }

    public List<User> getNewParticipants() {
        return newParticipants;
    }

    /**
     * The group id serves as the remote id.
     */
    @Override
    public String getRemoteId() {
        return groupId;
    }

    /**
     * The log text is headed MediaChatUpdateParts and shows groupId under the key synergyStreamId;
     * toStringShort returns this same text.
     */
    @Override
    public String toString() {
        return "MediaChatUpdateParts{" +
                "synergyStreamId='" + groupId + '\'' +
                ", mediaChatId='" + mediaChatId + '\'' +
                ", newParticipants=" + newParticipants +
                '}';
    }

    @Override
    public String toStringShort() {
        return toString();
    }
}

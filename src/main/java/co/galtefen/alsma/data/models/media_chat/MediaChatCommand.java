/*
 * Socket payload carrying one media-chat command from a sender, together with the media chat and
 * group it applies to. Gson fills it from snake_case keys, and the getters only read the fields.
 */
package co.galtefen.alsma.data.models.media_chat;

import co.galtefen.alsma.data.socket.SocketData;

import com.google.gson.annotations.SerializedName;

public class MediaChatCommand implements SocketData{
    private @SerializedName("sender_id") String senderId;
    private @SerializedName("media_chat_id") String mediaChatId;
    private @SerializedName("group_id") String groupId;
    private @SerializedName("command") Command command;

    public String getSenderId() {
        return senderId;
    }

    public String getMediaChatId() {
        return mediaChatId;
    }

    public String getGroupId() {
        return groupId;
    }

    public Command getCommand() {
        return command;
    }

    /**
     * The sender's id serves as the remote id.
     */
    @Override
    public String getRemoteId() {
        return senderId;
    }

    /**
     * Multi-line log text; note that groupId is printed under the key synergyStreamId.
     */
    @Override
    public String toString() {
        return "        MediaChatCommand{\n" +
                "              senderId='" + senderId + '\'' + "\n" +
                "            , mediaChatId='" + mediaChatId + '\'' + "\n" +
                "            , synergyStreamId='" + groupId + '\'' + "\n" +
                "            , command=" + command + "\n" +
                "        }";
    }

    /**
     * The short log form keeps only the sender and the command.
     */
    @Override
    public String toStringShort() {
        return "        MediaChatCommand{\n" +
                "              senderId='" + senderId + '\'' + "\n" +
                "            , command=" + command + "\n" +
                "        }";
    }
}

/*
 * Socket payload for a media-chat message event: the inner message, its author, the group and
 * media chat ids, the message type and unread counters, all filled by Gson. The log methods read
 * the inner message's JSON payload through getMessageType to show its "type" field, and the remote
 * id comes from the author.
 */
package co.galtefen.alsma.data.models.media_chat;

import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.socket.SocketData;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import timber.log.Timber;

public class MediaChatVideo implements SocketData {
    /**
     * Declared as the interface but read back as MediaChatMessage; getMsg and both log methods
     * cast it, so it must hold that class or a ClassCastException follows.
     */
    private @SerializedName("msg") IMediaChatMessage msg;
    /**
     * Typed as Object, so Gson keeps the creation time as whatever JSON type arrives.
     */
    private @SerializedName("dt_creation") Object dtCreation;
    private @SerializedName("uuid") String uuid;
    private @SerializedName("ct_chat_group_id") String ctChatGroupId;
    private @SerializedName("media_chat_id") Object mediaChatId;
    private @SerializedName("author") User author;
    private @SerializedName("chat_msg_type") MediaMessageType chatMsgType;
    /**
     * Boxed counters stay null when their key is absent, where an int would read as 0.
     */
    private @SerializedName("unread_cnt") Integer unreadCnt;
    private @SerializedName("unread_invites_cnt") Integer unreadInvitesCnt;
    private @SerializedName("grp_unread_cnt") Integer grpUnreadCnt;
    private @SerializedName("read") Boolean read;

    public MediaChatMessage getMsg() {
        return (MediaChatMessage) msg;
    }

    public Object getDtCreation() {
        return dtCreation;
    }

    public void setDtCreation(Object dtCreation) {
        this.dtCreation = dtCreation;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCtChatGroupId() {
        return ctChatGroupId;
    }

    public void setCtChatGroupId(String ctChatGroupId) {
        this.ctChatGroupId = ctChatGroupId;
    }

    public Object getMediaChatId() {
        return mediaChatId;
    }

    public void setMediaChatId(Object mediaChatId) {
        this.mediaChatId = mediaChatId;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public MediaMessageType getChatMsgType() {
        return chatMsgType;
    }

    public void setChatMsgType(MediaMessageType chatMsgType) {
        this.chatMsgType = chatMsgType;
    }

    public Integer getUnreadCnt() {
        return unreadCnt;
    }

    public void setUnreadCnt(Integer unreadCnt) {
        this.unreadCnt = unreadCnt;
    }

    public Integer getUnreadInvitesCnt() {
        return unreadInvitesCnt;
    }

    public void setUnreadInvitesCnt(Integer unreadInvitesCnt) {
        this.unreadInvitesCnt = unreadInvitesCnt;
    }

    public Integer getGrpUnreadCnt() {
        return grpUnreadCnt;
    }

    public void setGrpUnreadCnt(Integer grpUnreadCnt) {
        this.grpUnreadCnt = grpUnreadCnt;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    @Override
    public String toString() {
        return "        MediaChatVideo{\n" +
                "              msgType='" + getMessageType((MediaChatMessage) msg)+ '\'' + "\n" +
                "              msg='" + msg + '\'' + "\n" +
                "            , dtCreation=" + dtCreation + "\n" +
                "            , uuid='" + uuid + '\'' + "\n" +
                "            , ctChatGroupId='" + ctChatGroupId + '\'' + "\n" +
                "            , mediaChatId=" + mediaChatId + "\n" +
                "            , author=\n" + author + "\n" +
                "            , chatMsgType=" + chatMsgType + "\n" +
                "            , unreadCnt=" + unreadCnt + "\n" +
                "            , unreadInvitesCnt=" + unreadInvitesCnt + "\n" +
                "            , grpUnreadCnt=" + grpUnreadCnt + "\n" +
                "            , read=" + read + "\n" +
                "        }";
    }

    /**
     * Calls author.toStringShort(), so author must be set before short logging.
     */
    @Override
    public String toStringShort() {
        return "        MediaChatVideo{\n" +
                "              msgType='" + getMessageType((MediaChatMessage) msg)+ '\'' + "\n" +
                "            , author=\n" + author.toStringShort() + "\n" +
                "            , chatMsgType=" + chatMsgType + "\n" +
                "        }";
    }

    /**
     * Derives an upper-case type label from the payload. A null message, or payload text "null" in
     * any letter case, returns "null"; this includes the "NULL" that MediaChatMessage.getData
     * gives when no payload is set.
     */
    public String getMessageType(MediaChatMessage msg){
        if(msg == null || msg.getData() == null
                || msg.getData() == JSONObject.NULL
                || msg.getData().toLowerCase().equals("null")){
            return "null";
        }else{
            try{
                // optString returns "" when there is no type key, so {"type":"offer"} gives
                // "OFFER" and {} gives "". A payload that isn't a JSON object, such as an array,
                // makes the constructor throw; the error is logged and "NOT_FOUND" is returned.
                return (new JSONObject(msg.getData())).optString("type").toUpperCase();
            }catch (Exception ex){
                Timber.e(ex);
                return "NOT_FOUND";
            }
        }
    }

    /**
     * The author's id is the remote id, so author must be present.
     */
    @Override
    public String getRemoteId() {
        return author.getIdAsString();
    }
}

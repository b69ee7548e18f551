/*
 * Socket payload describing a change to a group's membership: who made the change, which users
 * were added and removed, the group name, and a nested GroupInfo snapshot of the group. Gson fills
 * the public fields from snake_case keys; the outer getters only read them, while GroupInfo also
 * has setters.
 */
package co.galtefen.alsma.data.models.media_chat;

import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.socket.SocketData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaChatUpdateParts implements SocketData {
    @SerializedName("group_id")
    public String groupId;
    /**
     * Typed as Object, so Gson keeps whatever JSON arrives: a String for text, a Double for a
     * number, a map for an object, or null.
     */
    @SerializedName("group_name")
    public Object groupName;
    @SerializedName("who")
    public User who;
    @SerializedName("new_users")
    public List<User> newUsers;
    @SerializedName("del_users")
    public List<User> delUsers;

    @SerializedName("group_info")
    public GroupInfo groupInfo;

    public String getGroupId() {
        return groupId;
    }

    public Object getGroupName() {
        return groupName;
    }

    public User getWho() {
        return who;
    }

    public List<User> getNewUsers() {
        return newUsers;
    }

    public List<User> getDelUsers() {
        return delUsers;
    }

    /**
     * The acting user's id is the remote id, so who must be present or this throws a
     * NullPointerException.
     */
    @Override
    public String getRemoteId() {
        return who.getIdAsString();
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    /**
     * groupInfo is left out of the log text; toStringShort returns this same string.
     */
    @Override
    public String toString() {
        return "MediaChatUpdateParts{" +
                "synergyStreamId='" + groupId + '\'' +
                ", groupName=" + groupName +
                ", who=" + who +
                ", newUsers=" + newUsers +
                ", delUsers=" + delUsers +
                '}';
    }

    @Override
    public String toStringShort() {
        return toString();
    }

    /**
     * Inner, non-static class that holds the group details as the server sends them; each field
     * stays null when its key is absent.
     */
    public class GroupInfo {
        @SerializedName("id")
        private String id;
        @SerializedName("created_dt")
        private String createdDt;
        /**
         * Participant ids arrive as strings; the explicit null matches what Gson leaves for a
         * missing key.
         */
        @SerializedName("participants")
        private List<String> participants = null;
        @SerializedName("authorized_participants")
        private List<String> authorizedParticipants = null;
        @SerializedName("group_id_origin")
        private String groupIdOrigin;
        /**
         * A boxed Boolean keeps three states: true, false, or null when the key is absent.
         */
        @SerializedName("is_default_private_group")
        private Boolean isDefaultPrivateGroup;
        @SerializedName("on_click_view_id")
        private String onClickViewId;
        @SerializedName("activities")
        private String activities;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreatedDt() {
            return createdDt;
        }

        public void setCreatedDt(String createdDt) {
            this.createdDt = createdDt;
        }

        public List<String> getParticipants() {
            return participants;
        }

        public void setParticipants(List<String> participants) {
            this.participants = participants;
        }

        public List<String> getAuthorizedParticipants() {
            return authorizedParticipants;
        }

        public void setAuthorizedParticipants(List<String> authorizedParticipants) {
            this.authorizedParticipants = authorizedParticipants;
        }

        public String getGroupIdOrigin() {
            return groupIdOrigin;
        }

        public void setGroupIdOrigin(String groupIdOrigin) {
            this.groupIdOrigin = groupIdOrigin;
        }

        public Boolean getIsDefaultPrivateGroup() {
            return isDefaultPrivateGroup;
        }

        public void setIsDefaultPrivateGroup(Boolean isDefaultPrivateGroup) {
            this.isDefaultPrivateGroup = isDefaultPrivateGroup;
        }

        public String getOnClickViewId() {
            return onClickViewId;
        }

        public void setOnClickViewId(String onClickViewId) {
            this.onClickViewId = onClickViewId;
        }

        public String getActivities() {
            return activities;
        }

        public void setActivities(String activities) {
            this.activities = activities;
        }
    }
}

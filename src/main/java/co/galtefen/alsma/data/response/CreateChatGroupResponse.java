/*
 * Reply to creating a chat group, giving the new group's id and its ChatStream description on top
 * of the BaseResponse fields.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.chat.ChatStream;

import com.google.gson.annotations.SerializedName;

public class CreateChatGroupResponse extends BaseResponse {

    @SerializedName(value = "group_id") public long mId;
    @SerializedName(value = "info") public ChatStream group;
}

/*
 * Gson model of a user lookup reply, adding the found user's email, display name and avatar URL to
 * the common response fields.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of check_username: whether the user exists (username_exists) and, if so, who it is.
 */
public class CheckUserResponse extends BaseResponse {
    @SerializedName(value = "user_email") public String userEmail;
    @SerializedName(value = "user_name") public String userName;
    public String avatar_url;
}

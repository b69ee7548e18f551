/*
 * Community access modes; Gson maps them through the SerializedName values.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.annotations.SerializedName;

public enum CommunityType {

    @SerializedName("open")
    OPEN,

    @SerializedName("close")
    CLOSE,

    @SerializedName("password")
    PASSWORD;

    /**
     * Matches constant names ignoring case, so "close" or "Close" gives CLOSE; null or an unknown
     * name gives null.
     */
    public static CommunityType get(String type) {
        for (CommunityType communityType : CommunityType.values()) {
            if (communityType.name().equalsIgnoreCase(type)) {
                return communityType;
            }
        }
        return null;
    }

}

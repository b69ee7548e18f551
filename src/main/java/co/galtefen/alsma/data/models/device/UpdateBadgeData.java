/*
 * Socket payload for a badge update, filled by Gson: a context key, total and unread counts, and a
 * badge style name.
 */
package co.galtefen.alsma.data.models.device;

import co.galtefen.alsma.data.socket.SocketData;

import com.google.gson.annotations.SerializedName;

public class UpdateBadgeData implements SocketData {
    private int id;
    /**
     * The other fields have no annotation and map by their own names, so their JSON keys must
     * match the field names exactly.
     */
    @SerializedName("context_key")
    private String context_key;
    private int total;
    private int unread;
    private String menu_badge_style_value;

    public String getBadgeName() {
        return menu_badge_style_value;
    }

    public int getTotal() {
        return total;
    }

    public int getUnread() {
        return unread;
    }

    public String getContextKey() {
        return context_key;
    }

    /**
     * Both SocketData methods return null for this payload, so no remote id or short log text is
     * available.
     */
    @Override
    public String getRemoteId() {
        return null;
    }

    @Override
    public String toStringShort() {
        return null;
    }
}

/*
 * Gson model with unannotated snake_case fields. The counts are 0 and the style value is null when
 * the reply omits them.
 */
package co.galtefen.alsma.data.response;

/**
 * Reply of get_badge_items: the counts of the menu badge with the given style value.
 */
public class GetBadgeItemsResponse extends BaseResponse {
    private int total;
    private int unread;
    private String menu_badge_style_value;

    public int getTotal() {
        return total;
    }

    public int getUnread() {
        return unread;
    }

    public String getMenuBadgeStyleValue() {
        return menu_badge_style_value;
    }
}

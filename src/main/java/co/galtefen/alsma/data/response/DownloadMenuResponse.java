/*
 * Gson model of a menu reply, holding the menu items and the context key they belong to.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.MenuItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Menu reply; it does not extend BaseResponse, so no error or wizard fields are read from it.
 */
public class DownloadMenuResponse {

    /**
     * Null, not empty, when the reply lacks menu_items. The setter lets callers replace the list
     * after parsing.
     */
    @SerializedName(value = "menu_items") private List<MenuItem> menu_items;
    @SerializedName(value = "context_key") private String context_key;

    public List<MenuItem> getMenuItems() {
        return menu_items;
    }

    public void setMenuItems(List<MenuItem> menu_items) {
        this.menu_items = menu_items;
    }

    public String getContextKey() {
        return context_key;
    }
}

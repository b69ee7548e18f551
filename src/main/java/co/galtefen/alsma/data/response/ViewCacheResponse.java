/*
 * Holds the view JSON elements unparsed. getViews turns a missing views key into an immutable
 * empty list, so callers can iterate without a null check.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The views of one context ("views_cache" of get_views_by_context), as raw JSON; written to a file
 * and read back by SynergySDK.loadViews.
 */
public class ViewCacheResponse {
    @SerializedName(value = "views") private List<JsonElement> views;

    public List<JsonElement> getViews() {
        return views == null ? Collections.emptyList() : views;
    }
}

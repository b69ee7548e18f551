/*
 * Explore reply that keeps its data as an unparsed JsonElement and presents it as one complete
 * page: one item per array element, or the element itself as a single item. The paging methods
 * return fixed values, so callers never see a further page.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Explore reply whose data is kept as raw JSON (an array of items or one item's object), to be
 * mapped to list or form responses by the explorer.
 */
public class ExploreRawResponse extends BaseExploreResponse<JsonElement> {

    @SerializedName(value = "data") public JsonElement rawData;

    public JsonElement getRawData() {
        return rawData;
    }

    @Override
    public Class<JsonElement> getSubType() {
        return JsonElement.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<JsonElement>> getType() {
        return ExploreRawResponse.class;
    }

    /**
     * The elements of an array, or the one object.
     */
    @Override
    public List<JsonElement> getItems() {
        List<JsonElement> items = new ArrayList<>();
        // A missing data key and an explicit JSON null both give an empty list.
        if (rawData == null || rawData.isJsonNull()) return items;
        if (rawData.isJsonArray()) {
            for (JsonElement element : rawData.getAsJsonArray()) items.add(element);
        } else {
            // A lone object or primitive becomes a one-element list; e.g. {"id":1} gives one item.
            items.add(rawData);
        }
        return items;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public Integer totalPageCount() {
        return 1;
    }

    @Override
    public boolean hasPageCount() {
        return true;
    }

    @Override
    public int totalCount() {
        // Builds the list again on each call, so the count follows the current rawData.
        return getItems().size();
    }

    @Override
    public int nextPage() {
        return 2;
    }

    @Override
    public int page() {
        return 1;
    }
}

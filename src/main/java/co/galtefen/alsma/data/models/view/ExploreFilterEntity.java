/*
 * Gson-mapped filter: a numeric "filter_id" and its "items" list of selected values, each an
 * ExploreFilterItemEntity; the list stays null when the key is missing from the JSON.
 */
package co.galtefen.alsma.data.models.view;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreFilterEntity {
    @SerializedName("filter_id")
    private long mFilterId;

    @SerializedName("items")
    private List<ExploreFilterItemEntity> mItems;

    public long getFilterId() {
        return mFilterId;
    }

    public List<ExploreFilterItemEntity> getItems() {
        return mItems;
    }

    public void setFilterId(long filterId) {
        mFilterId = filterId;
    }

    public void setItems(List<ExploreFilterItemEntity> items) {
        mItems = items;
    }
}

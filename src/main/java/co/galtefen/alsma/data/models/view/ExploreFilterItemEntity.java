/*
 * Holds one filter value id read from the "value_id" key; it stays 0 when the key is absent.
 */
package co.galtefen.alsma.data.models.view;

import com.google.gson.annotations.SerializedName;

public class ExploreFilterItemEntity {
    @SerializedName("value_id")
    private long mValueId;

    public long getValueId() {
        return mValueId;
    }

    public void setValueId(long valueId) {
        mValueId = valueId;
    }
}

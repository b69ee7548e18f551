/*
 * Gson model of the access block of an explore reply, read through plain getters. Missing flags
 * parse as false, and a missing visibility map stays null. The nested listener lets holders of add
 * controls be told when a newer response brings a new access block.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * What the user may do with explored data ("access"): add items, edit them, and which fields show.
 * A new instance grants nothing.
 */
public class ExploreAccessItem {
    @SerializedName(value = "can_add") private boolean canAdd;
    @SerializedName(value = "can_edit") private boolean canEdit;
    @SerializedName(value = "fields_visibility") private Map<String, Boolean> fieldsVisibility;

    public boolean isCanAdd() {
        return canAdd;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    /**
     * @return visibility by field data name, or null when the server sets none
     */
    public Map<String, Boolean> getFieldsVisibility() {
        return fieldsVisibility;
    }

    /**
     * Told when a new explore response brings its access, so that add controls follow it.
     */
    public interface AccessUpdateListener {
        void onExploreAccessUpdated(ExploreAccessItem accessItem);
    }
}

package co.galtefen.alsma.data.models.schedule;

import co.galtefen.alsma.data.models.view.ExploreItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AlsmParticipantsResponse {

    String error_id;
    List<ExploreItemEntity> items;
    String context_key;

    /**
     * Any non-empty list counts as having items; an empty list is treated like null.
     */
    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public List<ExploreItemEntity> getItems() {
        return hasItems() ? items : new ArrayList<>();
    }

    public String getContextKey() { return context_key; }
}

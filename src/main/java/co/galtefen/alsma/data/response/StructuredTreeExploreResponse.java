/*
 * Binds the paged list explore reply to StructuredTreeItem. getSubType gives the class each
 * element of the data array is parsed into, and getType names this response class.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.StructuredTreeItem;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore reply listing structured tree items.
 */
public class StructuredTreeExploreResponse extends BaseListExploreResponse<StructuredTreeItem> {

    @Override
    public Class<StructuredTreeItem> getSubType() {
        return StructuredTreeItem.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<StructuredTreeItem>> getType() {
        return StructuredTreeExploreResponse.class;
    }
}

/*
 * Binds the paged list explore reply to TreeItem. It returns the item class for element parsing
 * and this class as the response type.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore reply listing tree items.
 */
public class TreeExploreResponse extends BaseListExploreResponse<TreeItem> {

    @Override
    public Class<TreeItem> getSubType() {
        return TreeItem.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<TreeItem>> getType() {
        return TreeExploreResponse.class;
    }
}

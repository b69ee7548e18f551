/*
 * Binds the paged list explore reply to IconicSelectionItem. getSubType gives the class that each
 * data element is parsed into, and getType gives this response class.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore reply listing the items of an iconic selection.
 */
public class IconicSelectionExploreResponse extends BaseListExploreResponse<IconicSelectionItem> {

    @Override
    public Class<IconicSelectionItem> getSubType() {
        return IconicSelectionItem.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<IconicSelectionItem>> getType() {
        return IconicSelectionExploreResponse.class;
    }
}

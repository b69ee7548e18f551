/*
 * Paged list explore reply typed to MediaItem. getSubType gives the element class for parsing the
 * data array, and getType gives this response class.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore reply listing media items.
 */
public class MediaItemsExploreResponse extends BaseListExploreResponse<MediaItem> {

    @Override
    public Class<MediaItem> getSubType() {
        return MediaItem.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<MediaItem>> getType() {
        return MediaItemsExploreResponse.class;
    }
}

/*
 * Binds the paged list explore reply to FileItem. It returns the item class for element parsing
 * and this class as the response type.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.FileItem;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore reply listing image files.
 */
public class ImagesListExploreResponse extends BaseListExploreResponse<FileItem> {

    @Override
    public Class<FileItem> getSubType() {
        return FileItem.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<FileItem>> getType() {
        return ImagesListExploreResponse.class;
    }
}

/*
 * Paged list explore reply whose items are typed as the IExploreListModel interface. getSubType
 * hands that interface to the parser, and getType names this class.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore reply listing brands.
 */
public class ListBrandsExploreResponse extends BaseListExploreResponse<IExploreListModel> {

    @Override
    public Class<IExploreListModel> getSubType() {
        return IExploreListModel.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<IExploreListModel>> getType() {
        return ListBrandsExploreResponse.class;
    }
}

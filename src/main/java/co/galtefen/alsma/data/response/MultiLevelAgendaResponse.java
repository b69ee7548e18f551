/*
 * Binds the paged list explore reply to MultiLevelAgendaItem. getSubType gives the class each
 * element of the data array is parsed into, and getType names this response class.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.agenda.MultiLevelAgendaItem;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore reply listing the items of a multi-level agenda.
 */
public class MultiLevelAgendaResponse extends BaseListExploreResponse<MultiLevelAgendaItem> {

    @Override
    public Class<MultiLevelAgendaItem> getSubType() {
        return MultiLevelAgendaItem.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<MultiLevelAgendaItem>> getType() {
        return MultiLevelAgendaResponse.class;
    }
}

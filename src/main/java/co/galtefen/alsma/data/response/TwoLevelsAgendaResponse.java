/*
 * Binds the paged list explore reply to TwoLevelsAgendaItem. getSubType gives the class each
 * element of the data array is parsed into, and getType names this response class.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.agenda.TwoLevelsAgendaItem;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore reply listing the items of a two-level agenda.
 */
public class TwoLevelsAgendaResponse extends BaseListExploreResponse<TwoLevelsAgendaItem> {

    @Override
    public Class<TwoLevelsAgendaItem> getSubType() {
        return TwoLevelsAgendaItem.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<TwoLevelsAgendaItem>> getType() {
        return TwoLevelsAgendaResponse.class;
    }
}

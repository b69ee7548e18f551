/*
 * Explore reply made of structured table items, with a setter through which outside code can
 * assign the page count. The copy constructor combines new rows with another reply's ad ideas,
 * filter suggestions and access.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

import java.util.List;

public class StructuredTableExploreResponse extends BaseListExploreResponse<StructuredTableItem> {

    public StructuredTableExploreResponse() {
    }

    /**
     * Only the items come from newItems. Ads, filters and access are taken from other, while
     * paging is not copied and keeps whatever the base constructor sets.
     */
    public StructuredTableExploreResponse(StructuredTableExploreResponse other, List<StructuredTableItem> newItems) {
        super(newItems);
        setAdIdeas(other.getAdIdeas());
        setFilters(other.getFiltersAutocomplete());
        setAccess(other.access);
    }

    @Override
    public Class<? extends BaseExploreResponse<StructuredTableItem>> getType() {
        return StructuredTableExploreResponse.class;
    }

    @Override
    public Class<StructuredTableItem> getSubType() {
        return StructuredTableItem.class;
    }

    public void setPageCount(Integer pageCount) {
        page_count = pageCount;
    }
}

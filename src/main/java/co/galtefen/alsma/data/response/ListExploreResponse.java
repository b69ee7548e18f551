/*
 * Explore reply holding a list of autocomplete items. It can be created empty or around a list
 * that is passed to BaseListExploreResponse. getSubType and getType give the base code the item
 * class and this class.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

import java.util.List;

public class ListExploreResponse extends BaseListExploreResponse<AutocompleteListItem> {

    public ListExploreResponse() {
    }

    public ListExploreResponse(List<AutocompleteListItem> data) {
        super(data);
    }

    @Override
    public Class<AutocompleteListItem> getSubType() {
        return AutocompleteListItem.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<AutocompleteListItem>> getType() {
        return ListExploreResponse.class;
    }
}

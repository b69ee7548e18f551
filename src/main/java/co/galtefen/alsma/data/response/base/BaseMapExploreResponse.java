/*
 * Adapts a reply whose items come keyed by field data name to the paged explore contract. The
 * map's values become the item list, and the paging answers describe one complete first page. The
 * ad ideas, access, languages and filters are passed to BaseExploreResponse unchanged.
 */
package co.galtefen.alsma.data.response.base;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.ExploreAccessItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Explore reply holding one item as values by field data name (a form's data); always one page.
 */
public abstract class BaseMapExploreResponse<T> extends BaseExploreResponse<T> {

    private Map<String, T> data;

    public BaseMapExploreResponse(Map<String, T> data, List<IAdIdea> adIdeas, ExploreAccessItem access,
                                  List<Long> languages, List<FilterAutocompleteItem> filters) {
        super(adIdeas, access, languages, filters);
        this.data = data;
    }

    public Map<String, T> getMapItems() {
        // A missing map reads as empty, so getItems gives an empty list and totalCount gives 0
        // instead of failing.
        return data == null ? Collections.emptyMap() : data;
    }

    @Override
    public List<T> getItems() {
        return new ArrayList<>(getMapItems().values());
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public Integer totalPageCount() {
        return 1;
    }

    @Override
    public boolean hasPageCount() {
        return true;
    }

    @Override
    public int totalCount() {
        return getMapItems().size();
    }

    @Override
    public int nextPage() {
        return 2;
    }

    @Override
    public int page() {
        return 1;
    }
}

/*
 * Declares what every explore reply gives a paged list or form: the page's items with their paging
 * numbers, and the side data that comes with them (languages, filter suggestions, ad ideas and
 * access). Implementations such as BaseMapExploreResponse answer the paging calls from the reply's
 * own data.
 */
package co.galtefen.alsma.data.response.base;

import co.galtefen.alsma.data.model.IPaginatedData;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.ExploreAccessItem;

import java.util.List;

/**
 * One page of explored data, as the lists and forms load it page by page.
 */
public interface IExploreResponse<D> extends IPaginatedData<D> {

    List<Long> getLanguages();

    List<FilterAutocompleteItem> getFiltersAutocomplete();

    List<IAdIdea> getAdIdeas();

    ExploreAccessItem getExploreAccessItem();

    List<D> getItems();

    /**
     * @return whether a page follows this one
     */
    boolean hasMore();

    /**
     * @return the number of pages, or null when the server doesn't say
     */
    Integer totalPageCount();

    boolean hasPageCount();

    /**
     * @return the number of items of this page
     */
    int loadedAmount();

    /**
     * @return the number of items of all pages
     */
    int totalCount();

    int nextPage();

    int page();
}

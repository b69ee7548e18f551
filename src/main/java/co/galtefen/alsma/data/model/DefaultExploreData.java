/*
 * Paged explore result built from counts and items already in hand, with empty language,
 * autocomplete-filter and ad lists. Whether another page exists depends on the current page number
 * and the total page count.
 */
package co.galtefen.alsma.data.model;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.ExploreAccessItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import java.util.Collections;
import java.util.List;

public class DefaultExploreData<D> implements IExploreResponse<D> {

    private final int mTotalCount;
    private final int mPage;
    private final List<D> mItems;
    private final ExploreAccessItem mAccessItem;
    private boolean hasMore;
    /**
     * Null or 0 means the page count is unknown, which makes both hasPageCount and hasMore false.
     */
    private final Integer mPageCount;

    public DefaultExploreData(int totalCount, int page, List<D> items, Integer pageCount, ExploreAccessItem accessItem) {
        this.mTotalCount = totalCount;
        this.mPage = page;
        this.mItems = items;
        this.mAccessItem = accessItem;
        this.mPageCount = pageCount;
    }

    @Override
    public List<Long> getLanguages() {
        return Collections.emptyList();
    }

    @Override
    public List<FilterAutocompleteItem> getFiltersAutocomplete() {
        return Collections.emptyList();
    }

    @Override
    public List<IAdIdea> getAdIdeas() {
        return Collections.emptyList();
    }

    @Override
    public ExploreAccessItem getExploreAccessItem() {
        return mAccessItem;
    }

    @Override
    public List<D> getItems() {
        return mItems;
    }

    @Override
    public boolean hasMore() {
        // Example: page 2 of 3 gives nextPage 3 ≤ 3, so the result is true; page 3 of 3 gives 4 >
        // 3, so it is false. Empty or null items also stop paging.
        return mItems != null &&
                !mItems.isEmpty() &&
                mPageCount != null &&
                mPageCount != 0 &&
                nextPage() <= mPageCount;
    }

    @Override
    public Integer totalPageCount() {
        return mPageCount;
    }

    @Override
    public boolean hasPageCount() {
        return mPageCount != null && mPageCount != 0;
    }

    @Override
    public int loadedAmount() {
        // Requires non-null items.
        return mItems.size();
    }

    @Override
    public int totalCount() {
        return mTotalCount;
    }

    @Override
    public int nextPage() {
        // Pages are consecutive integers, so the next one is page + 1.
        return mPage + 1;
    }

    @Override
    public int page() {
        return mPage;
    }
}

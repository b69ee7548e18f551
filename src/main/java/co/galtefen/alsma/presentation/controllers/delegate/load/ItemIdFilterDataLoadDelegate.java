/*
 * Runs a one-off load with item-id filters added to the provider's current filter items, then puts
 * the provider's earlier filter list back.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.data.model.filter.ItemIdFilter;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;

import java.util.ArrayList;
import java.util.List;

public class ItemIdFilterDataLoadDelegate extends BaseDelegate {

    public void load(List<ItemIdFilter> filters) {
        IExploreDataProvider exploreDataProvider = getPresenter().getExploreDataProvider();
        List<? extends IFilterItem> mOriginalFilterItems = exploreDataProvider.getFilterItems();
        // Copying leaves the provider's original list untouched so it can be restored afterwards;
        // a null original starts from an empty list.
        List<IFilterItem> filterItems = mOriginalFilterItems == null ? new ArrayList<>() : new ArrayList<>(mOriginalFilterItems);
        filterItems.addAll(filters);
        exploreDataProvider.setFilterItems(filterItems);
        // The load and the restore happen only when an EndlessListLoadDelegate is registered;
        // otherwise the combined filters stay set on the provider.
        getSingleDelegate(EndlessListLoadDelegate.class)
                .executeIfPresent((delegate -> {
                    delegate.loadForItemIdFilter();
                    // restore the filters that were set before the item id filters were added
                    delegate.getExploreDataProvider().setFilterItems(mOriginalFilterItems);
                }));
    }
}

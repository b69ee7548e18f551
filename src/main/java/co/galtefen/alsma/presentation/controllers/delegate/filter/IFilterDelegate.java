/*
 * Declares what a list presenter's filter delegate offers: looking up a held filter by predicate,
 * adding and removing filters, adding one or many values to a filter, and reacting to a filter
 * click.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Predicate;

import java.util.List;

import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Delegate that holds the filters of the presenter's list.
 */
public interface IFilterDelegate extends IDelegate {
    /**
     * An empty Optional when no held filter matches the predicate.
     */
    Optional<IFilterItem> getFilter(Predicate<IFilterItem> predicate);

    void addFilter(IFilterItem filterItem);

    void removeFilter(IFilterItem filterItem);

    /**
     * Takes a class, so every filter of that type goes in one call.
     */
    void removeFiltersOfType(Class<? extends IFilterItem> type);

    void onFilterClick();

    /**
     * Adds a value to the filter with the given id.
     */
    void addFilterItem(String filterItemId, IItemIdentificable filterValue);

    /**
     * Adds a value, or several, to the given filter.
     */
    void addFilterItem(IFilterItem filterItem, IItemIdentificable filterValue);

    void addFilterItems(IFilterItem filterItem, List<IItemIdentificable> filterValues);
}

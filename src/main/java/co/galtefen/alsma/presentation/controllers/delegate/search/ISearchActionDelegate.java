/*
 * Callbacks from a search UI: an explicit search start, a filter panel toggle, and changes to the
 * search text.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

public interface ISearchActionDelegate extends IDelegate {
    boolean onStartSearchClick(String aSearchString);

    void onChangeFilterState(boolean aFiltersState);

    boolean onSearchChanges(String aSearchString);
}

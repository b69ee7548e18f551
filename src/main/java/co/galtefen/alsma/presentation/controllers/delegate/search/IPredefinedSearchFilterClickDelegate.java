/*
 * Declares one callback that receives the position of the clicked predefined filter as an int
 * index.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Delegate to notify when a predefined search filter is clicked.
 */
public interface IPredefinedSearchFilterClickDelegate extends IDelegate {
    void onItemClick(int index);
}

package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import java.util.List;

/**
 * Common loading contract for list delegates.
 */
public interface IListLoadDelegate<D> extends IDelegate {

    /**
     * Manually reload list with or without progress
     * @param withProgress - to show progress or not
     */
    void forceReload(boolean withProgress);

    /**
     * Get list items data
     */
    List<D> getItems();

    /**
     * Called when more items are requested to be shown
     */
    void onViewMore();

    /**
     * Do reload all data
     */
    void reload();

    /**
     * Reload without temporary invisibility of list
     */
    void seamlessReload();

    /**
     * Try load data again
     */
    void tryAgain();
}

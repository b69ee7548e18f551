/*
 * Adds next-page loading and a current-page lookup to a list load delegate that also takes
 * endless-adapter callbacks.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;

public interface IEndlessListLoadDelegate<D> extends IListLoadDelegate<D>, ListEndlessAdapter.ListEndlessCallback {

    void loadNextPage();

    int getCurrentPage();
}

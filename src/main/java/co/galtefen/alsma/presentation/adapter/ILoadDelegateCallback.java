/*
 * A page load ends in one of two ways: a page of data with its first-load flag, or the throwable
 * that stopped it.
 */
package co.galtefen.alsma.presentation.adapter;

/**
 * Receiver of the pages a load delegate loads.
 *
 * @param <T> the data of one page
 */
public interface ILoadDelegateCallback<T> {
    /**
     * @param isFirstLoad true for the first page: the data replaces what is shown rather than
     *                    being appended
     */
    void onData(T t, boolean isFirstLoad);

    void onError(Throwable e);
}

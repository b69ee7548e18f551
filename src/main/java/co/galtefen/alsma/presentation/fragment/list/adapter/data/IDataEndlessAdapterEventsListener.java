/*
 * Each next-page load reports a start, then either success or an error with its Throwable; only
 * the error callback carries data.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

/**
 * Load events of an endless adapter: the first page as for any data adapter, then each next page.
 */
public interface IDataEndlessAdapterEventsListener extends IDataAdapterEventsListener {

    void onStartMoreDataLoad();

    void onSuccessMoreDataLoad();

    void onErrorMoreDataLoad(Throwable throwable);
}

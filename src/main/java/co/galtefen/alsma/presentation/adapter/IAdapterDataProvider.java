package co.galtefen.alsma.presentation.adapter;

import rx.Observable;

/**
 * Source of the pages of a list's data.
 *
 * @param <T> the data of one page
 */
public interface IAdapterDataProvider<T> {
    /**
     * @param page the page to load, from 1
     */
    Observable<T> getDataProvider(int page);
}

/*
 * Contract for an adapter that owns its loading. forceLoad, refresh and requery differ in whether
 * a running load blocks them and whether loaded data is dropped. putTask and cancelTask index
 * background work by adapter position and a type number.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import rx.Subscription;

/**
 * An adapter that loads its own items: it can be told to load or reload them and keeps the
 * subscriptions of work started for its positions.
 */
public interface IDataAdapter<D> {

    /**
     * Loads the items unless a load is already running.
     */
    void forceLoad();

    /**
     * Loads the items again.
     */
    void refresh();

    /**
     * Drops the loaded data and loads from the first page again.
     */
    void requery();

    D getDataItem(int position);

    boolean isAttached();

    boolean hasDataLoadError();

    /**
     * Keyed by the pair of position and type, so one row can hold several subscriptions, one per
     * type; cancelTask takes the same pair.
     */
    void putTask(int position, int type, Subscription subscription);

    void cancelTask(int position, int type);
}

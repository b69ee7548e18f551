/*
 * Exposes a single Observable of IChange values that interested screens subscribe to.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.model.change.IChange;

import rx.Observable;

/**
 * Source of the data changes (items created, updated or deleted) that screens refresh on.
 */
public interface IDataEventsListener {
    Observable<IChange> dataChanges();
}

/*
 * One Observable that emits full lists of D or its subtypes, so a list of a subclass also fits.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import java.util.List;

import rx.Observable;

/**
 * Supplies all the items of a data adapter at once.
 */
public interface IDataAdapterDataProvider<D> {

    Observable<? extends List<? extends D>> getData();
}

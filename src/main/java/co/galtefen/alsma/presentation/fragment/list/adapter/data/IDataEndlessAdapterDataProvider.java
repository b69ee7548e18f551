/*
 * Contract for loading one page of items as an rx Observable of an IExploreResponse, given a start
 * id, a count and a DataStrategy.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import rx.Observable;

public interface IDataEndlessAdapterDataProvider<D> {

    Observable<? extends IExploreResponse<? extends D>> getData(Integer startID, int count, DataStrategy localLoadMode);
}

/*
 * Adds a success callback to IDataDependableDelegate's failure one; both carry the presenter's
 * loadType, and success also carries the loaded IExploreResponse.
 */
package co.galtefen.alsma.presentation.controllers.delegate;

import co.galtefen.alsma.data.response.base.IExploreResponse;

/**
 * Delegate to notify when a page of the presenter's list data has loaded, or failed to.
 */
public interface IListDataDependableDelegate extends IDataDependableDelegate {
    void onSuccessDataLoad(IExploreResponse exploreResponse, int loadType);
}

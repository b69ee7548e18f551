/*
 * Abstract base: it implements both listener interfaces, leaves AdapterEventsListener's methods
 * abstract and gives the three load callbacks empty bodies. A subclass can still override any load
 * callback it needs.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterEventsListener;

/**
 * Ignores the load events, so a user only answers the row callbacks of AdapterEventsListener.
 */
public abstract class DefaultDataAdapterEventsListener implements IDataAdapterEventsListener, AdapterEventsListener {

    @Override
    public void onStartDataLoad(int loadType) {
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, int loadType) {
    }

    @Override
    public void onErrorDataLoad(Throwable error, int loadType) {
    }
}

/*
 * Callbacks for one load at a time: start, then either success with the response or error with the
 * Throwable, each tagged with the load type of that load.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import co.galtefen.alsma.data.response.base.IExploreResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Load events of a data adapter. The load type tells a first load (0) from a reload that applies
 * filters or a search (2).
 */
public interface IDataAdapterEventsListener {

    /**
     * SOURCE retention: the annotation only marks int parameters for tools that read the source
     * and has no effect at run time. It lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LoadType {
    }

    void onStartDataLoad(@LoadType int loadType);

    void onSuccessDataLoad(IExploreResponse response, @LoadType int loadType);

    void onErrorDataLoad(Throwable error, @LoadType int loadType);
}

/*
 * Gets the error together with the presenter's loadType int for that load.
 */
package co.galtefen.alsma.presentation.controllers.delegate;

/**
 * Delegate to notify when the presenter's data failed to load.
 */
public interface IDataDependableDelegate extends IDelegate {
    void onErrorDataLoad(Throwable throwable, int loadType);
}

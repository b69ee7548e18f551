package co.galtefen.alsma.presentation.controllers.delegate.data;

import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Delegate that applies a data change to what the presenter shows.
 */
public interface IDataChangesWatchDelegate extends IDelegate {
    /**
     * @return true when the change was handled, so that no further delegate gets it
     */
    boolean onDataChange(IChange change);
}

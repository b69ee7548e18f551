/*
 * Deletion delegate contract: receives delete clicks as a listener, can drop pending deletions,
 * and exposes ids of deleted loaded items.
 */
package co.galtefen.alsma.presentation.controllers.delegate.delete;

import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import java.util.List;

public interface IDeleteItemDelegate extends IDelegate, IDeleteViewClickListener {
    void clear();

    List<String> getLoadedItemsDeleted();

}

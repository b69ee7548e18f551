/*
 * Removes a fixed set of excluded items from the item list of each successfully loaded response,
 * matching by id. The exclusion list is given at construction and is only read. Load errors are
 * ignored.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;

import com.annimon.stream.Stream;

import java.util.List;

public class ExcludedRemoveDelegate extends BaseDelegate implements IListDataDependableDelegate {
    private List<IItemIdentificable> mExcluded;

    public ExcludedRemoveDelegate(List<IItemIdentificable> excluded) {
        this.mExcluded = excluded;
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse exploreResponse, int operationType) {
        // A null or empty exclusion list means no work is done.
        if (mExcluded != null && !mExcluded.isEmpty()) {
            List<IItemIdentificable> items = exploreResponse.getItems();
            // For each excluded entry, only the first item with the same id is removed. A second
            // response item with that id stays. The list returned by getItems is changed in place.
            Stream.of(mExcluded)
                    .forEach(identificable -> Stream.of(items)
                            .filter(identificable1 ->
                                    identificable1.getId().equals(identificable.getId()))
                            .findFirst()
                            .ifPresent(items::remove)
                    );

        }
    }

    @Override
    public void onErrorDataLoad(Throwable e, int operation) {

    }
}

/*
 * Media list variant of ExploreDataProvider that answers with an empty page instead of querying
 * when a new item is being added and no ItemIdFilter is set; otherwise it defers to the base
 * request. The add-mode flag is set only by the constructor taking Parameters, from whether the
 * view state equals ViewState.ADD, so with the other two constructors getData always delegates to
 * the base class.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.model.DefaultExploreData;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.ItemIdFilter;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.ExploreAccessItem;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.model.view.type.MediaListViewType;

import com.annimon.stream.Stream;

import java.util.ArrayList;

import rx.Observable;

public class MediaItemsExploreDataProvider extends ExploreDataProvider<MediaItem> {

    private MediaListViewType mViewType;
    private boolean isAdd;

    public MediaItemsExploreDataProvider(IViewType<? extends BaseExploreResponse<? extends MediaItem>> viewType, SynergySDK synergySDK) {
        super(viewType, synergySDK);
        // The cast throws ClassCastException if the view type is not a MediaListViewType.
        mViewType = (MediaListViewType) viewType;
    }

    public MediaItemsExploreDataProvider(
            IViewType<? extends BaseExploreResponse<MediaItem>> iViewType,
            String itemId,
            String selectorId,
            String viewId,
            SynergySDK synergySDK
    ) {
        super(iViewType, itemId, selectorId, viewId, synergySDK);
        mViewType = (MediaListViewType) iViewType;
    }

    public MediaItemsExploreDataProvider(MediaListViewType mViewType, SynergySDK alsmSdk, Parameters mParameters) {
        super(mViewType, alsmSdk);
        // Reads the view state from the parameters, so both must be non-null.
        isAdd = mParameters.getViewState().equals(ViewState.ADD);
    }

    @Override
    public Observable<? extends IExploreResponse<? extends MediaItem>> getData(
            Integer limit,
            int page,
            DataStrategy dataStrategy) {

        // A new item without an item id filter has no media yet, so an empty page is returned
        if (isAdd && !Stream.of(getFilterItems()).anyMatch(iFilterItem -> iFilterItem instanceof ItemIdFilter)) {
            // Built locally with an empty item list and the requested page number, so no SDK call
            // is made.
            return Observable.just(new DefaultExploreData<>(
                    0,
                    page,
                    new ArrayList<>(),
                    null,
                    new ExploreAccessItem()
            ));
        } else {
            return super.getData(
                    limit,
                    page,
                    dataStrategy
            );
        }
    }
}

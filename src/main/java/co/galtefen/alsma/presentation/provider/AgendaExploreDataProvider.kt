/*
 * Fetches one page of agenda items by turning the provider's stored selector, item, view, filter,
 * search, sorting, language and cache settings into an explore request, which is passed with the
 * view type to the SDK's explore call. If a transformer is set on the provider, it is then
 * composed onto the resulting observable.
 */
package co.galtefen.alsma.presentation.provider

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.model.agenda.MultiLevelAgendaItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.response.base.IExploreResponse

import rx.Observable

open class AgendaExploreDataProvider : ExploreDataProvider<MultiLevelAgendaItem> {
    constructor(viewType: IViewType<out BaseExploreResponse<MultiLevelAgendaItem>>, itemId: String, selectorId: String, viewId: String, synergySDK: SynergySDK) : super(viewType, itemId, selectorId, viewId, synergySDK)
    constructor(viewType: IViewType<out BaseExploreResponse<out MultiLevelAgendaItem>>, synergySDK: SynergySDK) : super(viewType, synergySDK)

    override fun getData(limit: Int?, page: Int, dataStrategy: DataStrategy?): Observable<out IExploreResponse<out MultiLevelAgendaItem>> {
        // Page 0 is sent as a null page, so it yields the same request as leaving the page out;
        // any other number, such as 2, is passed as is. The view type is cast to the exact generic
        // form the explore call takes.
        var observable: Observable<out IExploreResponse<out MultiLevelAgendaItem>> = mSynergySDK.explore(mViewType as IViewType<BaseExploreResponse<MultiLevelAgendaItem>>,
                ExploreRequest.newBuilder(mSelectorId)
                        .page(if (page == 0) null else page)
                        .setSortingRules(mSortingRules)
                        .limit(limit)
                        .itemId(mItemId)
                        .setViewId(mViewId)
                        .setContext(mContext)
                        .setLastTreeItemId(mLastItem)
                        .setDisplayType(mDisplayType)
                        .setFilters(mFilterItems)
                        .searchItem(mSearchData)
                        .setLanguageId(mLanguageId)
                        .cacheResponse(shouldCache, lifeSpan)
                        .build())
        // Without a transformer, the SDK observable is returned unchanged.
        if(mTransformer != null){
            observable = observable.compose(mTransformer)
        }
        return observable
    }
}

/*
 * Copies another explore provider's view type, SDK, query fields, transformer and cache settings
 * into a new provider, then changes how data is loaded. In add mode it makes no request and emits
 * one empty result. Otherwise it asks the inherited logic for the page with a limit of 1000 and
 * wraps the result, so that more pages are reported only when that page came back full.
 */
package co.galtefen.alsma.presentation.provider

import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.model.DefaultExploreData
import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.data.response.base.IExploreResponse

import rx.Observable

open class NestedExploreDataProvider<D>(fromDataProvider: ExploreDataProvider<D>): ExploreDataProvider<D>(fromDataProvider.mViewType, fromDataProvider.mSynergySDK) {

    var hasDefaultPreset: Boolean = false
    /**
     * When true, getData emits an empty result instead of requesting data.
     */
    var isInAddMode: Boolean = false

    /**
     * These copies run after the base constructor, so getData builds its request from the source
     * provider's settings.
     */
    init {
        mItemId = fromDataProvider.mItemId
        mSelectorId = fromDataProvider.mSelectorId
        mViewId = fromDataProvider.mViewId
        mFilterItems = fromDataProvider.mFilterItems
        mSearchData = fromDataProvider.mSearchData
        mDisplayType = fromDataProvider.mDisplayType
        mLastItem = fromDataProvider.mLastItem
        mContext = fromDataProvider.mContext
        mTransformer = fromDataProvider.mTransformer
        mLanguageId = fromDataProvider.mLanguageId
        mParentSelectorName = fromDataProvider.mParentSelectorName
        shouldCache = fromDataProvider.shouldCache
        lifeSpan = fromDataProvider.lifeSpan
        isCacheForceDisabled = fromDataProvider.isCacheForceDisabled
        mSortingRules = fromDataProvider.mSortingRules
        field_id = fromDataProvider.field_id
    }

    override fun getData(limit: Int?, page: Int, dataStrategy: DataStrategy?): Observable<out IExploreResponse<out D>?> {
        // Both add-mode branches emit a total of 0, page 1 and a total page count of 0.
        return if (isInAddMode && itemId == null && hasDefaultPreset) {
            Observable.just(DefaultExploreData<D>(0, 1, emptyList(), 0, ExploreAccessItem()))
        } else if (isInAddMode) {
            Observable.just(DefaultExploreData<D>(0, 1, emptyList(), 0, ExploreAccessItem()))

        } else {
            // Loads one large page; more data is reported only while that page comes back full
            val overrideLimit = 1000
            // Asks for the requested page with limit 1000; with 1000 items back, hasMore still depends
            // on the server, with 999 it is false.
            super.getData(overrideLimit, page, dataStrategy).map {data ->
                object : DefaultExploreData<D>(data.totalCount(), data.page(), data.items, data.totalPageCount(), data.exploreAccessItem) {
                    override fun hasMore(): Boolean = items.size == overrideLimit && super.hasMore()
                }
            }
        }

    }
}

/*
 * Load delegate fixed to structured-list responses. It adds no behaviour of its own and hands the
 * load callback and data provider straight to the LoadDelegate constructor.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.response.StructuredListExploreResponse
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback
import co.galtefen.alsma.presentation.adapter.LoadDelegate

class SinglePickSheetItemsLoadDelegate(loadCallback: ILoadDelegateCallback<StructuredListExploreResponse>,
                                       dataProvider: IAdapterDataProvider<StructuredListExploreResponse>)
    : LoadDelegate<StructuredListExploreResponse>(loadCallback, dataProvider) {

}

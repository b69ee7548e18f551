/*
 * Builds an ExploreDataProvider for a view type. It copies the view's own ids and the screen's
 * parameters into the provider, and uses the SDK instance taken from the screen component.
 */
package co.galtefen.alsma.data.utils

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.IContextItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider

class ExploreDataProviderExtractor(screenComponent: ScreenComponent) {

    private val sdk: SynergySDK = screenComponent.getAlsmSdk()

    fun <T> extractFrom(viewType: IViewType<BaseExploreResponse<T>>, parameters: Parameters): IExploreDataProvider<T> {
        val dataProvider = ExploreDataProvider<T>(viewType, sdk)
        // View types that are independently newable get no item id, so their provider is not tied
        // to the item given in parameters.
        dataProvider.setItemId(if(viewType.isIndependentNewable()) null else parameters.itemId)
        dataProvider.setViewId(viewType.getViewId())
        // The view type must also implement IContextItem, since the plain as cast throws
        // otherwise.
        dataProvider.setContext(ContextConcatenation.combineContext(parameters.context, viewType as IContextItem?))
        dataProvider.setLanguageId(parameters.languageId)
        dataProvider.setSelectorId(viewType.getSelectorId())
        return dataProvider
    }

}

/*
 * Contract for resolving an ExploreRequest into a typed stream of explore responses. Each variant
 * takes a DataStrategy to pick where the data comes from, and every one defaults to
 * CACHE_WITH_NETWORK_FALLBACK. The variants differ only in how the caller names the response type.
 */
package co.galtefen.alsma.data.data_providers.explore

import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.model.ExploreItemField
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.response.ListExploreResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse

import rx.Observable

interface IExplorer {

    /**
     * Implementations decide which stored results this drops.
     */
    fun clearCache()

    /**
     * The response class is taken from the view type, so the caller names no class.
     */
    fun <T : BaseExploreResponse<*>> explore(
            viewType: IViewType<T>,
            exploreRequest: ExploreRequest,
            dataStrategy: DataStrategy = DataStrategy.CACHE_WITH_NETWORK_FALLBACK
    ): Observable<T>

    fun <T : BaseExploreResponse<*>> explore(
            exploreRequest: ExploreRequest,
            exploreResponseClass: Class<T>,
            dataStrategy: DataStrategy = DataStrategy.CACHE_WITH_NETWORK_FALLBACK
    ): Observable<T>

    /**
     * The result is narrowed to ListExploreResponse, and the item field is passed along with the
     * request.
     */
    fun exploreWithItemFieldResponse(
            exploreRequest: ExploreRequest,
            aItemField: ExploreItemField,
            dataStrategy: DataStrategy = DataStrategy.CACHE_WITH_NETWORK_FALLBACK
    ): Observable<out ListExploreResponse>

    /**
     * The map pairs string keys with form data model classes, and the result is a map-shaped
     * response over those models.
     */
    fun exploreWithModelsResponse(
            exploreRequest: ExploreRequest,
            models: Map<String, Class<out IFormDataModel>>,
            dataStrategy: DataStrategy = DataStrategy.CACHE_WITH_NETWORK_FALLBACK
    ): Observable<out BaseMapExploreResponse<out IFormDataModel>>

}

/*
 * Fetches explore results from the API and turns each response body into a typed response. Every
 * public method runs the same pipeline: call the endpoint, read the body into a string, hand the
 * raw text to LocalExplorer, parse it with withExploreParsing, then apply
 * synergySDK.withSettingsCheck. The raw text is saved before parsing, so a body that later fails
 * to parse has still been written locally.
 */
package co.galtefen.alsma.data.data_providers.explore

import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.response.ExploreRawResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse

import rx.Observable

class ApiExplorer constructor(
        private val synergySDK: SynergySDK,
        private val localExplorer: LocalExplorer
) {

    /**
     * Same pipeline as the overload below, but the target class comes from
     * viewType.provideExploreResponseClass().
     */
    fun <T : BaseExploreResponse<*>> explore(viewType: IViewType<T>, exploreRequest: ExploreRequest): Observable<T> {
        return synergySDK.api.explore(exploreRequest).toObservable().flatMap { responseBody ->
            val rawExplore: String = responseBody.string()
            // Runs once per emitted body, before any parsing, so the disk cache holds the server's
            // exact text rather than a re-serialised copy.
            localExplorer.saveExplore(exploreRequest, rawExplore)
            Observable.just(rawExplore)
        }
         .compose(withExploreParsing(viewType.provideExploreResponseClass()))
         .compose(synergySDK.withSettingsCheck(false, true, false))
    }

    fun <T : BaseExploreResponse<*>> explore(
            exploreRequest: ExploreRequest,
            exploreResponseClass: Class<T>
    ): Observable<T> {
        return synergySDK.api.explore(exploreRequest).toObservable().flatMap { responseBody ->
            val rawExplore: String = responseBody.string()
            localExplorer.saveExplore(exploreRequest, rawExplore)
            Observable.just(rawExplore)
        }
         .compose(withExploreParsing(exploreResponseClass))
         .compose(synergySDK.withSettingsCheck(false, true, false))
    }

    /**
     * Calls a separate endpoint and always parses into ExploreRawResponse, whatever the request
     * asks for.
     */
    fun exploreWithModelsResponse(exploreRequest: ExploreRequest)
            : Observable<ExploreRawResponse> = synergySDK.api
         .exploreWithModelsResponse(exploreRequest).toObservable().flatMap { responseBody ->
            val rawExplore: String = responseBody.string()
            localExplorer.saveExplore(exploreRequest, rawExplore)
            Observable.just(rawExplore)
         }
         .compose(withExploreParsing(ExploreRawResponse::class.java))
         .compose(synergySDK.withSettingsCheck(false, true, false))

    /**
     * Wraps parsing in flatMap so a parse exception reaches subscribers as onError instead of
     * being thrown out of the operator. doOnNext runs only after a successful parse, so the
     * context key is stored only for responses that parsed.
     */
    private fun <T: BaseExploreResponse<*>> withExploreParsing(
            clazz: Class<T>
    ): Observable.Transformer<String, T> {
        return Observable.Transformer { rawExploreObservable ->
            rawExploreObservable.flatMap { rawExploreJson ->
                try {
                    Observable.just(synergySDK.fromJson(rawExploreJson, clazz))
                } catch (ex: Exception) {
                    Observable.error(ex)
                }
            }.doOnNext { explore ->
                SessionManager.saveContextKey(explore.contextKey)
            }
        }
    }
}

/*
 * Answers explore requests by combining a network source (ApiExplorer) with two caches, an
 * in-memory store and LocalExplorer. Each network result passes through withCacheObservable, which
 * stores it in memory under its request before the caller sees it. testCacheStrategy and its
 * form-model counterpart decide whether the caches are consulted. They read the in-memory entry
 * first and fall back to LocalExplorer on an IO thread, then hand the cached value and the network
 * observable to a handleDataStrategy overload that combines them per DataStrategy. Two mapper
 * lambdas turn raw JSON into autocomplete lists with per-item location fields, or into maps of
 * typed form models.
 */
package co.galtefen.alsma.data.data_providers.explore

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.error.NetworkError
import co.galtefen.alsma.data.error.NotInDatabaseException
import co.galtefen.alsma.data.model.AutocompleteListItem
import co.galtefen.alsma.data.model.ExploreItemField
import co.galtefen.alsma.data.model.ICachedItem
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsDataCollection
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.response.ExploreRawResponse
import co.galtefen.alsma.data.response.FormViewExploreResponse
import co.galtefen.alsma.data.response.ListExploreResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.response.base.BaseListExploreResponse
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import rx.Observable
import rx.Observable.empty
import rx.Observable.error
import rx.Observable.just
import rx.Observable.merge
import rx.Single
import rx.schedulers.Schedulers

class Explorer(val synergySDK: SynergySDK) : IExplorer {

    private val localExplorer: LocalExplorer = LocalExplorer(synergySDK)
    /**
     * ApiExplorer receives the same LocalExplorer instance that this class reads cached data from.
     */
    private val apiExplorer: ApiExplorer = ApiExplorer(synergySDK, localExplorer)
    /**
     * Filled by withCacheObservable and always read before LocalExplorer by the strategy checks;
     * internal so other code in the module can reach it.
     */
    internal val inMemoryExplorer: InMemoryExplorer<BaseExploreResponse<*>> =
        InMemoryExplorer(synergySDK)

    /**
     * Builds a ListExploreResponse from raw data that is a JSON array of objects. Each object's
     * "id" and "name" become an autocomplete item, and for every key in itemField the key_id /
     * key_name pair becomes that key's entry. Raw data that is not an array, and elements that are
     * not objects, add no items. The ad ideas, access, languages and filters are copied in every
     * case.
     */
    private val itemFieldMapper: (ExploreRawResponse, ExploreItemField) -> ListExploreResponse =
        { rawResponse, itemField ->
            val listItems: ArrayList<AutocompleteListItem> = ArrayList()
            rawResponse.rawData?.let { rawData ->
                if (rawData is JsonArray) {
                    rawData.asJsonArray.forEach { element ->
                        if (element is JsonObject) {
                            val jsonObj = element.asJsonObject
                            // An object without an id is skipped entirely, adding neither a list
                            // item nor field entries.
                            if (jsonObj.get("id") == null) return@forEach

                            // The id is converted to a string through SynergyWildCardValue, while
                            // the name is passed on as the raw JSON element, which is null when
                            // the object has no "name".
                            val autoCompleteItemId =
                                SynergyWildCardValue(jsonObj.get("id")).asString
                            val autoCompleteItemName = jsonObj.get("name")
                            val listItem = AutocompleteListItem(
                                autoCompleteItemId,
                                autoCompleteItemName
                            )
                            // A fresh field map is built for each item; itemField is used only for
                            // its keys, so its own values never reach the result.
                            val field =
                                ExploreItemField()
                            itemField.keys.forEach { key ->
                                try {
                                    // Example: for key "city", an element holding city_id and
                                    // city_name yields an entry built from those two values; if
                                    // city_id is missing the key maps to null even when city_name
                                    // is present.
                                    val id =
                                        if (element[key + "_id"] != null) SynergyWildCardValue(
                                            element[key + "_id"]
                                        ).asString else null
                                    // The name is looked up only once an id was found, so a name
                                    // never appears without an id.
                                    val name =
                                        if (id != null && element[key + "_name"] != null) SynergyWildCardValue(
                                            element[key + "_name"]
                                        ).asString else null
                                    // Every requested key ends up in the map, either with an entry
                                    // or with null.
                                    if (id != null) {
                                        field[key] =
                                            ExploreItemField.LocationEntry(
                                                id,
                                                name
                                            )
                                    } else {
                                        field[key] = null
                                    }
                                } catch (e: JsonSyntaxException) {
                                    // The wrapper adds the failing key to the message; thrown
                                    // inside the map operator that calls this lambda, it ends the
                                    // observable with an error.
                                    throw RuntimeException("FieldMapper: error parsing data '$key'", e)
                                }
                            }
                            listItem.fields = field
                            listItems.add(listItem)
                        }
                    }
                }
            }
            val listExploreResponse = ListExploreResponse(listItems)
            listExploreResponse.setAdIdeas(rawResponse.adIdeas)
            listExploreResponse.setAccess(rawResponse.exploreAccessItem)
            listExploreResponse.setLanguages(rawResponse.languages)
            listExploreResponse.setFilters(rawResponse.filtersAutocomplete)

            listExploreResponse
        }

    /**
     * Turns raw data into a map of form models keyed by field name. The caller's map is copied
     * first, so classes registered from field options never leak back into it. Names with a class
     * are parsed with that class, the options block is kept separately, and every other top-level
     * key is wrapped as JsonElementFormDataModel.
     */
    internal val formsViewMapper: (ExploreRawResponse, Map<String, Class<out IFormDataModel>>) -> BaseMapExploreResponse<out IFormDataModel> =
        { rawResponse, callerModels ->
            val models: MutableMap<String, Class<out IFormDataModel>> = HashMap(callerModels)
            val values: MutableMap<String, Any?> = HashMap()
            val array: JsonArray? = rawResponse.rawData?.asJsonArray

            if (array?.size() == 0 || array?.first() == null || array.first() !is JsonObject) {
                // Taken when the data is null, an empty array, or an array whose first element is
                // not an object; the size test runs first, so first() is never called on an empty
                // array. The result carries an empty model map plus the metadata.
                FormViewExploreResponse(
                    mapOf<String, IFormDataModel>(),
                    rawResponse.adIdeas,
                    rawResponse.exploreAccessItem,
                    rawResponse.languages,
                    rawResponse.filtersAutocomplete
                )
            } else {
                // Only the first element is read; any later elements are ignored.
                val rawData: JsonObject =
                    array[0]
                        .asJsonObject


                // The options block is stored under its own key as a FieldOptionsDataCollection,
                // not parsed as an ordinary field.
                if (rawData.has(FIELD_OPTIONS)) {
                    values[FIELD_OPTIONS] = synergySDK.fromJson(
                        rawData.get(FIELD_OPTIONS),
                        FieldOptionsDataCollection::class.java
                    )
                    val foModel =
                        values[FIELD_OPTIONS] as FieldOptionsDataCollection
                    // Entries without a dataName are skipped, and a caller-supplied class always
                    // wins, because only names missing from models get a class from the update
                    // entry.
                    foModel.updateData.forEach ModelFor@{ model ->
                        val modelFieldName = model.dataName ?: return@ModelFor
                        if (models[modelFieldName] == null) {
                            // The entry's rawData is parsed a second time only to read the
                            // dataType class it declares.
                            val dynamicFieldModel: FormFieldUpdateModel =
                                synergySDK.fromJson(
                                    model.rawData,
                                    FormFieldUpdateModel::class.java
                                )
                            // fields declared only in the field options are registered in a local copy of the model map
                            models[modelFieldName] =
                                dynamicFieldModel.dataType
                        }
                    }
                }
                // Runs after the options step so classes added there are parsed too; names mapped
                // to a null class are skipped.
                models.keys.forEach { modelName ->
                    val clazz = models[modelName]
                    clazz?.let {
                        try {
                            val model = synergySDK.fromJson(
                                rawData[modelName],
                                it
                            ) as IFormDataModel
                            values[modelName] = model
                        } catch (e: JsonSyntaxException) {
                            // The message names both the field and the model class; like the item
                            // mapper, this surfaces as an error on the stream.
                            throw RuntimeException(
                                "Error parsing data '$modelName' with model ${it.name}.class",
                                e
                            )
                        }
                    }
                }

                // Leftover keys, claimed by no class and not the options block, are still kept as
                // generic JsonElementFormDataModel values.
                val keys = rawData.keySet()
                keys.forEach { key ->
                    if (!models.containsKey(key) && FIELD_OPTIONS != key) {
                        val field = rawData[key]
                        field?.let {
                            values[key] =
                                synergySDK.fromJson(it, JsonElementFormDataModel::class.java)
                        }
                    }
                }
                FormViewExploreResponse(
                    values as Map<String, IFormDataModel>,
                    rawResponse.adIdeas,
                    rawResponse.exploreAccessItem,
                    rawResponse.languages,
                    rawResponse.filtersAutocomplete
                )
            }
        }

    /**
     * Observable with built in cache strategies
     */
    override fun <T : BaseExploreResponse<*>> explore(
        viewType: IViewType<T>,
        exploreRequest: ExploreRequest,
        dataStrategy: DataStrategy
    ): Observable<T> {
        // The view type supplies the class used when LocalExplorer is read; the API observable is
        // composed with withCacheObservable so each network result is stored in memory before
        // testCacheStrategy adds the cache lookups.
        val cacheType = object : TypeToken<T>() {}.type
        val clazz = viewType.provideExploreResponseClass()
        val apiCall: Observable<T> =
            apiExplorer.explore(viewType, exploreRequest).compose(
                withCacheObservable(
                    exploreRequest,
                    cacheType
                )
            )
        return testCacheStrategy(exploreRequest, apiCall, clazz, dataStrategy)
    }

    /**
     * Observable with built in cache strategies
     */
    override fun <T : BaseExploreResponse<*>> explore(
        exploreRequest: ExploreRequest,
        exploreResponseClass: Class<T>,
        dataStrategy: DataStrategy
    ): Observable<T> {
        // Same flow as the view-type overload, with the response class passed in directly.
        val cacheType = object : TypeToken<T>() {}.type
        val apiCall: Observable<T> =
            apiExplorer.explore(exploreRequest, exploreResponseClass).compose(withCacheObservable(exploreRequest, cacheType))
        return testCacheStrategy(exploreRequest, apiCall, exploreResponseClass, dataStrategy)
    }

    /**
     * With view caching off or NETWORK_ONLY, the network observable is returned unchanged, and a
     * request flagged not to be cached skips all lookups as well. Otherwise the in-memory entry is
     * read synchronously on the calling thread; only on a miss is LocalExplorer read, inside
     * flatMap on an IO thread, so that read happens at subscription time rather than when this
     * method is called.
     */
    private fun <T : BaseExploreResponse<*>> testCacheStrategy(
        exploreRequest: ExploreRequest,
        apiCall: Observable<T>,
        clazz: Class<T>,
        dataStrategy: DataStrategy
    ): Observable<T> {
      return when {
            synergySDK.isViewCacheEnabled && dataStrategy != DataStrategy.NETWORK_ONLY -> {
                if (!exploreRequest.isShouldCacheResponse) return apiCall
                // A missing in-memory entry falls through to the LocalExplorer read below.
                val localResponse: T? = inMemoryExplorer.explore(exploreRequest) as? T
                if (localResponse != null) {
                    // if there is cached data, apply to observable based on given dataStrategy
                    handleDataStrategy(localResponse, apiCall, dataStrategy)
                } else {
                    Observable.just(localExplorer)
                        .subscribeOn(Schedulers.io())
                        .flatMap { explorer ->
                            val aLocalResponse: T? = explorer.explore(exploreRequest, clazz)
                            // if there is cached data, apply to observable based on given dataStrategy
                            handleDataStrategy(aLocalResponse, apiCall, dataStrategy)
                        }
                }
            }
            else -> apiCall
        }
    }


    /**
     * Provides different strategies to access data based on network/cache fetch
     */
    internal fun <T : BaseExploreResponse<*>> handleDataStrategy(
        localData: T?,
        apiCall: Observable<T>,
        dataStrategy: DataStrategy
    ): Observable<T> {



        // NetworkError becomes an empty completion while other errors still propagate; it is used
        // only after a cached value was emitted, so a failed refresh leaves the caller with the
        // cached copy instead of an error.
        val apiCallSafe = apiCall.onErrorResumeNext {throwable ->
            return@onErrorResumeNext when(throwable){
                is NetworkError -> Observable.empty<T>()
                else -> Observable.error<T>(throwable)
            }
        }


        // CACHE_ONLY never touches the network; CACHE_THEN_NETWORK emits cache then network;
        // CACHE_WITH_NETWORK_FALLBACK uses the network only when nothing is cached;
        // NETWORK_WITH_CACHE_FALLBACK uses the cache only on a NetworkError; any other strategy
        // completes without emitting.
        return when (dataStrategy) {
            DataStrategy.CACHE_ONLY -> {
            // A cache miss is reported as NotInDatabaseException rather than as an empty
            // completion.
            if(localData == null )error<T>(NotInDatabaseException())else just(localData)
            }
            DataStrategy.CACHE_THEN_NETWORK -> // if aLocalResponse is null, apiCall will be called only once

            when (localData) {
                    // With nothing cached the unguarded apiCall is returned, so a NetworkError
                    // does reach the subscriber in this case.
                    null -> apiCall
                    else -> {
                        // Only list responses have their entries flagged as cached before being
                        // emitted.
                        if (localData is BaseListExploreResponse<*>) {
                            markDataAsDataFromCache(localData)
                        }
                        // just emits synchronously when merge subscribes to it, while the network
                        // result arrives on the IO scheduler, so the cached value comes first and
                        // the stream completes after both.
                        merge(just(localData), apiCallSafe)
                    }
                }
            // RxJava 1 lets just carry null, so flatMap receives localData itself and subscribes
            // to the network only when it is null; with data cached, no request is made.
            DataStrategy.CACHE_WITH_NETWORK_FALLBACK -> just(localData)
                .flatMap {
                    when (it) {
                        null -> apiCall // fetch from network
                        else -> just(it)
                    }
                }
            // Network first; only a NetworkError falls back to the cache, and other errors are
            // never masked by cached data.
            DataStrategy.NETWORK_WITH_CACHE_FALLBACK ->
                apiCall.onErrorResumeNext {
                    when (it) {
                        is NetworkError -> when (localData) {
                            // With nothing cached, the original NetworkError is passed on.
                            null -> error(it)
                            else -> just(localData)
                        }
                        else -> error(it)
                    }
                }
            else -> empty()
        }
    }

    /**
     * Sets the cached flag on ad ideas and items that implement ICachedItem; other entries are
     * left untouched.
     */
    private fun markDataAsDataFromCache(aLocalResponse: BaseListExploreResponse<*>) {
        aLocalResponse.adIdeas.forEach { if(it is ICachedItem)it.setIsCached(true) }
        aLocalResponse.items?.forEach {if(it is ICachedItem) it.setIsCached(true)}
    }

    /**
     * The raw response is mapped with itemFieldMapper before caching, so the cache holds the
     * finished ListExploreResponse and later reads return the fields built with the keys in use
     * when it was stored.
     */
    override fun exploreWithItemFieldResponse(
        exploreRequest: ExploreRequest,
        aItemField: ExploreItemField,
        dataStrategy: DataStrategy
    ): Observable<ListExploreResponse> {
        val cacheType = object : TypeToken<ListExploreResponse>() {}.type
        val rawObservable: Observable<ExploreRawResponse> =
            apiExplorer.exploreWithModelsResponse(exploreRequest)
        val mapped =
            rawObservable.map { itemFieldMapper(it, aItemField) }.compose(
                withCacheObservable(
                    exploreRequest,
                    cacheType
                )
            )
        return testCacheStrategy(exploreRequest, mapped, ListExploreResponse::class.java, dataStrategy)
    }

    /**
     * Unlike the other paths, the raw response is cached before mapping, so cached data is
     * remapped with the current caller's models on every read.
     */
    override fun exploreWithModelsResponse(
        exploreRequest: ExploreRequest,
        models: Map<String, @JvmSuppressWildcards Class<out IFormDataModel>>,
        dataStrategy: DataStrategy
    ): Observable<out BaseMapExploreResponse<out IFormDataModel>> {
        val cacheType = object : TypeToken<BaseMapExploreResponse<IFormDataModel>>() {}.type
        val rawObservable: Observable<ExploreRawResponse> =
            apiExplorer.exploreWithModelsResponse(exploreRequest).compose(
                withCacheObservable(
                    exploreRequest,
                    cacheType
                )
            )
        val mapped =
            rawObservable.map { formsViewMapper(it, models) }
        // Same gating as testCacheStrategy, but the cache is read as ExploreRawResponse and the
        // form overload of handleDataStrategy is used.
        return when {
            synergySDK.isViewCacheEnabled && dataStrategy != DataStrategy.NETWORK_ONLY -> {
                if (!exploreRequest.isShouldCacheResponse) return mapped
                val localResponse: ExploreRawResponse? =
                    inMemoryExplorer.explore(exploreRequest) as ExploreRawResponse?
                if (localResponse != null) {
                    // if there is cached data, apply to observable based on given dataStrategy
                    handleDataStrategy(localResponse, mapped, models, dataStrategy)
                } else {
                    // if there is cached data, apply to observable based on given dataStrategy
                    Observable.just(localExplorer)
                        .subscribeOn(Schedulers.io())
                        .flatMap { explorer ->
                            val aLocalResponse: ExploreRawResponse? =
                                explorer.explore(exploreRequest, ExploreRawResponse::class.java)
                            handleDataStrategy(aLocalResponse, mapped, models, dataStrategy)
                        }
                }
            }
            else -> mapped
        }
    }

    /**
     * Provides different strategies to access data based on network/cache fetch
     */
    internal fun handleDataStrategy(
        localData: ExploreRawResponse?,
        apiCall: Observable<BaseMapExploreResponse<out IFormDataModel>>,
        models: Map<String, @JvmSuppressWildcards Class<out IFormDataModel>>,
        dataStrategy: DataStrategy
    ): Observable<out BaseMapExploreResponse<out IFormDataModel>> {

        // Same guard as in the generic overload, but here it also covers the case with no cached
        // data.
        val apiCallSafe = apiCall.onErrorResumeNext {throwable ->
            return@onErrorResumeNext when(throwable){
                is NetworkError -> Observable.empty<BaseMapExploreResponse<out IFormDataModel>>()
                else -> Observable.error<BaseMapExploreResponse<out IFormDataModel>>(throwable)
            }
        }

        // Cached raw data is mapped through formsViewMapper inside each chain, so a mapping
        // failure arrives as a stream error.
        return when (dataStrategy) {
            DataStrategy.CACHE_ONLY -> just(localData)
                .flatMap {
                    when (it) {
                        null -> error(NotInDatabaseException())
                        else -> {
                            just(it)
                        }
                    }
                }
                .map { formsViewMapper(it, models) }
            // The network side here always uses apiCallSafe, so with an empty cache a NetworkError
            // ends the stream with a plain completion and no items, unlike the generic overload.
            DataStrategy.CACHE_THEN_NETWORK ->  // if aLocalResponse is null, apiCall will be called only once
                Observable.merge(
                    just(localData)
                    .flatMap {
                        when (it) {
                            null -> empty()
                            else -> just(it)
                        }
                    }
                    .map { formsViewMapper(it, models) },
                    apiCallSafe
                )
            // Cached data is remapped with the current models; the network is subscribed only when
            // nothing is cached.
            DataStrategy.CACHE_WITH_NETWORK_FALLBACK -> just(localData)
                .flatMap {
                    when (it) {
                        null -> apiCall // fetch from network
                        else -> just(it)
                            .map { cached ->
                                formsViewMapper(cached, models)
                            }
                    }
                }
            // On a NetworkError with no cached data the subscriber receives NotInDatabaseException
            // rather than the network error, another difference from the generic overload.
            DataStrategy.NETWORK_WITH_CACHE_FALLBACK ->
                apiCall
                    .onErrorResumeNext {
                        when (it) {
                            is NetworkError -> just(localData)
                                .flatMap {
                                    when (it) {
                                        null -> error(NotInDatabaseException())
                                        else -> just(it)
                                    }
                                }
                                .map { formsViewMapper(it, models) }
                            else -> error(it)
                        }
                    }
            else -> empty()
        }
    }

    /**
     * Memory is cleared synchronously, but LocalExplorer is cleared on an IO thread after this
     * method returns, so a read made right away may still find local data.
     */
    override fun clearCache() {
        inMemoryExplorer.clearAll()
        Single.just(localExplorer)
            .subscribeOn(Schedulers.io())
            .subscribe { it.clearAll() }
    }

    /**
     * Single counterpart of withCacheObservable: saves the successful value in memory, then moves
     * delivery to the IO scheduler.
     */
    private fun <T : BaseExploreResponse<*>> withCache(
        exploreRequest: ExploreRequest,
        cacheType: Type
    ): Single.Transformer<T, T> {
        return Single.Transformer<T, T> { single ->
            single
                .doOnSuccess { response -> inMemoryExplorer.saveExplore(exploreRequest, response) }
                .observeOn(Schedulers.io())
        }
    }

    /**
     * Saves each emitted response under its request before observeOn, so the save runs on the
     * upstream thread and subscribers receive items on the IO scheduler; errors pass through
     * without touching the cache.
     */
    private fun <T : BaseExploreResponse<*>> withCacheObservable(
        exploreRequest: ExploreRequest,
        cacheType: Type
    ): Observable.Transformer<T, T> {
        return Observable.Transformer<T, T> { single ->
            single
                .doOnNext { response -> inMemoryExplorer.saveExplore(exploreRequest, response) }
                .observeOn(Schedulers.io())
        }
    }

    companion object {
        /**
         * Reserved top-level key for the field options block, which formsViewMapper never treats
         * as an ordinary field.
         */
        private const val FIELD_OPTIONS = "__field_options"
    }
}

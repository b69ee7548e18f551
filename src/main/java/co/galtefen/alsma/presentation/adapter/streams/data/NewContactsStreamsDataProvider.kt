/*
 * Loads pages of chat streams for a streams list by wrapping a coroutine-based chat data provider
 * in an RxJava Observable. The filter text and network id stored by the setters are read when
 * getDataProvider builds its request, so they must be set before each load. The unauthenticated
 * and since-time paths emit nothing and complete. A load reports its start and end to the
 * callbacks, and its errors go through the error handler's policy.
 */
package co.galtefen.alsma.presentation.adapter.streams.data

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.presentation.adapter.streams.IStreamsDataProvider
import co.galtefen.alsma.presentation.error.ErrorHandler
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.single
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NewContactsStreamsDataProvider(private val mDataProvider: IChatDataProvider, private val mErrorHandler: ErrorHandler, private val mCallbacks: IStreamDataProviderCallbacks) : IStreamsDataProvider {

    private var mQueryNetworkId: String? = null
    private var mFilterText: String? = null

    override fun setFilterText(filterText: String?) {
        mFilterText = filterText
    }

    override fun provideNotAuthStreams(): Observable<ChatStreamsResponse> {
        return Observable.empty()
    }

    override fun provideDiffSinceTime(sinceTime: Long?): Observable<MutableList<ChatStream>> {
        return Observable.empty()
    }

    override fun getDataProvider(page: Int): Observable<MutableList<ChatStream>> {
        // The request takes the current filter text and network id at call time, so setter calls
        // made after this only affect later calls.
        val request = GetSynergyStreamsRequest(mFilterText, null, 50, true, null, mQueryNetworkId)
        return Observable
                .just(mDataProvider)
                .flatMap { p ->
                    val resource: Resource<ChatStreamsResponse> = runBlocking { p.getChatGroups(request, page, DataStrategy.CACHE_WITH_NETWORK_FALLBACK).single() }
                    // An ERROR resource becomes an Observable error so the error-handler
                    // transformer below can act on it; any other status passes its data on, which
                    // may be null.
                    if (resource.status === Status.ERROR) {
                        return@flatMap Observable.error<ChatStreamsResponse>(resource.error)
                    } else return@flatMap Observable.just(resource.data)
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mCallbacks.onStartDataLoad() }
                .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE, 2).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicy())
                .doOnUnsubscribe { mCallbacks.onDataLoaded() }
                .map { response -> (response?.streams ?: emptyList<ChatStream>()).toMutableList() }
    }

    override fun setQueryNetworkId(queryNetworkId: String?) {
        mQueryNetworkId = queryNetworkId
    }
}

/*
 * Supplies chat stream lists to the streams adapter as RxJava Observables by wrapping a
 * coroutine-based chat data provider. Each method builds a GetSynergyStreamsRequest from the
 * stored filter text and network id, blocks on an io thread for the provider's flow result, turns
 * an ERROR status into an Observable error, and delivers on the Android main thread through the
 * shared ErrorHandler policy. The request is built when a provide method is called, not on
 * subscription, so the setters must run before that call to take effect.
 */
package co.galtefen.alsma.presentation.adapter.streams.data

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

class StreamDataProvider(private val mDataProvider: IChatDataProvider,
                         private val mErrorHandler: ErrorHandler, private val mCallbacks: IStreamDataProviderCallbacks) : IStreamsDataProvider {
    override fun setFilterText(filterText: String?) {
        mFilterText = filterText
    }

    override fun setQueryNetworkId(queryNetworkId: String?){
        mQueryNetowrkId = queryNetworkId
    }

    private var mFilterText: String? = null
    private var mQueryNetowrkId: String? = null

    override fun provideDiffSinceTime(sinceTime: Long?): Observable<List<ChatStream>> {

        // No search text and a null page are sent, and NETWORK_ONLY skips the cache so the changes
        // since sinceTime come from the server.
        val request = GetSynergyStreamsRequest(searchQuery = null, groupId = null, itemsPerPage = 0, notAuth = null, sinceTime = sinceTime, networkIdQuery = mQueryNetowrkId)
        return Observable.just(mDataProvider)
                .flatMap {
                    // runBlocking holds the io thread until the flow yields; single() requires
                    // exactly one emission and throws otherwise, which flatMap passes on as an
                    // error.
                    val resource = runBlocking {
                        it.getChatGroups(request, null, DataStrategy.NETWORK_ONLY).single()
                    }
                    // Any non-ERROR status forwards data as is, which may be null; the map below
                    // covers that case.
                    if (resource.status == Status.ERROR){
                        Observable.error(resource.error)
                    } else {
                        Observable.just(resource.data)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(mErrorHandler.builder()
                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE, 2)
                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                .createPolicy())
                .map {
                    // A null response or a null streams list both become an empty list, so
                    // subscribers always get a non-null list.
                    it?.streams ?: emptyList()
                }
                .first()
    }

    override fun getDataProvider(page: Int): Observable<List<ChatStream>> {
        // Unlike the diff request, this one carries the filter text and a page size of 50, and the
        // page number goes to getChatGroups separately.
        val request = GetSynergyStreamsRequest(searchQuery = mFilterText, groupId = null, itemsPerPage = 50, notAuth = null, sinceTime = null, networkIdQuery = mQueryNetowrkId)
        return Observable.just(mDataProvider)
                    .flatMap<ChatStreamsResponse> {
                        val resource = runBlocking {
                            it.getChatGroups(request, page, DataStrategy.CACHE_WITH_NETWORK_FALLBACK).single()
                        }
                        if (resource.status == Status.ERROR){
                            Observable.error(resource.error)
                        } else {
                            Observable.just(resource.data)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Called once per subscription, before the network work starts; it pairs
                        // with onDataLoaded below.
                        mCallbacks.onStartDataLoad()
                    }
                    .compose(mErrorHandler.builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE, 2)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicy())
                    .doOnUnsubscribe {
                        // Runs when the subscription ends, so the end callback follows a
                        // completed, failed or cancelled load alike.
                        mCallbacks.onDataLoaded()
                    }
                    .map {
                        it?.streams ?: emptyList()
                    }
    }

    override fun provideNotAuthStreams(): Observable<ChatStreamsResponse> {
        // notAuth is true and no page size or page number is given; the whole response is
        // returned, not just its stream list.
        val request = GetSynergyStreamsRequest(searchQuery = mFilterText, groupId = null, itemsPerPage = null, notAuth = true, sinceTime = null, networkIdQuery = mQueryNetowrkId)
        return Observable.just(mDataProvider)
                    .flatMap<ChatStreamsResponse> {
                        val resource = runBlocking {
                            it.getChatGroups(request, null, DataStrategy.CACHE_WITH_NETWORK_FALLBACK).single()
                        }
                        if (resource.status == Status.ERROR){
                            Observable.error(resource.error)
                        } else {
                            Observable.just(resource.data)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        mCallbacks.onStartDataLoad()
                    }
                    .doOnUnsubscribe {
                        mCallbacks.onDataLoaded()
                    }
                    .doOnNext {
                        // onNewContacts fires only when the response has at least one stream; null
                        // or empty results are ignored. This step sits before the error policy is
                        // applied, so it sees responses as they arrive.
                        if (it != null && !it.streams.isNullOrEmpty()) {
                            mCallbacks.onNewContacts()
                        }
                    }.compose(mErrorHandler.builder()
                    .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE, 2)
                    .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                    .createPolicy())
    }

}

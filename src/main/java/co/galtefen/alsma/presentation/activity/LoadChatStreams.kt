/*
 * Fetches chat groups with a network-only strategy, blocks the calling thread until the flow's
 * value arrives, then wraps the outcome in an Observable for the Rx chain.
 */
package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.error.NetworkError
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.response.ChatStreamsResponse

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking

import rx.Observable

/**
 * Sends the streams request once the chats request has answered. Like the chats request, a
 * network error gives an empty response so that registration still completes offline.
 */
fun AuthActivity.loadChatStreams(
  request: GetSynergyStreamsRequest,
  chatsResponse: ChatStreamsResponse?
): Observable<ChatStreamsResponse> {
  // runBlocking holds the current thread, and single() throws if the flow emits no value or more
  // than one.
  val response = runBlocking {
    screenComponent
      .provideChatDataProvider()
      .getChatGroups(request, null, DataStrategy.NETWORK_ONLY)
      .single()
  }
  // A network failure becomes an empty response, while any other error becomes an Rx error. On
  // success, a null body falls back to chatsResponse and then to an empty response.
  return if (response.status == Status.ERROR) {
    if (response.error is NetworkError) Observable.just(ChatStreamsResponse()) else
      Observable.error(response.error)
  } else Observable.just(response.data ?: chatsResponse ?: ChatStreamsResponse())
}

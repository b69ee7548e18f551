package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.data.response.ChatStreamsResponse

import rx.Observable

/**
 * Ends the chat loading step by passing on the registration result; the loaded streams are
 * already stored by the chat data provider.
 */
fun AuthActivity.finishRegistration(
  registered: Boolean,
  streamsResponse: ChatStreamsResponse?
): Observable<Boolean> = Observable.just(registered)

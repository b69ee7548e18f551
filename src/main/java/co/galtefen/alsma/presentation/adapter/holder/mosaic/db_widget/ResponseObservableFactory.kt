/*
 * Maps a user list to an Observable that emits a fixed list of chat messages.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatMessage

import rx.Observable

class ResponseObservableFactory(
    private val response: List<ChatMessage>
)  : (List<User>) -> Observable<List<ChatMessage>> {

    /**
     * Emits the stored messages once and completes, whatever user list it receives.
     */
    override fun invoke(unused: List<User>) = Observable.just(response)
}

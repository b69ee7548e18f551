/*
 * Applies mention handling to each message using a fixed user list, mutating the messages in
 * place, then emits that same list as a single-item Observable.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatMessage

import rx.Observable

internal class MentionsHandler(private val users: List<User>) : (List<ChatMessage>) -> Observable<out List<ChatMessage>> {
    override fun invoke(messages: List<ChatMessage>): Observable<out List<ChatMessage>> {
        messages.forEach { it.handleMentions(users) }
        return Observable.just(messages)
    }
}

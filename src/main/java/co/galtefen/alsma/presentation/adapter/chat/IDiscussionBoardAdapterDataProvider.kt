/*
 * Supplies a discussion board's messages as RxJava streams. Observables serve paged and forced
 * reloads and the stream's updates, while Singles answer one-shot requests such as filling a hole
 * or looking up unread messages.
 */
package co.galtefen.alsma.presentation.adapter.chat

import co.galtefen.alsma.data.data_providers.Dummy
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.StreamLoadDirection
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider
import rx.Observable
import rx.Single

/**
 * Source of a discussion board's messages: the pages, a forced reload, the messages of a data
 * hole, the unread messages and the stream's own updates.
 */
interface IDiscussionBoardAdapterDataProvider : IAdapterDataProvider<@JvmSuppressWildcards List<ChatMessage>> {

    /**
     * The oldest unread messages not among the given message ids.
     */
    fun getFurthermostUnreadMessage(currentMessagesIds: Set<String>): Single<List<ChatMessage>>

    fun cancelAllUnreadMessages(): Single<Dummy>

    /**
     * Unlike the Single calls, which answer once, this Observable can emit many stream changes.
     */
    fun streamUpdates(): Observable<ChatStream>

    /**
     * Loads the first page again; with lastTime, from the given last message on.
     */
    fun getForceReloadData(withLastTime: Boolean, lastMessage: ChatMessage?): Observable<List<ChatMessage>>

    /**
     * Loads the messages next to the given message in the given direction, to fill a data hole.
     */
    fun fillDataHoleAtIndex(lastMessage: ChatMessage, loadDirection: StreamLoadDirection): Single<List<ChatMessage>>

    fun getSynergyStream(): ChatStream
}

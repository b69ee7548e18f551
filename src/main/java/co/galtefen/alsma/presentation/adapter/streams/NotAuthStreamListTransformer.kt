/*
 * Turns chat streams into list rows by appending one StreamItemData for each stream whose
 * isAuthorised() is false. The rows go to the end of the caller's list in input order, and the
 * list is not cleared first.
 */
package co.galtefen.alsma.presentation.adapter.streams

import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder
import co.galtefen.alsma.presentation.adapter.streams.data.StreamItemData

class NotAuthStreamListTransformer : StreamListDataTransformer() {
    override fun transform(chatStreams: List<ChatStream>, iStreamsListDataHolders: MutableList<IStreamsListDataHolder<Any>>) {
        val streams = chatStreams
                .filter { !it.isAuthorised() }
                .map { StreamItemData(it) }

        streams.forEach { iStreamsListDataHolders.add(it as IStreamsListDataHolder<Any>) }
    }
}

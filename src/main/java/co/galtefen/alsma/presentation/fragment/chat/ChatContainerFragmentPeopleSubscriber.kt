/*
 * Takes a list of picked items from a single result, collects their ids in list order and passes
 * them to createChatGroup as varargs; failures go to the logging base subscriber with its fixed
 * message.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber

internal class ChatContainerFragmentPeopleSubscriber(
        private val fragment: ChatContainerFragment)
    : ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error pick peoples") {
    override fun onSuccess(value: List<IItemIdentificable>) {
        val ids = value
                .map { identificable -> identificable.id }
                .toTypedArray()
        fragment.createChatGroup(*ids)
    }
}

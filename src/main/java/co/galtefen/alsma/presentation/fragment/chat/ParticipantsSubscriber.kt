/*
 * Single subscriber that passes the picked participant list to the fragment's editParticipants;
 * failures go to the base class, which is built with the message "Error pick peoples".
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber

class ParticipantsSubscriber(
    private val fragment: ChatFragment
) : ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error pick peoples"){
    override fun onSuccess(value: List<IItemIdentificable>) = fragment.editParticipants(value)
}

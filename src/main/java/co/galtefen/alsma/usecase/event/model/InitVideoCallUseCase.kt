/*
 * Starts a video call by asking the screen's explorable router to handle a chat_video_call
 * activity for the recipient.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.models.view.AlsmaActivityParams
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.UseCase

class InitVideoCallUseCase (private val recipientId: String, private val screenCommunication: ScreenCommunication) : UseCase<Boolean>() {

    override fun execute(): Boolean {
        // Nothing happens when no router is available, yet true is still returned.
        screenCommunication.getExplorableRouter()?.handleAction(null,
                AlsmaActivity("chat_video_call", AlsmaActivityParams(recipientId, true)))
        return true
    }
}

/*
 * Finishes the Activity behind the screen communication and removes its task. It returns true only
 * when the context was an Activity; any other context is left alone and gives false.
 */
package co.galtefen.alsma.usecase.event.model

import android.app.Activity

import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.UseCase

class CloseAppUseCase(
    private val screenCommunication: ScreenCommunication
) : UseCase<Boolean>() {
    override fun execute(): Boolean {
        val activity = screenCommunication.getContext() as? Activity
        activity?.finishAndRemoveTask()
        return activity != null
    }
}

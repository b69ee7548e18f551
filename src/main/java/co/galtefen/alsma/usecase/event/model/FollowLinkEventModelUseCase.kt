/*
 * Opens a screen for a clickable through the presenter. The click reaction passed on has its event
 * models cleared, and all other values are delegated to the original clickable.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.UseCase
import com.google.gson.JsonElement

class FollowLinkEventModelUseCase (private val clickable: IClickable? = null,
                                    private val basePresenter: ScreenCommunication) : UseCase<Boolean>() {

    override fun execute(): Boolean {
        val clickReaction: IClickable.ClickReaction? = clickable?.clickReaction?.let { IClickable.ClickReaction.fromClickReaction(it) }
        // The event models are cleared on the rebuilt reaction, not on clickable.clickReaction
        // itself.
        clickReaction?.eventModels = null
        val clickReactionLocal = clickReaction?.let { IClickable.ClickReaction.fromClickReaction(it) }
        // With a null clickable, the ids and context are null, isWithoutContext is false and the
        // reaction falls back to none().
        basePresenter.showScreen(object : IClickable {
            override fun getId(): String? = clickable?.id
            override fun getItemId(): String? = clickable?.itemId
            override fun getContext(): JsonElement? = clickable?.context
            override fun isWithoutContext(): Boolean = clickable?.isWithoutContext() ?: false
            override fun getClickReaction(): IClickable.ClickReaction = clickReactionLocal
                    ?: IClickable.ClickReaction.none()
        }, null)
        // Always true, even when no clickable was given.
        return true
    }
}

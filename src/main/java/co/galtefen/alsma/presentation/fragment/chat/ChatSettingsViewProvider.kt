/*
 * Builds a settings fragment for a view type from the stored parameters and a
 * ChatSettingsSubscriber bound to the chat fragment; the type must be non-null, because !! throws
 * otherwise.
 */
package co.galtefen.alsma.presentation.fragment.chat

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters

class ChatSettingsViewProvider(
    private val parameters: Parameters,
    private val fragment: ChatFragment
) : (IViewType<*>?) ->Fragment{
    override fun invoke(type: IViewType<*>?): Fragment
    = type!!.provideView(parameters, ChatSettingsSubscriber(fragment), null)
}

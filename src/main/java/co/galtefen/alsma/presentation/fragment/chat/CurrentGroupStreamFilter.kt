/*
 * Predicate that keeps chat streams whose id equals the fragment's current group id; mGroup must
 * be set.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.models.chat.ChatStream

class CurrentGroupStreamFilter(
    private val fragment: ChatFragment
    ) : (ChatStream) -> Boolean{
    override fun invoke(stream: ChatStream): Boolean{
        return stream.id == fragment.mGroup!!.id
    }
}

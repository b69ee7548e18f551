/*
 * Matches a stream against the fragment's current group by id, and throws if mGroup is null.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.models.chat.ChatStream

class CurrentGroupStreamMatcher(
    private val fragment: ChatFragment
) : (ChatStream) -> Boolean {
    override fun invoke(stream: ChatStream): Boolean {
        return stream.id == fragment.mGroup!!.id
    }

}

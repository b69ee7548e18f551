package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.models.chat.ChatStream

class CurrentGroupStreamFilter(
    private val fragment: ChatFragment
    ) : (ChatStream) -> Boolean{
    /**
     * True only for the stream whose id equals the fragment's current group; throws if no group is
     * set.
     */
    override fun invoke(p1: ChatStream): Boolean{
        return p1.id == fragment.mGroup!!.id
    }
}

/*
 * Sets the chosen stream as the fragment's current group, then updates the data provider, call
 * buttons and toolbar; provider and toolbar must be non-null.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.models.chat.ChatStream

class GroupSelectionHandler(
    private val fragment: ChatFragment
) : (ChatStream) -> Unit {
    override fun invoke(group: ChatStream) {
        fragment.mGroup = group
        fragment.mDataProvider!!.updateStream(fragment.mGroup!!)
        fragment.updateCallButtons(fragment.mGroup)
        fragment.mChatToolbar!!.setSynergyStream(fragment.mGroup)
    }

}

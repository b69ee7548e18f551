/*
 * Moves the chat groups list and empty label along with the status bar animation that
 * StatusBarDelegate runs on the binding's status bar container.
 */
package co.galtefen.alsma.presentation.fragment.chat.delegates

import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ChatGroupsLayoutBinding

class StreamsStatusBarDelegate(
        private val chatGroupsLayoutBinding:ChatGroupsLayoutBinding
):StatusBarDelegate(chatGroupsLayoutBinding.statusBarContainer) {
    init {
        // The base class yOffset is set to minus 1 dp in pixels.
        yOffset = -DeviceUtils.convertDpToPixel(1f, chatGroupsLayoutBinding.root.context)
    }

    override fun updateAnimation(value: Float, endValue: Float) {
        super.updateAnimation(value, endValue)
        // The offset is the animated value's distance from its end value, so both views reach
        // translation 0 exactly as the animation finishes.
        val chatGroupsTranslation = value - endValue
        chatGroupsLayoutBinding.groupList.translationY = chatGroupsTranslation
        chatGroupsLayoutBinding.emptyLabel.translationY = chatGroupsTranslation
    }
}

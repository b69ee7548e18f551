/*
 * Inserts an emoji picked in the smiley search dialog into the holder's composer and saves the
 * chat state.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.presentation.fragment.composer.bottom_container.SearchSmilesDialogFragment
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji

class EmojiResultListener(
    private val holder: AdSpaceDiscussionBoardWidgetViewHolder
) : SearchSmilesDialogFragment.ISearchSmilesResult {
    override fun onSendResult(emoji: Emoji?) {
        // A null result means nothing was picked, so the composer and the saved state stay
        // unchanged.
        if (emoji != null) {
            holder.mComposerDelegate?.insertEmoji(emoji)
            holder.saveChatState()
        }
    }
}

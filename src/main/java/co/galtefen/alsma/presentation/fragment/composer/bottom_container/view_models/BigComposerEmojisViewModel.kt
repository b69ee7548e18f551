/*
 * Holds a list of emojis and returns the icon of the one at a position, or null when the list is
 * empty or the position is out of range.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models

import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji

class BigComposerEmojisViewModel(var emojis: List<Emoji>) {
    fun getEmojiIconResId(pos: Int): Int? {
        return if (emojis.isNotEmpty() && pos in emojis.indices) {
            emojis[pos].icon
        } else null
    }
}

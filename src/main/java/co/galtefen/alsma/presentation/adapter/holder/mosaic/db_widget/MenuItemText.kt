/*
 * Maps a bottom menu item to its text, for use where a function value is expected.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.presentation.fragment.chat.ChatBottomMenuItem

internal object MenuItemText : (ChatBottomMenuItem) -> CharSequence {
    override fun invoke(item: ChatBottomMenuItem): CharSequence {
        return item.text
    }
}

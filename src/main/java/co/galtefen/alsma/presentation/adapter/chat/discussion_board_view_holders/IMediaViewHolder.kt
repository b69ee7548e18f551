/*
 * Declares what a media view holder reports: its order and whether it can play.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

interface IMediaViewHolder {
    fun getOrder(): Int
    fun isAvailableToPlay(): Boolean
}

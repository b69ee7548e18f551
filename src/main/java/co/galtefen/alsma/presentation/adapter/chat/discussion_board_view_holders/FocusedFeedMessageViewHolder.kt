/*
 * Abstract subtype that adds nothing of its own, passing its view, listener, reply flag and width
 * straight to DiscussionBoardMessageViewHolder.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.view.View

abstract class FocusedFeedMessageViewHolder(itemView: View,
                                            listener: DiscussionBoardMessageViewHolder.IMessageActionListener,
                                            noReply: Boolean,
                                            width: Int) : DiscussionBoardMessageViewHolder(itemView, listener, noReply, width) {
}

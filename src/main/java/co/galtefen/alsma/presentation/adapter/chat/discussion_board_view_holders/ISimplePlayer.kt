/*
 * Extends IMediaViewHolder with audio control: play and stop, attach or clear an IMediaPlayer, and
 * report audio state and its AudioPlayerView, which may be null.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import co.galtefen.alsma.presentation.view.AudioPlayerView
import co.galtefen.alsma.presentation.view.containers.DiscussionBoardRecyclerView

interface ISimplePlayer : IMediaViewHolder {
    fun playAudio()
    fun stopAudio()
    fun setMediaPlayer(player: DiscussionBoardRecyclerView.IMediaPlayer?)
    fun isMediaPlaying(): Boolean
    fun isAudio(): Boolean
    fun getAudioView(): AudioPlayerView?
}

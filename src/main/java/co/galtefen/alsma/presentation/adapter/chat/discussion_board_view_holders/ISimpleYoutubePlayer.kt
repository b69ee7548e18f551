/*
 * Extends IMediaViewHolder with a YouTube player lifecycle: initialize, release, play and stop,
 * plus queries for YouTube state and its view, which may be null.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView

interface ISimpleYoutubePlayer : IMediaViewHolder {
    fun playYouTube()
    fun stopYouTube()
    fun initializeYouTubePlayer()
    fun releaseYouTubePlayer()
    fun isYouTube(): Boolean
    fun isYouTubePlaying(): Boolean
    fun getYouTubePlayerView(): YouTubePlayerView?
}

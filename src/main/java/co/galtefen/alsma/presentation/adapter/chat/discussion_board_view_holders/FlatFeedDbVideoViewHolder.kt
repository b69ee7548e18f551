/*
 * Flat-feed counterpart of the discussion-board video holder, built on FlatFeedMessageViewHolder
 * and Toro's ToroPlayer. Playback, mute and lifecycle calls all go to one VideoViewHolderDelegate.
 * Subclasses provide the preview view, the mute icon, the sizing and the preview visibility. A
 * bind resets to muted and idle, shows the preview, drops any earlier player listener, loads a
 * video frame into the preview and binds the delegate. Toro's initialize then reattaches a
 * listener that hides the preview at playback start. The action listener may be null here, so full
 * screen can do nothing.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import co.galtefen.R
import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.presentation.adapter.chat.video.VideoViewHolderDelegate
import co.galtefen.alsma.presentation.media.VideoFrameData
import co.galtefen.alsma.utils.glide.VideoFrameBitmapResourceDecoder
import co.galtefen.alsma.utils.video.CustomExoPlayable

import com.annimon.stream.Optional
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.bumptech.glide.load.resource.transcode.BitmapToGlideDrawableTranscoder

import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

abstract class FlatFeedDbVideoViewHolder(itemView: View?,
                                         private val listener: DiscussionBoardMessageViewHolder.IMessageActionListener?,
                                         messageProvider: FlatFeedMessageViewHolder.IMessageProvider?,
                                         bubbleColor: Optional<Int>?,
                                         noReply: Boolean,
                                         width: Int) : FlatFeedMessageViewHolder(itemView, listener, messageProvider, bubbleColor, noReply, width), ToroPlayer {

    abstract fun bindVideoAttachment(message: ChatMessage)
    abstract fun getPreviewImageView(): ImageView
    abstract fun setMuteDrawable(drawable: Int)
    abstract fun willStartPlaying(willStartPlaying: Boolean)

    /**
     * Holds the attachment from the latest bind for onFullScreen; it is null until the first bind.
     */
    private var currentAttachment: ChatAttachment? = null

    /**
     * The bind order is mute icon and state first, preview shown, progress hidden, then the old
     * listener is removed before the new load. The attachment and its fileUrl are force-unwrapped,
     * so a message without them throws.
     */
    final override fun bindAttachment(message: ChatMessage, requestManager: RequestManager) {
        currentAttachment = message.attachment

        setMute(true)
        willStartPlaying(false)
        cancelImageAttachmentProgress()

        videoDelegate.setPlayerListener(null)

        // Preview is a frame decoded from the video, cached as PNG
        itemView.rootView.context.let { context ->
            requestManager
                    .load(VideoFrameData.ofRelativeUrl(message.attachment!!.fileUrl!!))
                    .asBitmap()
                    .transcode(BitmapToGlideDrawableTranscoder(context), GlideDrawable::class.java)
                    .decoder(VideoFrameBitmapResourceDecoder(context))
                    .encoder(BitmapEncoder(Bitmap.CompressFormat.PNG, 0))
                    .cacheDecoder(FileToStreamDecoder<Bitmap>(StreamBitmapDecoder(context)))
                    .into(getPreviewImageView())
        }

        // Delegate first, then the subclass's own sizing of the player.
        videoDelegate.bindAttachment(message)
        bindVideoAttachment(message)
    }

    /**
     * Created once with the holder and kept for its whole life, across binds.
     */
    private var videoDelegate: VideoViewHolderDelegate = VideoViewHolderDelegate()

    fun onFullScreen() {
        // With a null listener the safe call skips the whole call, including the !! on
        // currentAttachment.
        listener?.onAttachmentClick(currentAttachment!!)
    }

    /**
     * The new state is the opposite of what the delegate reports, and setMute updates icon and
     * delegate together.
     */
    fun onMutePressed() {
        setMute(!videoDelegate.isMute)
    }


    /**
     * Muted shows the volume-off icon, unmuted the volume-on icon.
     */
    private fun setMute(isMute: Boolean) {
        setMuteDrawable(if (isMute) R.drawable.ic_volume_off_white_24dp else R.drawable.ic_volume_on_white_24dp)
        videoDelegate.setMute(isMute)
    }

    override fun isPlaying(): Boolean {
        return videoDelegate.isPlaying()
    }

    override fun pause() {
        videoDelegate.pause()
    }

    /**
     * Asks to play only while half or more of the item is on screen within its parent.
     */
    override fun wantsToPlay(): Boolean {
        return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.5
    }

    override fun play() {
        videoDelegate.play()
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return videoDelegate.getCurrentPlaybackInfo()
    }

    override fun release() {
        videoDelegate.release()
    }

    /**
     * Toro supplies the container and saved playback info; the listener installed afterwards calls
     * willStartPlaying(true) on this holder.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        videoDelegate.initialize(this, container, playbackInfo)
        videoDelegate.setPlayerListener(object: CustomExoPlayable.PlayerListener{
            override fun willStartPlaying() {
                this@FlatFeedDbVideoViewHolder.willStartPlaying(true)
            }
        })
    }

    /**
     * After the base clear, any running preview load is cancelled so a recycled view cannot show a
     * stale frame.
     */
    override fun clear() {
        super.clear()
        Glide.clear(getPreviewImageView())
    }

    /**
     * The adapter position orders this player among the others.
     */
    override fun getPlayerOrder() : Int{
        return adapterPosition
    }
}

/*
 * Base for discussion-board message holders that show one video and take part in Toro autoplay.
 * Every player call is forwarded to a VideoViewHolderDelegate owned by the holder. Subclasses
 * supply the preview image view, the mute icon, the player sizing and the preview visibility.
 * bindAttachment resets the holder to a muted, idle state, loads a preview frame, then hands the
 * message to the delegate and to the subclass. initialize, called by the Toro container, installs
 * a listener that hides the preview when playback is about to begin, and each bind removes it
 * again.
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

abstract class DBVideoViewHolder(itemView: View,
                                 private val listener: DiscussionBoardMessageViewHolder.IMessageActionListener,
                                 noReply: Boolean,
                                 width: Int) : DiscussionBoardMessageViewHolder(itemView, listener, noReply, width), ToroPlayer {

    abstract fun bindVideoAttachment(message: ChatMessage)
    abstract fun getPreviewImageView(): ImageView
    abstract fun setMuteDrawable(drawable: Int)
    abstract fun willStartPlaying(willStartPlaying: Boolean)

    /**
     * Set on each bind for onFullScreen; it is null before the first bind, where the !! there
     * would throw.
     */
    private var currentAttachment: ChatAttachment? = null

    /**
     * Final so every subclass gets the same reset order. Clearing the player listener stops one
     * installed by initialize for the previous item from hiding this item's preview.
     * message.attachment and its fileUrl must be non-null.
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
                    .cacheDecoder(FileToStreamDecoder(StreamBitmapDecoder(context)))
                    .into(getPreviewImageView())
        }

        // The delegate is bound before the subclass sizes its player view.
        videoDelegate.bindAttachment(message)
        bindVideoAttachment(message)
    }

    /**
     * One delegate per holder, created with it and reused across every bind.
     */
    private var videoDelegate: VideoViewHolderDelegate = VideoViewHolderDelegate()

    /**
     * Toggles from the delegate's own mute state, and setMute keeps the icon in step with it.
     */
    fun onMutePressed() {
        setMute(!videoDelegate.isMute)
    }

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
     * True when at least half of the item is visible in its parent, e.g. an offset of exactly 0.5
     * still wants to play.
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
     * The listener set here reaches back to this holder's willStartPlaying(true), hiding the
     * preview just before frames appear.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        videoDelegate.initialize(this, container, playbackInfo)
        videoDelegate.setPlayerListener(object: CustomExoPlayable.PlayerListener{
            override fun willStartPlaying() {
                this@DBVideoViewHolder.willStartPlaying(true)
            }
        })
    }

    /**
     * Clearing Glide on the preview cancels a pending frame load, so a reused view does not get an
     * older item's frame.
     */
    override fun clear() {
        super.clear()
        Glide.clear(getPreviewImageView())
    }

    fun onFullScreen() {
        listener.onAttachmentClick(currentAttachment!!)
    }

    /**
     * Toro orders players by adapter position.
     */
    override fun getPlayerOrder() : Int{
        return adapterPosition
    }
}

/*
 * Shows a video message as a child item in the flat discussion-board feed, supplying
 * FlatFeedDbVideoViewHolder with the views it plays into and updates. The init block reads layout
 * dimensions once and connects the fullscreen, play and mute buttons inside the attachment
 * container to the superclass's onFullScreen, play and onMutePressed. When a video is bound,
 * bindVideoAttachment makes the attachment container a square whose side comes from
 * getAttachmentViewMaxWidth. That side is the parent width minus every margin, padding, the avatar
 * and the unread indicator when it is shown. The image-attachment getters return null, and
 * setAttachment and setOverride do nothing.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.text.Spannable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import co.galtefen.R
import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildVideoBinding

import com.annimon.stream.Optional
import com.bumptech.glide.DrawableRequestBuilder

/**
 * The nullable bubbleColor is wrapped in an Optional for the superclass, and width is passed on
 * unchanged.
 */
class DBFlatChildVideoViewHolder(private val binding: ItemDiscussionBoardFlatFeedChildVideoBinding, messageActionListener: DiscussionBoardMessageViewHolder.IMessageActionListener, messageProvider: FlatFeedMessageViewHolder.IMessageProvider, bubbleColor: Int?, noReply: Boolean, width: Int) : FlatFeedDbVideoViewHolder(binding.root, messageActionListener, messageProvider, Optional.ofNullable(bubbleColor), noReply, width) {

    /**
     * Pixel sizes read once in init; getAttachmentViewMaxWidth subtracts each of them, and it
     * subtracts indicatorWidth only while the indicator is visible.
     */
    private val indicatorWidth: Int
    private val avatarWidth: Int
    private val avatarStartMargin: Int
    private val attachmentStartMargin: Int
    private val attachmentEndMargin: Int
    private val decoratorContainerStartMargin: Int
    private val decoratorContainerEndMargin: Int
    /**
     * These are looked up inside the attachment container, not through the binding;
     * willStartPlaying shows or hides the first two and setMuteDrawable swaps the third's icon.
     */
    private val previewImageView: ImageView
    private val previewPlayBtn: ImageView
    private val muteButton: ImageView


    init {
        val resources = binding.root.context.resources
        // getDimensionPixelSize rounds and keeps a nonzero size at least one pixel, while the
        // getDimensionPixelOffset calls below truncate.
        this.indicatorWidth = resources.getDimensionPixelSize(R.dimen.message_flat_unread_indicator_size)
        // The child avatar size is used here, and it directly changes how wide the video square
        // can be.
        this.avatarWidth = resources.getDimensionPixelOffset(R.dimen.message_flat_avatar_size)
        this.avatarStartMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_avatar_margin_start)
        this.attachmentStartMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_start)
        this.attachmentEndMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_end)
        this.decoratorContainerStartMargin = resources.getDimensionPixelOffset(R.dimen.item_db_flat_start_margin)
        this.decoratorContainerEndMargin = resources.getDimensionPixelOffset(R.dimen.item_db_flat_end_margin)

        previewImageView = binding.attachment.findViewById(R.id.preview_image_view)
        previewPlayBtn = binding.attachment.findViewById(R.id.preview_play_button)
        // The fullscreen button is needed only for its click listener, so it is not kept as a
        // field.
        val videoFullscreenButton: AppCompatImageView = binding.attachment.findViewById(R.id.fullscreen_button)
        videoFullscreenButton.setOnClickListener { onFullScreen() }
        previewPlayBtn.setOnClickListener { play() }

        muteButton = binding.attachment.findViewById(R.id.mute_button)
        muteButton.setOnClickListener { onMutePressed() }
    }

    /**
     * Callers must pass a non-null color; a null value throws a NullPointerException at the !!
     * even though the constructor accepts null.
     */
    override fun setBubbleColor(bubbleColor: Int?) = setBubbleColorValue(bubbleColor!!)

    /**
     * The preview and play button hide together when playback is about to start or isPlaying()
     * already reports true, so passing false during playback keeps them hidden.
     */
    override fun willStartPlaying(willStartPlaying: Boolean) {
        previewImageView.visibility = if (willStartPlaying || isPlaying()) View.GONE else View.VISIBLE
        previewPlayBtn.visibility = if (willStartPlaying || isPlaying()) View.GONE else View.VISIBLE
    }

    /**
     * The message itself is not read; the same value goes into width and height, so the player is
     * square, and assigning layoutParams back makes the view request a new layout.
     */
    override fun bindVideoAttachment(message: ChatMessage) {
        val maxWidth = getAttachmentViewMaxWidth(mParentWidth)
        val params = binding.attachment.layoutParams
        params.width = maxWidth
        params.height = maxWidth
        binding.attachment.layoutParams = params
    }

    override fun getPreviewImageView(): ImageView {
        return previewImageView
    }

    override fun setMuteDrawable(drawable: Int) {
        muteButton.setImageResource(drawable)
    }

    override fun getPlayerView(): View {
        return binding.attachment
    }

    /**
     * Attachment data is not bound through this hook.
     */
    override fun setAttachment(attachment: ChatAttachment) {
        //ignore
    }

    /**
     * A null request builder leaves the avatar view untouched.
     */
    override fun intoAvatarImageView(glide: DrawableRequestBuilder<ImageData>?) {
        glide?.into(binding.userAvatar)
    }

    override fun setTitle(text: Spannable) {
        binding.title = text
    }

    override fun setMessage(message: ChatMessage) {
        binding.message = message
    }

    override fun handleBackground(bg: Int) {
        binding.bgLayer.setBackgroundResource(bg)
    }

    override fun getMessageField(): TextView {
        return binding.messageField
    }

    override fun showImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.VISIBLE
    }

    override fun cancelImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.GONE
    }

    /**
     * No image-attachment binding or view exists in this holder, so both getters return null.
     */
    override fun getAttachment(): ViewDataBinding? {
        return null
    }

    override fun getAttachmentImageView(): ImageView? {
        return null
    }

    /**
     * Only View.VISIBLE counts as showing the indicator. For example, take a parent of 1080,
     * container margins of 16 and 16, an indicator of 8, zero root padding, an avatar of 40 with a
     * 12 margin, and attachment margins of 8 and 8. That gives 1080 - 32 - 8 - 0 - 52 - 16 = 972.
     * There is no lower bound, so a narrow parent can give zero or less.
     */
    override fun getAttachmentViewMaxWidth(parentWidth: Int): Int {
        val indicatorPadding = if (binding.indicator.visibility == View.VISIBLE) indicatorWidth else 0
        val rootWidth = parentWidth - decoratorContainerEndMargin - decoratorContainerStartMargin - indicatorPadding - (binding.root.paddingStart + binding.root.paddingEnd) - (avatarWidth + avatarStartMargin) - (attachmentStartMargin + attachmentEndMargin)
        return rootWidth
    }

    override fun setOverride(image: Int, imageView: Int) {
        //ignore
    }

    /**
     * Sets bubble color as background for background and quoted text containers.
     */
    protected fun setBubbleColorValue(bubbleColor: Int) {
        // The background layer and the quoted text container get the same tint.
        BindingAdapters.setTintBg(binding.bgLayer, bubbleColor)
        BindingAdapters.setTintBg(binding.quotedText, bubbleColor)
    }
}

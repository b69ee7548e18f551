/*
 * Shows a video message as a root item in the flat discussion-board feed, supplying
 * FlatFeedDbVideoViewHolder with its player view, preview and controls. Dimensions are read once
 * in init, and the play, fullscreen and mute buttons inside the attachment container call the
 * superclass's play, onFullScreen and onMutePressed. bindVideoAttachment makes the attachment
 * container a square whose side is the parent width minus margins, padding, the root-sized avatar
 * and the indicator when it is shown. Image-attachment hooks return null or do nothing, and the
 * bubble color tints only the background layer.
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
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootVideoBinding

import com.annimon.stream.Optional
import com.bumptech.glide.DrawableRequestBuilder

/**
 * bubbleColor may be null here and reaches the superclass wrapped in an Optional; width is passed
 * through unchanged.
 */
class DBFlatRootVideoViewHolder(private val binding: ItemDiscussionBoardFlatFeedRootVideoBinding, messageActionListener: DiscussionBoardMessageViewHolder.IMessageActionListener, messageProvider: FlatFeedMessageViewHolder.IMessageProvider, bubbleColor: Int?, noReply: Boolean, width: Int) : FlatFeedDbVideoViewHolder(binding.root, messageActionListener, messageProvider, Optional.ofNullable(bubbleColor), noReply, width) {

    /**
     * Pixel sizes read once in init; all of them are subtracted in getAttachmentViewMaxWidth, and
     * indicatorWidth only while the indicator is visible.
     */
    private val indicatorWidth: Int
    private val avatarWidth: Int
    private val avatarStartMargin: Int
    private val attachmentStartMargin: Int
    private val attachmentEndMargin: Int
    private val decoratorContainerStartMargin: Int
    private val decoratorContainerEndMargin: Int

    /**
     * Found inside the attachment container; willStartPlaying toggles the preview and play button,
     * and setMuteDrawable changes the mute icon.
     */
    private val previewImageView: ImageView
    private val previewPlayBtn: ImageView
    private val muteButton: ImageView


    init {
        val resources = binding.root.context.resources
        this.indicatorWidth = resources.getDimensionPixelSize(R.dimen.message_flat_unread_indicator_size)
        // The root avatar dimension is used here, so the root layout's video square depends on
        // that size, not the child one.
        this.avatarWidth = resources.getDimensionPixelOffset(R.dimen.message_flat_root_avatar_size)
        this.avatarStartMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_avatar_margin_start)
        this.attachmentStartMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_start)
        this.attachmentEndMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_end)
        this.decoratorContainerStartMargin = resources.getDimensionPixelOffset(R.dimen.item_db_flat_start_margin)
        this.decoratorContainerEndMargin = resources.getDimensionPixelOffset(R.dimen.item_db_flat_end_margin)

        previewImageView = binding.attachment.findViewById(R.id.preview_image_view)
        previewPlayBtn = binding.attachment.findViewById(R.id.preview_play_button)

        // Kept only long enough to attach the fullscreen listener.
        val videoFullscreenButton: AppCompatImageView = binding.attachment.findViewById(R.id.fullscreen_button)
        videoFullscreenButton.setOnClickListener { onFullScreen() }

        previewPlayBtn.setOnClickListener { play() }
        muteButton = binding.attachment.findViewById(R.id.mute_button)
        muteButton.setOnClickListener { onMutePressed() }
    }

    /**
     * A null color throws a NullPointerException at the !!, so callers must always supply one.
     */
    override fun setBubbleColor(bubbleColor: Int?) = setBubbleColorValue(bubbleColor!!)

    /**
     * The preview and play button are hidden whenever playback is imminent or already running, and
     * shown otherwise.
     */
    override fun willStartPlaying(willStartPlaying: Boolean) {
        previewImageView.visibility = if (willStartPlaying || isPlaying()) View.GONE else View.VISIBLE
        previewPlayBtn.visibility = if (willStartPlaying || isPlaying()) View.GONE else View.VISIBLE
    }

    /**
     * The message is ignored; width and height get the same value, so the player stays square, and
     * reassigning layoutParams triggers a new layout pass.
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

    override fun setAttachment(attachment: ChatAttachment) {
        //ignore
    }

    /**
     * If the builder is null, the avatar keeps whatever it showed before.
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

    /**
     * bg is a drawable resource id applied to the background layer.
     */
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
     * This holder exposes no image-attachment binding or image view, so both getters return null.
     */
    override fun getAttachment(): ViewDataBinding? {
        return null
    }

    override fun getAttachmentImageView(): ImageView? {
        return null
    }

    /**
     * An INVISIBLE or GONE indicator subtracts nothing. For example, take a parent of 720,
     * container margins of 12 and 12, a hidden indicator, root padding of 4 and 4, an avatar of 48
     * with a 10 margin, and attachment margins of 6 and 6. That gives 720 - 24 - 0 - 8 - 58 - 12 =
     * 618. A result below zero is not clamped.
     */
    override fun getAttachmentViewMaxWidth(parentWidth: Int): Int {
        val indicatorPadding = if (binding.indicator.visibility == View.VISIBLE) indicatorWidth else 0
        return parentWidth /*full container*/ -  decoratorContainerEndMargin - decoratorContainerStartMargin - indicatorPadding /*margins and indicators*/ - (binding.root.paddingStart + binding.root.paddingEnd) /*paddings*/ - (avatarWidth + avatarStartMargin) /*avatar*/ - (attachmentEndMargin + attachmentStartMargin) /* attachment offsets*/
    }

    /**
     * Sets bubble color as background for the background container.
     */
    protected fun setBubbleColorValue(bubbleColor: Int) {
        // Only the background layer takes the bubble tint here.
        BindingAdapters.setTintBg(binding.bgLayer, bubbleColor)
    }

    /**
     * Image override values are not applied in this holder.
     */
    override fun setOverride(image: Int, imageView: Int) {
        //ignore
    }
}

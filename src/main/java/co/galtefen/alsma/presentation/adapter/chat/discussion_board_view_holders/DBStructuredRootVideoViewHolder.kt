/*
 * Shows a root video message in the structured discussion-board layout, built on DBVideoViewHolder
 * rather than the flat-feed base, and taking no bubble color or message provider. init reads the
 * structured-layout dimensions and connects the fullscreen, play and mute buttons found inside the
 * attachment container to onFullScreen, play and onMutePressed. bindVideoAttachment makes the
 * attachment container a square sized by getAttachmentViewMaxWidth, which subtracts margins,
 * padding, the avatar and any visible indicator from the parent width. The superclass drives
 * playback through getPlayerView, getPreviewImageView, willStartPlaying and setMuteDrawable, while
 * the image-attachment hooks return null or do nothing.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.text.Spannable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.ViewDataBinding

import co.galtefen.R
import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootVideoBinding

import com.bumptech.glide.DrawableRequestBuilder

/**
 * The listener, noReply flag and width go straight to DBVideoViewHolder, and nothing else is
 * stored beyond the binding.
 */
class DBStructuredRootVideoViewHolder(private val binding: ItemDiscussionBoardStructuredRootVideoBinding, messageActionListener: DiscussionBoardMessageViewHolder.IMessageActionListener, noReply: Boolean, width: Int) : DBVideoViewHolder(binding.root, messageActionListener, noReply, width) {

    /**
     * Read from the structured dimension resources, so spacing can differ from the flat layouts;
     * each value is subtracted when sizing the attachment.
     */
    private val indicatorWidth: Int
    private val avatarWidth: Int
    private val avatarStartMargin: Int
    private val attachmentStartMargin: Int
    private val attachmentEndMargin: Int
    private val decoratorContainerStartMargin: Int
    private val decoratorContainerEndMargin: Int

    /**
     * Looked up inside the attachment container; the preview and play button are hidden together
     * during playback.
     */
    private val previewImageView: ImageView
    private val previewPlayBtn: ImageView
    private val muteButton: ImageView

    init {
        val resources = binding.root.context.resources
        // getDimensionPixelSize rounds to at least one pixel for a nonzero size, while the other
        // dimensions truncate.
        this.indicatorWidth = resources.getDimensionPixelSize(R.dimen.message_structured_unread_indicator_size)
        this.avatarWidth = resources.getDimensionPixelOffset(R.dimen.message_structured_root_avatar_size)
        this.avatarStartMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_avatar_margin_start)
        this.attachmentStartMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_start)
        this.attachmentEndMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_end)
        this.decoratorContainerStartMargin = resources.getDimensionPixelOffset(R.dimen.item_db_structured_start_margin)
        this.decoratorContainerEndMargin = resources.getDimensionPixelOffset(R.dimen.item_db_structured_end_margin)

        previewImageView = binding.attachment.findViewById(R.id.preview_image_view)
        previewPlayBtn = binding.attachment.findViewById(R.id.preview_play_button)

        // This layout's fullscreen control is looked up as an AppCompatImageButton.
        val videoFullscreenButton: AppCompatImageButton = binding.attachment.findViewById(R.id.fullscreen_button)
        videoFullscreenButton.setOnClickListener { onFullScreen() }

        previewPlayBtn.setOnClickListener { play() }
        muteButton = binding.attachment.findViewById(R.id.mute_button)
        muteButton.setOnClickListener { onMutePressed() }
    }

    /**
     * The side of the square is computed from the parent width only, never from the video's own
     * size.
     */
    override fun bindVideoAttachment(message: ChatMessage) {
        val maxWidth = getAttachmentViewMaxWidth(mParentWidth)
        val params = binding.attachment.layoutParams
        params.width = maxWidth
        params.height = maxWidth
        binding.attachment.layoutParams = params
    }

    /**
     * The preview and play button are visible only when neither the willStartPlaying flag nor
     * isPlaying() is true.
     */
    override fun willStartPlaying(willStartPlaying: Boolean) {
        previewImageView.visibility = if (willStartPlaying || isPlaying()) View.GONE else View.VISIBLE
        previewPlayBtn.visibility = if (willStartPlaying || isPlaying()) View.GONE else View.VISIBLE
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
     * The attachment is nullable here, and both null and non-null values are ignored.
     */
    override fun setAttachment(attachment: ChatAttachment?) {
        //ignore
    }

    /**
     * A null builder loads nothing into the avatar.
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

    /**
     * These toggle only the progress view's visibility; showing it again after cancelling is
     * allowed.
     */
    override fun showImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.VISIBLE
    }

    override fun cancelImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.GONE
    }

    /**
     * There is no image attachment in this layout, so both getters return null.
     */
    override fun getAttachment(): ViewDataBinding? {
        return null
    }

    override fun getAttachmentImageView(): ImageView? {
        return null
    }

    /**
     * Only a VISIBLE indicator reduces the width. For example, take a parent of 1000, container
     * margins of 20 and 20, an indicator of 6, root padding of 8 and 8, an avatar of 56 with a 16
     * margin, and attachment margins of 10 and 10. That gives 1000 - 40 - 6 - 16 - 72 - 20 = 846.
     */
    override fun getAttachmentViewMaxWidth(parentWidth: Int): Int {
        val indicatorPadding = if (binding.indicator.visibility == View.VISIBLE) indicatorWidth else 0
        return parentWidth -  decoratorContainerEndMargin - decoratorContainerStartMargin - indicatorPadding - (binding.root.paddingStart + binding.root.paddingEnd) - (avatarWidth + avatarStartMargin) - (attachmentStartMargin + attachmentEndMargin)
    }

    /**
     * Override values are accepted and ignored.
     */
    override fun setOverride(image: Int, imageView: Int) {
        //ignore
    }
}

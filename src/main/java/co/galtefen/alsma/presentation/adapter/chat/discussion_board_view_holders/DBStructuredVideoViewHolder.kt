/*
 * Square video attachment holder for the structured discussion-board layout, using data binding.
 * It gives the base video holder its preview image, play button, mute button and player view, all
 * found inside binding.attachment, and wires their clicks to play, full screen and mute. The
 * image-attachment hooks do nothing because this layout's attachment slot holds a video. On bind,
 * the root is indented by message depth before the base bind runs. bindVideoAttachment sizes the
 * player as a square whose side is the container width minus the fixed margins, avatar, indicator
 * and padding around it.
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
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser
import co.galtefen.databinding.ItemDiscussionBoardStructuredVideoBinding

import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.RequestManager

class DBStructuredVideoViewHolder(private val binding: ItemDiscussionBoardStructuredVideoBinding,
                          messageActionListener: DiscussionBoardMessageViewHolder.IMessageActionListener,
                          noReply: Boolean,
                          width: Int) : DBVideoViewHolder(binding.root, messageActionListener, noReply, width) {
    /**
     * These four image-attachment hooks return null or do nothing, so base code asking for an
     * image attachment finds none here; setOverride ignores the sizes it is given.
     */
    override fun getAttachment(): ViewDataBinding? = null
    override fun getAttachmentImageView(): ImageView? = null
    override fun setAttachment(attachment: ChatAttachment?) {}
    override fun setOverride(x: Int, y: Int) {}

    /**
     * depthPadding is the start padding at depth 0 (26dp) and depthPaddingMultiplier the extra
     * padding per depth level (18dp), both converted to pixels once in init.
     */
    private val depthPadding: Int
    private val depthPaddingMultiplier: Int
    /**
     * This and the following sizes are read once from dimension resources and are only subtracted
     * from the container width in getAttachmentViewMaxWidth.
     */
    private val indicatorWidth: Int
    private val avatarWidth: Int
    private val avatarStartMargin: Int
    private val attachmentStartMargin: Int
    private val attachmentEndMargin: Int
    private val decoratorContainerStartMargin: Int
    private val decoratorContainerEndMargin: Int

    override fun getPreviewImageView() = previewImageView
    override fun getPlayerView(): View = binding.attachment

    private val previewImageView: ImageView
    private val previewPlayBtn: ImageView
    private val muteButton: ImageView

    /**
     * All child views are looked up inside binding.attachment, so the preview, play, full-screen
     * and mute ids must exist in the attachment's own layout.
     */
    init {
        val resources = binding.root.context.resources
        depthPadding = DeviceUtils.convertDpToPixel(26f, binding.root.context)
        depthPaddingMultiplier = DeviceUtils.convertDpToPixel(18f, binding.root.context)
        indicatorWidth = resources.getDimensionPixelSize(R.dimen.message_structured_unread_indicator_size)
        avatarWidth = resources.getDimensionPixelOffset(R.dimen.message_structured_avatar_size)
        avatarStartMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_avatar_margin_start)
        attachmentStartMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_start)
        attachmentEndMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_end)
        decoratorContainerStartMargin = resources.getDimensionPixelOffset(R.dimen.item_db_structured_start_margin)
        decoratorContainerEndMargin = resources.getDimensionPixelOffset(R.dimen.item_db_structured_end_margin)

        previewImageView = binding.attachment.findViewById<ImageView>(R.id.preview_image_view)
        previewPlayBtn = binding.attachment.findViewById<ImageView>(R.id.preview_play_button)

        binding.attachment.findViewById<AppCompatImageView>(R.id.fullscreen_button).setOnClickListener {
            onFullScreen()
        }

        previewPlayBtn.setOnClickListener {
            play()
        }

        muteButton = binding.attachment.findViewById<ImageView>(R.id.mute_button)
        muteButton.setOnClickListener { onMutePressed() }
    }

    /**
     * Preview and play button hide together once playback is about to start or is already running;
     * they show only when neither holds, as after bindAttachment calls this with false on an idle
     * player.
     */
    override fun willStartPlaying(willStartPlaying: Boolean) {
        previewImageView.visibility = if (willStartPlaying || isPlaying()) { View.GONE } else { View.VISIBLE }
        previewPlayBtn.visibility = if (willStartPlaying || isPlaying()) { View.GONE } else { View.VISIBLE }
    }

    override fun setMuteDrawable(drawable: Int) {
        muteButton.setImageResource(drawable)
    }

    /**
     * Width comes from getAttachmentViewMaxWidth(mParentWidth) and is also used as the height, so
     * the player is always square; the params are assigned back so the new size takes effect.
     */
    override fun bindVideoAttachment(message: ChatMessage) {
        getAttachmentViewMaxWidth(mParentWidth).also { width ->
            with(binding.attachment.layoutParams) {
                this.width = width
                this.height = width
                binding.attachment.layoutParams = this
            }
        }
    }

    override fun setTitle(spannable: Spannable?) {
        binding.title = spannable
    }

    override fun setMessage(message: ChatMessage?) {
        binding.message = message
    }

    override fun handleBackground(drawable: Int) {
        binding.bgLayer.setBackgroundResource(drawable)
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
     * Example: container 1080, both decorator margins 16, indicator visible 24, root padding 32,
     * avatar 120 and the three attachment/avatar margins 16 each leaves 1080 - 256 = 824; with the
     * indicator hidden it is 848.
     */
    override fun getAttachmentViewMaxWidth(containerWidth: Int): Int {
        val indicatorSpace = if (binding.indicator.visibility == View.VISIBLE) indicatorWidth else 0
        val rootPadding = binding.root.paddingStart + binding.root.paddingEnd
        return containerWidth - decoratorContainerEndMargin - decoratorContainerStartMargin -
                indicatorSpace - rootPadding - avatarWidth - avatarStartMargin -
                attachmentStartMargin - attachmentEndMargin
    }

    /**
     * Depth 0 gives 26dp of start padding, depth 2 gives 26 + 2 * 18 = 62dp, both in pixels.
     */
    override fun getPaddingStart(message: ChatMessage): Int =
            depthPadding + message.getDepth() * depthPaddingMultiplier

    /**
     * Only the start padding is replaced, and the other three are kept. The base bind runs after
     * the indent, and noReply is pushed to the binding after the base bind.
     */
    override fun bind(message: ChatMessage, requestManager: RequestManager?, htmlParser: IHtmlParser?) {
        binding.rootView.setPaddingRelative(getPaddingStart(message), binding.rootView.paddingTop, binding.rootView.paddingEnd, binding.rootView.paddingBottom)
        super.bind(message, requestManager, htmlParser)
        binding.noReply = mNoReply
    }

    /**
     * A null builder leaves the avatar view as it was.
     */
    override fun intoAvatarImageView(glide: DrawableRequestBuilder<ImageData>?) {
        glide?.into(binding.userAvatar)
    }
}

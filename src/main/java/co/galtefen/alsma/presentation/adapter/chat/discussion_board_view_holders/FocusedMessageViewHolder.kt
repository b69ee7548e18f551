/*
 * Binds a focused discussion-board message into the views of an ItemDiscussionBoardFocusedBinding
 * layout. It overrides the hooks of FocusedFeedMessageViewHolder to give that class this layout's
 * message field, avatar, attachment views and background layer. Title, message text, attachment
 * and the no-reply flag are handed to the binding as data-binding variables rather than set on
 * views directly. The attachment may use the full container width, and setOverride ignores any
 * requested size.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ItemDiscussionBoardFocusedBinding

import com.bumptech.glide.DrawableRequestBuilder

class FocusedMessageViewHolder(private val binding: ItemDiscussionBoardFocusedBinding, listener: DiscussionBoardMessageViewHolder.IMessageActionListener, noReply: Boolean, width: Int) :
        FocusedFeedMessageViewHolder(binding.root, listener, noReply, width) {

    private val paddingMultiplier: Int
    private val padding: Int

    init {
        // Makes link spans in the message clickable. The type check leaves an existing
        // LinkMovementMethod in place instead of setting it again.
        if (binding.messageField.movementMethod !is LinkMovementMethod) {
            binding.messageField.movementMethod = LinkMovementMethod.getInstance()
        }
        // Both values are converted once from dp to pixels using the current device density.
        paddingMultiplier = DeviceUtils.convertDpToPixel(18f, binding.rootView.context)
        padding = DeviceUtils.convertDpToPixel(26f, binding.rootView.context)
        binding.noReply = noReply
    }

    override fun getMessageField(): TextView =
        binding.messageField

    override fun intoAvatarImageView(glide: DrawableRequestBuilder<ImageData>?) {
        glide?.into(binding.userAvatar)
    }


    override fun setTitle(spannable: Spannable) {
        binding.title = spannable
    }

    override fun setMessage(message: ChatMessage?) {
        binding.message = message
        // When the message is null, the text variable is cleared as well.
        binding.messageText = message?.spannedMessage
    }

    override fun showImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.VISIBLE
    }

    override fun cancelImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.GONE
    }

    override fun getAttachmentImageView(): ImageView =
        binding.attachment!!.attachmentPic

    override fun getAttachment(): ViewDataBinding? =
        binding.attachment!!

    override fun setAttachment(attachment: ChatAttachment?) {
        binding.setAttachment(attachment)
    }

    override fun handleBackground(drawable: Int) {
        binding.bgLayer.setBackgroundResource(drawable)
    }

    /**
     * Nothing is subtracted from the container width, so the attachment may fill it.
     */
    override fun getAttachmentViewMaxWidth(containerWidth: Int): Int {
        return containerWidth
    }

    override fun setOverride(x: Int, y: Int) {
    }

}

/*
 * Binds the root message of a focused discussion board into an
 * ItemDiscussionBoardFocusedRootBinding layout. Text, title, avatar, background and attachment
 * reach the views in the same way as in the other focused holder. The difference is in
 * handleImageAttachment, which picks the Glide target size and the view height from the image's
 * aspect ratio. Near-square images are loaded at the parent width with a wrap-content height. Tall
 * or wide images are capped by the view's maxHeight.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.databinding.ItemDiscussionBoardFocusedRootBinding

import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.RequestManager

class FocusedRootMessageViewHolder(private val binding: ItemDiscussionBoardFocusedRootBinding, listener: DiscussionBoardMessageViewHolder.IMessageActionListener,
                                   isNoReply: Boolean, width: Int) : FocusedFeedMessageViewHolder(binding.root, listener, isNoReply, width) {

    init {
        // Makes links in the message clickable without replacing a movement method that is already
        // set.
        if (binding.messageField.movementMethod !is LinkMovementMethod) {
            binding.messageField.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.noReply = isNoReply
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
        binding.messageText = message?.spannedMessage
    }

    override fun getAttachmentImageView(): ImageView =
        binding.attachment!!.attachmentPic

    override fun getAttachment(): ViewDataBinding? =
        binding.attachment!!

    override fun showImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.VISIBLE
    }

    override fun cancelImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.GONE
    }

    override fun setAttachment(attachment: ChatAttachment?) {
        binding.setAttachment(attachment)
    }

    override fun handleBackground(drawable: Int) {
        binding.bgLayer.setBackgroundResource(drawable)
    }

    /**
     * Shows the progress indicator, then picks a target size. This holder is registered as the
     * Glide listener for the request. The layout params are changed in place and written back at
     * the end.
     */
    override fun handleImageAttachment(attachment: ChatAttachment, requestManager: RequestManager) {
        showImageAttachmentProgress()
        // A zero height gives Infinity, or NaN for a 0x0 image. Either value fails the range check
        // and the < 1 test, so the landscape branch runs.
        val aspectRatio = attachment.width.toFloat() / attachment.height
        val data = ImageData.ofRelativeUrl(attachment.fileUrl)
        val l = attachmentImageView.layoutParams
        if (isImageAspectRationInRange(aspectRatio)) {
            val w: Int = mParentWidth
            // Here r is source width over target width, so h is scaled down by the same factor; for a
            // 1200x900 image and a 600 px parent, r = 2 and h = 450.
            val r: Float = attachment.width.toFloat() / w
            val h = (attachment.height / r).toInt()
            requestManager.load(data)?.listener(this)?.override(w, h)?.into(attachmentImageView)
            // Wrap-content lets the view take the height Glide produced, so the full near-square
            // image is shown.
            l.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            var h: Int
            val w: Int
            // For portrait images the height is pinned to maxHeight and the width is scaled to
            // match. A 600x1200 image with maxHeight 400 gives r = 3 and w = 200.
            if (aspectRatio < 1) {
                h = attachmentImageView.maxHeight
                val r: Float = attachment.height.toFloat() / h
                w = (attachment.width / r).toInt()
            } else {
                // For wide images (ratio above 1.5) the width is the parent width and the height
                // is scaled. The view itself is still capped at maxHeight below.
                w = mParentWidth
                val r: Float = attachment.width.toFloat() / w
                h = (attachment.height / r).toInt()
            }
            l.height = attachmentImageView.maxHeight

            requestManager.load<ImageData>(data)?.listener(this)?.override(w, h)?.into(attachmentImageView)
        }

        // Writing the params back is what makes the view apply the new height.
        attachmentImageView.layoutParams = l
    }

    private fun isImageAspectRationInRange(aspectRatio: Float): Boolean {
        // Both bounds are inclusive. 4:3 (1.33) is in range, and 16:9 (1.78) is not.
        return 0.75 <= aspectRatio && aspectRatio <= 1.5
    }

    override fun getAttachmentViewMaxWidth(containerWidth: Int): Int {
        return containerWidth
    }

    override fun setOverride(x: Int, y: Int) {
    }

}

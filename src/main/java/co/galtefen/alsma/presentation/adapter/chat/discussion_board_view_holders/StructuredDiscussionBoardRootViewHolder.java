/*
 * Binds the top-level message of a structured discussion board into a data-binding layout. It
 * hands the base message holder the concrete avatar, attachment, progress, title and text views
 * that its hooks work through. Layout sizes are read once in the constructor and combined in
 * getAttachmentViewMaxWidth to fit attachments beside the avatar and margins. Holders are reused:
 * bind sets per-message variables after the base bind, and clear releases the avatar image load.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootBinding;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class StructuredDiscussionBoardRootViewHolder extends DiscussionBoardMessageViewHolder {
    /**
     * Generated binding for the root item layout; every override reads or writes views and
     * variables through it instead of looking views up.
     */
    private ItemDiscussionBoardStructuredRootBinding mBinding;

    private final int mIndicatorWidth;
    private final int mAvatarWidth;
    private final int mAvatarStartMargin;
    private final int mAttachmentStartMargin;
    private final int mAttachmentEndMargin;
    private final int mDecoratorContainerStartMargin;
    private final int mDecoratorContainerEndMargin;

    StructuredDiscussionBoardRootViewHolder(
            ItemDiscussionBoardStructuredRootBinding binding,
            IMessageActionListener messagesEvents,
            boolean isNoReply,
            int overrideWidth) {

        super(
                binding.getRoot(),
                messagesEvents,
                isNoReply,
                overrideWidth);

        mBinding = binding;

        // Sets the link movement method only if one is not already installed, so URL spans in the
        // message text react to taps; without it, links render but clicks do nothing.
        if (!(mBinding.messageField.getMovementMethod() instanceof LinkMovementMethod)) {
            mBinding.messageField.setMovementMethod(LinkMovementMethod.getInstance());
        }

        Context context = mBinding.getRoot()
                .getContext();

        Resources resources = context.getResources();
        // The indicator uses getDimensionPixelSize, which rounds and keeps a non-zero size at
        // least one pixel, while the other dimensions use getDimensionPixelOffset, which
        // truncates.
        mIndicatorWidth = resources.getDimensionPixelSize(R.dimen.message_structured_unread_indicator_size);
        mAvatarWidth = resources.getDimensionPixelOffset(R.dimen.message_structured_root_avatar_size);
        mAvatarStartMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_avatar_margin_start);
        mAttachmentStartMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_start);
        mAttachmentEndMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_end);
        mDecoratorContainerStartMargin = resources.getDimensionPixelOffset(R.dimen.item_db_structured_start_margin);
        mDecoratorContainerEndMargin = resources.getDimensionPixelOffset(R.dimen.item_db_structured_end_margin);
    }

    public void bind(ChatMessage message,
                     RequestManager requestManager,
                     IHtmlParser htmlParser) {
        super.bind(
                message,
                requestManager,
                htmlParser);

        // Both variables are set after the base bind on every call, so a recycled holder does not
        // keep values from an earlier message.
        mBinding.setIsShowTextOnImage(false);
        mBinding.setNoReply(mNoReply);
    }

    @Override
    protected void intoAvatarImageView(DrawableRequestBuilder<ImageData> requestBuilder) {
        requestBuilder.into(mBinding.userAvatar);
    }

    @Override
    protected void setOverride(int width, int height) {
        // Only the width reaches the layout; the height argument is ignored.
        mBinding.setOverrideWidth(width);
    }

    @Override
    protected ImageView getAttachmentImageView() {
        return mBinding.attachment.attachmentPic;
    }

    @Override
    protected ViewDataBinding getAttachment() {
        return mBinding.attachment;
    }

    @Override
    protected void setAttachment(ChatAttachment attachment) {
        mBinding.setAttachment(attachment);
    }

    @Override
    protected void showImageAttachmentProgress() {
        mBinding.attachmentProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void cancelImageAttachmentProgress() {
        mBinding.attachmentProgress.setVisibility(View.GONE);
    }

    public void handleBackground (int drawableResId) {
        // Changes only the separate background layer view, leaving the root view's own background
        // as it is.
        mBinding.bgLayer.setBackgroundResource(drawableResId);
    }

    @Override
    public void clear() {
        super.clear();

        // Cancels any Glide load targeting the avatar so a recycled holder cannot show the
        // previous author's picture.
        Glide.clear(mBinding.userAvatar);
    }

    @Override
    protected void setTitle(Spannable title) {
        mBinding.setTitle(title);
    }

    @Override
    protected void setMessage(ChatMessage message) {
        mBinding.setMessage(message);
        mBinding.setMessageText(message.getSpannedMessage());
    }

    @Override
    protected TextView getMessageField() {
        return mBinding.messageField;
    }

    @Override
    protected int getAttachmentViewMaxWidth(int overrideWidth) {
        // The unread indicator's width counts only while it is VISIBLE; any other visibility
        // subtracts nothing.
        int indicatorWidth = mBinding.indicator.getVisibility() == View.VISIBLE ? mIndicatorWidth : 0;

        int horizontalPadding = mBinding.getRoot()
                .getPaddingStart() + mBinding.getRoot()
                .getPaddingEnd();

        // Attachment width is the item width minus everything placed beside it horizontally. For
        // example, a 1080 px width with 300 px of margins, indicator, root padding and avatar
        // leaves 780 px. The result is not clamped, so a narrow width can give zero or a negative
        // value.
        return overrideWidth
                - mDecoratorContainerEndMargin
                - mDecoratorContainerStartMargin
                - indicatorWidth
                - horizontalPadding
                - mAvatarWidth
                - mAvatarStartMargin
                - mAttachmentStartMargin
                - mAttachmentEndMargin;
    }

    @Override
    protected int getPaddingStart(ChatMessage message) {
        return 0;
    }
}

/*
 * Renders a top-level message in the flat feed layout on top of the shared flat-feed holder.
 * Unlike the child holder it shows no quote: bind only sets display flags after the base bind, and
 * the bubble color tints just the background layer. Layout sizes are read once in the constructor.
 * getAttachmentViewMaxWidth uses them to fit attachments between the row's decorations, and clear
 * cancels the pending avatar load when the holder is recycled.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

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
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBinding;

import com.annimon.stream.Optional;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class FlatFeedRootMessageViewHolder extends FlatFeedMessageViewHolder {

    private ItemDiscussionBoardFlatFeedRootBinding mBinding;
    private final int mIndicatorWidth;
    private final int mAvatarWidth;
    private final int mAvatarStartMargin;
    private final int mAttachmentStartMargin;
    private final int mAttachmentEndMargin;
    private final int mDecoratorContainerStartMargin;
    private final int mDecoratorContainerEndMargin;

    FlatFeedRootMessageViewHolder(ItemDiscussionBoardFlatFeedRootBinding binding,
                                  IMessageActionListener listener,
                                  IMessageProvider messageProvider,
                                  Optional<Integer> bubbleColor,
                                  boolean noReply,
                                  int measuredWidth) {
        super(binding.getRoot(), listener, messageProvider, bubbleColor, noReply, measuredWidth);
        mBinding = binding;

        // Makes links in the message clickable; an existing LinkMovementMethod is kept rather than
        // replaced.
        if(!(binding.messageField.getMovementMethod() instanceof LinkMovementMethod))
            mBinding.messageField.setMovementMethod(LinkMovementMethod.getInstance());

        final Resources resources = mBinding.getRoot().getContext().getResources();
        // getDimensionPixelSize rounds and keeps a non-zero size at least 1 pixel; the
        // getDimensionPixelOffset calls below truncate.
        mIndicatorWidth = resources.getDimensionPixelSize(R.dimen.message_flat_unread_indicator_size);
        // The same measurements as the child holder except the avatar, which uses the root avatar
        // dimension.
        mAvatarWidth = resources.getDimensionPixelOffset(R.dimen.message_flat_root_avatar_size);
        mAvatarStartMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_avatar_margin_start);
        mAttachmentStartMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_start);
        mAttachmentEndMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_end);
        mDecoratorContainerStartMargin = resources.getDimensionPixelOffset(R.dimen.item_db_flat_start_margin);
        mDecoratorContainerEndMargin = resources.getDimensionPixelOffset(R.dimen.item_db_flat_end_margin);
    }

    @Override
    public void bind(IGroupElement<ChatMessage> item, RequestManager glide, IHtmlParser htmlParser) {
        super.bind(item, glide, htmlParser);
        mBinding.setIsShowTextOnImage(true);
        mBinding.setNoReply(mNoReply);
    }

    @Override
    public void handleBackground(int bgResourceId) {
        // Replaces the bubble layer's whole background drawable with the resource chosen by the
        // caller.
        mBinding.bgLayer.setBackgroundResource(bgResourceId);
    }

    @Override
    protected void intoAvatarImageView(DrawableRequestBuilder<ImageData> glide) {
        glide.into(mBinding.userAvatar);
    }

    @Override
    protected void setBubbleColor(Integer color) {
        // Only the background layer is tinted, since this row has no quote block to match.
        BindingAdapters.setTintBg(mBinding.bgLayer, color);
    }

    @Override
    protected void showImageAttachmentProgress() {
        mBinding.attachmentProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void cancelImageAttachmentProgress() {
        mBinding.attachmentProgress.setVisibility(View.GONE);
    }

    @Override
    protected void setOverride(int maxView, int mediaMaxHeight) {
        // The width limit goes to the binding's overrideWidth variable; the height argument is not
        // passed on.
        mBinding.setOverrideWidth(maxView);
    }

    @Override
    protected void setTitle(Spannable text) {
        mBinding.setTitle(text);
    }

    @Override
    protected void setMessage(ChatMessage message) {
        mBinding.setMessage(message);
        // The binding gets the message model and its spanned text as separate variables.
        mBinding.setMessageText(message.getSpannedMessage());
    }

    @Override
    protected TextView getMessageField() {
        return mBinding.messageField;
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
    protected void setAttachment(ChatAttachment attachmentInfo) {
        mBinding.setAttachment(attachmentInfo);
    }

    @Override
    public void clear() {
        super.clear();

        // Cancels any pending avatar load after the base cleanup, so an image requested for the
        // previous message cannot appear in the reused view.
        Glide.clear(mBinding.userAvatar);
    }

    @Override
    protected int getAttachmentViewMaxWidth(int ownerWidth) {
        // The indicator's width is subtracted only while the indicator is visible.
        int indicatorWidth = mBinding.indicator.getVisibility() == View.VISIBLE ? mIndicatorWidth : 0;
        // Same subtraction as the child holder, but with the root avatar width. Example: owner
        // 1080, margins 16 and 16, hidden indicator, root padding 4 and 4, avatar 48, avatar
        // margin 12 and attachment margins 8 and 8. That gives 1080 - 32 - 0 - 8 - 48 - 12 - 16 =
        // 964. The result is not clamped and goes negative on a very narrow owner.
        return ownerWidth
                - mDecoratorContainerEndMargin
                - mDecoratorContainerStartMargin
                - indicatorWidth
                - (mBinding.getRoot().getPaddingStart() + mBinding.getRoot().getPaddingEnd())
                - mAvatarWidth
                - mAvatarStartMargin
                - mAttachmentStartMargin
                - mAttachmentEndMargin;
    }
}

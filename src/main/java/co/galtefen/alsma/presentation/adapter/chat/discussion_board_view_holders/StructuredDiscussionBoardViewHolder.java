/*
 * Binds a message within a structured discussion board thread into a data-binding layout,
 * indenting it by nesting depth and giving the base message holder the views it fills. The
 * constructor converts the indent steps from dp once and reads the layout dimensions used by
 * getAttachmentViewMaxWidth. Each bind first rewrites the start padding from the message depth,
 * then runs the base bind, then sets layout variables. clear releases the avatar image load.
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
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.databinding.ItemDiscussionBoardStructuredBinding;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class StructuredDiscussionBoardViewHolder extends DiscussionBoardMessageViewHolder {
    private ItemDiscussionBoardStructuredBinding mBinding;

    /**
     * Per-level indent in pixels, converted from 18 dp; getPaddingStart multiplies it by the
     * message depth.
     */
    private int mPaddingMultiplier;
    /**
     * Base start indent in pixels, converted from 26 dp, applied even at depth 0.
     */
    private int mPadding;

    private final int mIndicatorWidth;
    private final int mAvatarWidth;
    private final int mAvatarStartMargin;
    private final int mAttachmentStartMargin;
    private final int mAttachmentEndMargin;
    private final int mDecoratorContainerStartMargin;
    private final int mDecoratorContainerEndMargin;

    StructuredDiscussionBoardViewHolder(ItemDiscussionBoardStructuredBinding binding,
                                        IMessageActionListener messagesEvents,
                                        boolean isNoReply,
                                        int chatWidth) {

        super(
                binding.getRoot(),
                messagesEvents,
                isNoReply,
                chatWidth);

        this.mBinding = binding;

        // The conversions run once per holder, so every later bind reuses the same pixel values.
        mPadding = DeviceUtils.convertDpToPixel(26.0F, binding.getRoot().getContext());
        mPaddingMultiplier = DeviceUtils.convertDpToPixel(18.0F, mBinding.getRoot().getContext());

        // Installs the link movement method only when none is set, so tapping URL spans in the
        // message text works.
        if (!(mBinding.messageField.getMovementMethod() instanceof LinkMovementMethod)) {
            mBinding.messageField.setMovementMethod(LinkMovementMethod.getInstance());
        }

        Context context = mBinding.getRoot()
                .getContext();

        Resources resources = context.getResources();
        // getDimensionPixelSize rounds and keeps a non-zero size at least one pixel; the
        // getDimensionPixelOffset calls below truncate instead.
        mIndicatorWidth = resources.getDimensionPixelSize(R.dimen.message_structured_unread_indicator_size);
        mAvatarWidth = resources.getDimensionPixelOffset(R.dimen.message_structured_avatar_size);
        mAvatarStartMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_avatar_margin_start);
        mAttachmentStartMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_start);
        mAttachmentEndMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_end);
        mDecoratorContainerStartMargin = resources.getDimensionPixelOffset(R.dimen.item_db_structured_start_margin);
        mDecoratorContainerEndMargin = resources.getDimensionPixelOffset(R.dimen.item_db_structured_end_margin);
    }

    public void bind(ChatMessage message,
                     RequestManager requestManager,
                     IHtmlParser htmlParser) {
        // Start padding is rewritten on every bind because recycled holders move between messages
        // of different depth. Top, end and bottom padding are carried over from the view's current
        // values.
        mBinding.rootView.setPaddingRelative(
                getPaddingStart(message),
                mBinding.rootView.getPaddingTop(),
                mBinding.rootView.getPaddingEnd(),
                mBinding.rootView.getPaddingBottom()
        );


        super.bind(
                message,
                requestManager,
                htmlParser);

        // Set after the base bind on every call, so no value lingers from the previous message
        // bound to this holder.
        mBinding.setIsShowTextOnImage(false);
        mBinding.setNoReply(mNoReply);
    }

    @Override
    protected int getPaddingStart(ChatMessage message) {
        // Indent grows linearly with depth: depth 0 gives the 26 dp base, depth 2 gives 26 + 2 ×
        // 18 = 62 dp, in pixels. No upper limit is applied, so deeper threads keep moving right.
        return mPadding + message.getDepth() * mPaddingMultiplier;
    }

    @Override
    protected void intoAvatarImageView(DrawableRequestBuilder<ImageData> requestBuilder) {
        requestBuilder.into(mBinding.userAvatar);
    }


    @Override
    protected void setOverride(int width, int height) {
        // Only the width is bound; height is not used.
        mBinding.setOverrideWidth(width);
    }

    @Override
    protected ImageView getAttachmentImageView() {
        return mBinding.attachment.attachmentPic;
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
    protected ViewDataBinding getAttachment() {
        return mBinding.attachment;
    }

    @Override
    protected void setAttachment(ChatAttachment attachment) {
        mBinding.setAttachment(attachment);
    }

    public void handleBackground (int drawableResId) {
        // Sets the drawable on the background layer view only, not on the item root.
        mBinding.bgLayer.setBackgroundResource(drawableResId);
    }

    @Override
    public void clear() {
        super.clear();

        // Cancels the Glide request on the avatar so a reused holder cannot briefly show another
        // author's image.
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
        // The unread indicator is subtracted only while VISIBLE; otherwise it counts as 0.
        int indicatorWidth = mBinding.indicator.getVisibility() == View.VISIBLE ? mIndicatorWidth : 0;

        // Reads the binding root's padding at call time, so the result follows whatever padding
        // that view currently has.
        int horizontalPadding = mBinding.getRoot()
                .getPaddingStart() + mBinding.getRoot()
                .getPaddingEnd();

        // Attachment width is what remains of the item width after margins, indicator, padding and
        // avatar. For example, 1080 px minus 340 px of those leaves 740 px. Nothing clamps the
        // value, so small widths can give zero or less.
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
}

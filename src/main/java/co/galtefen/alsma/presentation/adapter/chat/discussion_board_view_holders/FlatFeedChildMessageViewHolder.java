/*
 * Renders a reply in the flat feed layout, adding a quoted copy of the parent message to the
 * shared flat-feed holder. bind first runs the base bind, which may look up a missing parent
 * message and applies the bubble color. It then sets display flags and either builds the quote or
 * clears it. Pixel sizes read once in the constructor feed getAttachmentViewMaxWidth, which
 * subtracts every horizontal decoration from the owner width. clear cancels the avatar load so a
 * recycled holder does not keep an old image.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.alsma.utils.RichTextHandler;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildBinding;

import com.annimon.stream.Optional;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class FlatFeedChildMessageViewHolder extends FlatFeedMessageViewHolder {

    private ItemDiscussionBoardFlatFeedChildBinding mBinding;
    private IStringResources mStringResources;
    /**
     * Pixel sizes read once from dimension resources in the constructor. getAttachmentViewMaxWidth
     * subtracts them from the owner width.
     */
    private final int mIndicatorWidth;
    private final int mAvatarWidth;
    private final int mAvatarStartMargin;
    private final int mAttachmentStartMargin;
    private final int mAttachmentEndMargin;
    private final int mDecoratorContainerStartMargin;
    private final int mDecoratorContainerEndMargin;

    FlatFeedChildMessageViewHolder(ItemDiscussionBoardFlatFeedChildBinding binding,
                                   IMessageActionListener listener,
                                   FlatFeedMessageViewHolder.IMessageProvider messageProvider,
                                   Optional<Integer> bubbleColor,
                                   boolean isSystemChat,
                                   int measuredWidth) {
        super(binding.getRoot(), listener, messageProvider, bubbleColor, isSystemChat, measuredWidth);
        mBinding = binding;
        // String resources come from the application object and are used only for the attachment
        // placeholder in provideQuote.
        mStringResources = App.getApplication(binding.getRoot().getContext()).getStringResources();

        // Makes links in the message text clickable. The instanceof check keeps an already set
        // LinkMovementMethod instead of replacing it.
        if(!(mBinding.messageField.getMovementMethod() instanceof LinkMovementMethod))
            mBinding.messageField.setMovementMethod(LinkMovementMethod.getInstance());

        final Resources resources = mBinding.getRoot().getContext().getResources();
        // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a non-zero size,
        // while the getDimensionPixelOffset calls below truncate. This holder reads the flat
        // avatar size; the root holder reads a separate root avatar dimension.
        mIndicatorWidth = resources.getDimensionPixelSize(R.dimen.message_flat_unread_indicator_size);
        mAvatarWidth = resources.getDimensionPixelOffset(R.dimen.message_flat_avatar_size);
        mAvatarStartMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_avatar_margin_start);
        mAttachmentStartMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_start);
        mAttachmentEndMargin = resources.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_end);
        mDecoratorContainerStartMargin = resources.getDimensionPixelOffset(R.dimen.item_db_flat_start_margin);
        mDecoratorContainerEndMargin = resources.getDimensionPixelOffset(R.dimen.item_db_flat_end_margin);
    }

    @Override
    protected void intoAvatarImageView(DrawableRequestBuilder<ImageData> glide) {
        glide.into(mBinding.userAvatar);
    }

    @Override
    protected void setBubbleColor(Integer color) {
        // The quoted text block gets the same tint as the bubble background, so the quote matches
        // its message.
        BindingAdapters.setTintBg(mBinding.bgLayer, color);
        BindingAdapters.setTintBg(mBinding.quotedText, color);
    }

    @Override
    protected void setOverride(int maxView, int mediaMaxHeight) {
        // Only the width limit reaches the binding, through its overrideWidth variable.
        mBinding.setOverrideWidth(maxView);

    }

    @Override
    public void bind(IGroupElement<ChatMessage> item, RequestManager glide, IHtmlParser htmlParser) {
        // The base bind runs first. If the quoted parent is missing it asks the message provider,
        // and a provider that answers at once has already stored the parent when the check below
        // reads getQuotedParent.
        super.bind(item, glide, htmlParser);
        mBinding.setIsShowTextOnImage(true);
        mBinding.setNoReply(mNoReply);
        // Both conditions are needed: an element can want a quote while its parent is still being
        // looked up, and it is then drawn without one.
        if(item.hasQuote() && item.getQuotedParent() != null) {
            final Spanned spanned = provideQuote(item.getQuotedParent(), htmlParser);
            RichTextHandler richTextHandler = new RichTextHandler();
            // Spans that depend on the target TextView are prepared against quotedText before the
            // text goes into the binding.
            richTextHandler.updateTextViewDependableSpans(spanned, mBinding.quotedText);
            mBinding.setParentQuotedMessage(spanned);

            // With a quote shown, the background switches to the lower-round drawable when the
            // element is last in its group, else to the none-round one.
            mBinding.bgLayer.setBackgroundResource(handleQuotedBGResource(item));
        } else {
            // Clearing matters on recycling: without it, a holder reused for an unquoted message
            // would keep the previous message's quote.
            mBinding.setParentQuotedMessage(null);
        }
    }

    @Override
    public void handleBackground(int bgResourceId) {
        mBinding.bgLayer.setBackgroundResource(bgResourceId);
    }

    /**
     * Builds the quote as text between double-quote characters. A message whose text is blank
     * after trimming but has an attachment shows the file placeholder string formatted with the
     * file name. Otherwise it shows the parsed rich text, or the raw text if parsing leaves it
     * unset, so hi gives "hi". getMessage must not return null, since trim is called on it.
     */
    private Spanned provideQuote(ChatMessage item, IHtmlParser htmlParser) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("\"");
        if(TextUtils.isEmpty(item.getMessage().trim()) && item.getAttachment() != null) {
            builder.append(mStringResources.getString(SR.stream_file_placeholder, item.getAttachment().getFileName()));
        } else {
            // HTML is parsed lazily, only when the parent message has no spanned text yet, using
            // the EmojiHandler instance for the holder's context.
            if(item.getSpannedMessage() == null) {
                EmojiHandler emojiHandler = EmojiHandler.Companion.getInstance(itemView.getContext());
                item.parseMessageHtml(htmlParser, emojiHandler);
            }
            // Checked again after parsing: if there is still no spanned text, the raw message
            // string is appended instead.
            if(item.getSpannedMessage() == null)
                builder.append(item.getSpannedMessage() == null ? item.getMessage() : item.getSpannedMessage().toString().trim());
            else
                builder.append(item.getSpannedMessage());
        }
        builder.append("\"");
        return builder;
    }

    private int handleQuotedBGResource(IGroupElement item) {
        if (item.isLast())
            return R.drawable.bg_discussion_board_lower_round;
        return R.drawable.bg_discussion_board_none_round;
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
    protected void showImageAttachmentProgress() {
        mBinding.attachmentProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void cancelImageAttachmentProgress() {
        mBinding.attachmentProgress.setVisibility(View.GONE);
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

        // After the base cleanup, cancels any pending Glide request on the avatar view, so a late
        // load for the old message cannot land in the recycled view.
        Glide.clear(mBinding.userAvatar);
    }

    @Override
    protected int getAttachmentViewMaxWidth(int ownerWidth) {
        // The unread indicator takes space only while visible, so its width counts only then.
        int indicatorWidth = mBinding.indicator.getVisibility() == View.VISIBLE ? mIndicatorWidth : 0;
        // Example: owner 1080, decorator margins 16 and 16, visible indicator 8, no root padding,
        // avatar 40, avatar margin 12 and attachment margins 8 and 8. That gives 1080 - 32 - 8 -
        // 40 - 12 - 16 = 972. Nothing clamps the result, so an owner narrower than the decorations
        // yields a negative width.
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

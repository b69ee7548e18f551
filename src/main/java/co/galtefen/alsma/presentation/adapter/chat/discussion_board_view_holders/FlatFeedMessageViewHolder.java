/*
 * Adds what flat-feed rows share to the discussion board holder: looking up a quoted parent
 * message through an injected provider and tinting the bubble with an optional color. Subclasses
 * supply the actual views through setBubbleColor and the other abstract hooks.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

import android.view.View;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.bumptech.glide.RequestManager;

public abstract class FlatFeedMessageViewHolder extends DiscussionBoardMessageViewHolder {

    private final IMessageProvider mMessageProvider;
    private Optional<Integer> mBubbleColor;

    FlatFeedMessageViewHolder(View itemView,
                              IMessageActionListener listener,
                              IMessageProvider messageProvider,
                              Optional<Integer> bubbleColor,
                              boolean isSystemChat,
                              int screenWidth) {
        super(itemView, listener, isSystemChat, screenWidth);
        mMessageProvider = messageProvider;
        mBubbleColor = bubbleColor;
    }

    /**
     * After the base bind, a quote whose parent is not loaded yet starts a lookup whose callback
     * stores the parent on the element. The bubble color, when present, is applied last.
     */
    public void bind(IGroupElement<ChatMessage> item, RequestManager glide, IHtmlParser htmlParser) {
        bind(item.get(), glide, htmlParser);
        if(item.hasQuote() && item.getQuotedParent() == null) {
            getParentMessage(item.get().getParentMessageId(), item::setQuotedParent);
        }
        mBubbleColor.executeIfPresent(this::setBubbleColor);
    }

    private void getParentMessage(String parentMessageId, Consumer<ChatMessage> messageSearchCallback) {
        mMessageProvider.provideMessageById(parentMessageId, messageSearchCallback);
    }

    @Override
    protected int getPaddingStart(ChatMessage message) {
        return 0;
    }

    protected abstract void setBubbleColor(Integer color);

    /**
     * Finds a message by id and hands it to the callback rather than returning it, so the answer
     * can arrive later.
     */
    public interface IMessageProvider{
        void provideMessageById(String messageId, Consumer<ChatMessage> messageSearchCallback);
    }

}

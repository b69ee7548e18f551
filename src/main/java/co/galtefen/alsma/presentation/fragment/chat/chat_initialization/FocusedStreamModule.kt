/*
 * Configures a chat stream for the focused feed. It supplies a FocusedChatAdapter built with the
 * blueprint's no-reply flag, a single focused-message item decorator, and a scroll listener that
 * fires when the list reaches its top. It asks for re-initialisation whenever the feed type is
 * anything other than FOCUSED.
 */
package co.galtefen.alsma.presentation.fragment.chat.chat_initialization

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.presentation.adapter.ILoadMore
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider
import co.galtefen.alsma.presentation.adapter.chat.focused.FocusedChatAdapter
import co.galtefen.alsma.presentation.adapter.chat.focused.FocusedMessageItemDecorator
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachTopListListener
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser

import com.bumptech.glide.RequestManager

class FocusedStreamModule(bluePrint: StreamBluePrint) : BaseStreamModule(bluePrint) {

    override fun provideAdapter(listener: DiscussionBoardAdapter.IMessagesEvents, dataProvider: IDiscussionBoardAdapterDataProvider, requestManager: RequestManager,
                                bluePrint: StreamBluePrint, htmlParser: IHtmlParser): DiscussionBoardAdapter {
        return FocusedChatAdapter(listener, dataProvider, requestManager,  htmlParser, bluePrint.isNoReply())
    }

    override fun provideItemDecorators(context: Context, decorations: MutableList<RecyclerView.ItemDecoration>) {
        decorations.add(FocusedMessageItemDecorator(context))
    }

    override fun provideScrollListeners(adapter: DiscussionBoardAdapter, listeners: MutableList<RecyclerView.OnScrollListener>) {
        // The adapter must also implement ILoadMore, or this cast throws ClassCastException.
        listeners.add(ReachTopListListener(adapter as ILoadMore))
    }

    /**
     * For example, FOCUSED yields false and keeps this module, while any other feed type yields
     * true.
     */
    override fun needReInit(feedType: ChatStream.StreamFeedType) = feedType != ChatStream.StreamFeedType.FOCUSED

    override fun hasLift() = true
}

/*
 * Maps a blueprint's feed type to a stream module. Each module overrides the same hooks of
 * BaseStreamModule: one builds the adapter from the listener, data provider, Glide request
 * manager, blueprint and HTML parser, and two add to lists they are handed (item decorations and
 * scroll listeners). needReInit and hasLift answer the questions of IStreamModule for that type.
 */
package co.galtefen.alsma.presentation.fragment.chat.chat_initialization

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider
import co.galtefen.alsma.presentation.adapter.chat.flat_feed.FlatFeedChatAdapter
import co.galtefen.alsma.presentation.adapter.chat.flat_feed.FlatFeedItemSpaceDecoration
import co.galtefen.alsma.presentation.adapter.chat.scroll_listener.DataHoleScrollListener
import co.galtefen.alsma.presentation.adapter.chat.structured.StructuredChatAdapter
import co.galtefen.alsma.presentation.adapter.chat.structured.StructuredMessageItemDecorator
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachTopListListener
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser

import com.annimon.stream.Optional
import com.bumptech.glide.RequestManager

/**
 * Picks the stream module for the blueprint's feed type.
 */
class StreamInitializerFactory {

    /**
     * Any type other than FOCUSED and FEED, STRUCTURED included, gets StructuredStreamModule. The
     * subject is never null here, because getType falls back to STRUCTURED.
     */
    fun provideStreamInitializer(bluePrint: StreamBluePrint): IStreamModule = when (bluePrint.type) {
        ChatStream.StreamFeedType.FOCUSED -> FocusedStreamModule(bluePrint)
        ChatStream.StreamFeedType.FEED -> FlatFeedStreamModule(bluePrint)
        else -> StructuredStreamModule(bluePrint)
    }

    /**
     * A flat feed: root messages with their replies under them, in the blueprint's bubble colour.
     */
    private class FlatFeedStreamModule(bluePrint: StreamBluePrint) : BaseStreamModule(bluePrint) {

        /**
         * The bubble colour travels as an Optional that is empty when the blueprint sets none; the
         * no-reply flag is passed on as is.
         */
        override fun provideAdapter(listener: DiscussionBoardAdapter.IMessagesEvents, dataProvider: IDiscussionBoardAdapterDataProvider,
                                    requestManager: RequestManager, bluePrint: StreamBluePrint, htmlParser: IHtmlParser): DiscussionBoardAdapter =
                FlatFeedChatAdapter(dataProvider, htmlParser, listener, requestManager,
                        Optional.ofNullable(bluePrint.bubbleColor), bluePrint.isNoReply())

        override fun provideItemDecorators(context: Context, decorations: MutableList<RecyclerView.ItemDecoration>) {
            decorations.add(FlatFeedItemSpaceDecoration(context))
        }

        /**
         * Both listeners are built on the adapter the hook receives and are added in this order,
         * the top-reach listener first.
         */
        override fun provideScrollListeners(adapter: DiscussionBoardAdapter, listeners: MutableList<RecyclerView.OnScrollListener>) {
            listeners.add(ReachTopListListener(adapter))
            listeners.add(DataHoleScrollListener(adapter))
        }

        /**
         * A FEED stream keeps this module; any other type, FOCUSED or STRUCTURED, answers true, so
         * the caller builds a new one.
         */
        override fun needReInit(feedType: ChatStream.StreamFeedType) = feedType != ChatStream.StreamFeedType.FEED

        override fun hasLift() = false
    }

    /**
     * A threaded discussion: replies indented under the message they answer.
     */
    private class StructuredStreamModule(bluePrint: StreamBluePrint) : BaseStreamModule(bluePrint) {

        /**
         * Arguments go in another order than for FlatFeedChatAdapter, and no colour is passed, so
         * the blueprint's colours do not reach this adapter.
         */
        override fun provideAdapter(listener: DiscussionBoardAdapter.IMessagesEvents, dataProvider: IDiscussionBoardAdapterDataProvider,
                                    requestManager: RequestManager, bluePrint: StreamBluePrint, htmlParser: IHtmlParser): DiscussionBoardAdapter =
                StructuredChatAdapter(listener, dataProvider, requestManager, htmlParser, bluePrint.isNoReply())

        override fun provideItemDecorators(context: Context, decorations: MutableList<RecyclerView.ItemDecoration>) {
            decorations.add(StructuredMessageItemDecorator(context))
        }

        override fun provideScrollListeners(adapter: DiscussionBoardAdapter, listeners: MutableList<RecyclerView.OnScrollListener>) {
            listeners.add(ReachTopListListener(adapter))
            listeners.add(DataHoleScrollListener(adapter))
        }

        /**
         * The mirror of the flat feed rule: only a STRUCTURED stream keeps this module.
         */
        override fun needReInit(feedType: ChatStream.StreamFeedType) = feedType != ChatStream.StreamFeedType.STRUCTURED

        override fun hasLift() = false
    }
}

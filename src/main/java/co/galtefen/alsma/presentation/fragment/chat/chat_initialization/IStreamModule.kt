/*
 * Contract for setting a chat list up for one feed type. StreamInitializerFactory builds an
 * implementation from a StreamBluePrint, and the screen then installs it on an IStreamView.
 * clearAll undoes installRecyclerView on that same view. saveState and restoreState carry the
 * scroll position across, and needReInit tells the caller whether the current module still fits a
 * new feed type.
 */
package co.galtefen.alsma.presentation.fragment.chat.chat_initialization

import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.view.StreamViewState
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider

import com.bumptech.glide.RequestManager

/**
 * Shows one stream in a list the way its feed type wants: adapter, decorations, scroll listeners
 * and lift buttons.
 */
interface IStreamModule {
    /**
     * Sets the list's layout manager, the adapter (wrapped in a DiscussionBoardAdapterWrapper),
     * decorations and scroll listeners.
     */
    fun installRecyclerView(view: IStreamView, listener: DiscussionBoardAdapter.IMessagesEvents,
                            dataProvider: IDiscussionBoardAdapterDataProvider, requestManager: RequestManager)

    /**
     * Takes everything installRecyclerView added off the list again.
     */
    fun clearAll(view: IStreamView)

    /**
     * The stream's scroll position (the first fully visible message), to be saved.
     */
    fun saveState(): StreamViewState

    /**
     * Scrolls back to a saved position; a null state or an unknown message leaves the list as it is.
     */
    fun restoreState(state: StreamViewState?, view: IStreamView)

    /**
     * Messages were marked read, so the unread counts of the lifts are worked out again.
     */
    fun onCheckedNonReadMessages()

    /**
     * True when a stream of this feed type needs another module.
     */
    fun needReInit(feedType: ChatStream.StreamFeedType): Boolean

    /**
     * Whether the module uses the lift bindings of IStreamView; FlatFeedStreamModule and
     * StructuredStreamModule both answer false.
     */
    fun hasLift(): Boolean
}

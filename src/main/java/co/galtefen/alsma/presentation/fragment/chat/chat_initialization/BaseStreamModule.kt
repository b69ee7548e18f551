/*
 * installRecyclerView builds the list once per view: it asks the subclass hooks for the adapter,
 * decorations and scroll listeners, attaches them and wires the lift buttons. clearAll undoes each
 * of those steps and drops the stored view and wrapper. updateLifts, saveState, restoreState and
 * scrollToFirstUnreadAbove share that stored view and wrapper and return early while either is
 * null. Positions move between view and data indices through the wrapper's dataPosition and
 * realViewPosition, and saved state keeps a message guid rather than a position.
 */
package co.galtefen.alsma.presentation.fragment.chat.chat_initialization

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.models.chat.view.StreamViewState
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider
import co.galtefen.alsma.utils.HtmlParser.HtmlParser
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser
import co.galtefen.alsma.utils.RecyclerViewUtils

import com.bumptech.glide.RequestManager

/**
 * The list set-up every feed type shares: a linear list stacked from the bottom, the module's
 * adapter in a DiscussionBoardAdapterWrapper, its decorations and scroll listeners, and, when the
 * module has lifts, the "unread above" and "unread below" buttons that jump to those messages.
 */
abstract class BaseStreamModule(protected val bluePrint: StreamBluePrint) : IStreamModule {

    /**
     * Set by installRecyclerView and cleared by clearAll; while it is null, the lift and state
     * methods do nothing.
     */
    private var streamView: IStreamView? = null
    private var adapterWrapper: DiscussionBoardAdapterWrapper? = null
    /**
     * Kept so clearAll can remove exactly the decorations that were added; the subclass fills this
     * list in provideItemDecorators.
     */
    private val decorations: MutableList<RecyclerView.ItemDecoration> = ArrayList()
    private val scrollListeners: MutableList<RecyclerView.OnScrollListener> = ArrayList()

    /**
     * A single instance per module, so clearAll removes the same listener that was added.
     */
    private val liftScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateLifts()
        }
    }

    abstract fun provideAdapter(listener: DiscussionBoardAdapter.IMessagesEvents, dataProvider: IDiscussionBoardAdapterDataProvider,
                                requestManager: RequestManager, bluePrint: StreamBluePrint, htmlParser: IHtmlParser): DiscussionBoardAdapter

    abstract fun provideItemDecorators(context: Context, decorations: MutableList<RecyclerView.ItemDecoration>)

    abstract fun provideScrollListeners(adapter: DiscussionBoardAdapter, listeners: MutableList<RecyclerView.OnScrollListener>)

    override fun installRecyclerView(view: IStreamView, listener: DiscussionBoardAdapter.IMessagesEvents,
                                     dataProvider: IDiscussionBoardAdapterDataProvider, requestManager: RequestManager) {
        streamView = view
        val recyclerView = view.recyclerView
        val adapter = provideAdapter(listener, dataProvider, requestManager, bluePrint, HtmlParser())

        // stackFromEnd keeps a short feed against the bottom edge, as in a chat.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply { stackFromEnd = true }
        val wrapper = DiscussionBoardAdapterWrapper(adapter)
        adapterWrapper = wrapper
        recyclerView.adapter = wrapper

        provideItemDecorators(recyclerView.context, decorations)
        decorations.forEach { recyclerView.addItemDecoration(it) }
        provideScrollListeners(adapter, scrollListeners)
        scrollListeners.forEach { recyclerView.addOnScrollListener(it) }

        if (hasLift()) {
            recyclerView.addOnScrollListener(liftScrollListener)
            // The top button jumps to the earliest unread message; the bottom one, when the view
            // has it, jumps to the last row.
            view.topLiftView.container.setOnClickListener { scrollToFirstUnreadAbove() }
            view.bottomLiftView?.container?.setOnClickListener {
                val count = recyclerView.adapter?.itemCount ?: 0
                // An empty adapter has no last position, so the scroll is skipped rather than
                // aimed at -1.
                if (count > 0) recyclerView.scrollToPosition(count - 1)
            }
        }
        // Runs once at install so the lifts are counted, or hidden, before any scroll; without a
        // lift it hides both.
        updateLifts()
    }

    override fun clearAll(view: IStreamView) {
        val recyclerView = view.recyclerView
        decorations.forEach { recyclerView.removeItemDecoration(it) }
        decorations.clear()
        scrollListeners.forEach { recyclerView.removeOnScrollListener(it) }
        scrollListeners.clear()
        recyclerView.removeOnScrollListener(liftScrollListener)
        recyclerView.adapter = null
        view.topLiftView.container.setOnClickListener(null)
        view.topLiftView.container.visibility = View.GONE
        view.bottomLiftView?.container?.setOnClickListener(null)
        view.bottomLiftView?.container?.visibility = View.GONE
        adapterWrapper = null
        streamView = null
    }

    override fun saveState(): StreamViewState {
        // A stream id that is null or not numeric is saved as 0; for example, "42" gives 42 and
        // "abc" gives 0.
        val state = StreamViewState(bluePrint.streamId?.toLongOrNull() ?: 0L, bluePrint.type)
        val recyclerView = streamView?.recyclerView
        val wrapper = adapterWrapper
        if (recyclerView != null && wrapper != null) {
            val position = RecyclerViewUtils.findFirstFullyVisiblePosition(recyclerView.layoutManager)
            val dataPosition = wrapper.dataPosition(position)
            val messages = wrapper.getMessages()
            // An id is saved only when a row is fully visible and its data position falls inside
            // the message list.
            if (position >= 0 && dataPosition in messages.indices) {
                state.setTopFullyVisibleMessageId(messages[dataPosition].guid)
            }
        }
        return state
    }

    override fun restoreState(state: StreamViewState?, view: IStreamView) {
        // With no saved id, no wrapper, or a message that is no longer in the list, the scroll
        // position is left as it is.
        val messageId = state?.getTopFullyVisibleMessageId() ?: return
        val wrapper = adapterWrapper ?: return
        val dataPosition = wrapper.getMessages().indexOfFirst { it.guid == messageId }
        if (dataPosition < 0) return
        (view.recyclerView.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(wrapper.realViewPosition(dataPosition), 0)
        updateLifts()
    }

    override fun onCheckedNonReadMessages() {
        updateLifts()
    }

    /**
     * Shows each lift with the number of unread messages beyond that edge of the visible window,
     * and hides it when there are none.
     */
    private fun updateLifts() {
        val view = streamView ?: return
        val wrapper = adapterWrapper
        if (!hasLift() || wrapper == null) {
            view.topLiftView.container.visibility = View.GONE
            view.bottomLiftView?.container?.visibility = View.GONE
            return
        }
        val layoutManager = view.recyclerView.layoutManager
        // Visible view positions are converted to data positions so they can be compared with
        // message indices.
        val first = wrapper.dataPosition(RecyclerViewUtils.findFirstVisiblePosition(layoutManager))
        val last = wrapper.dataPosition(RecyclerViewUtils.findLastVisiblePostion(layoutManager))
        val messages = wrapper.getMessages()
        // Counts unread messages strictly before the first visible one; for example, with messages
        // 0..9, rows 4 to 7 visible and messages 1, 2 and 9 unread, the top lift shows 2 and the
        // bottom lift shows 1.
        val unreadAbove = messages.indices.count { it < first && !messages[it].isRead }
        // Without this check, a last position of -1 would count every unread message as below.
        val unreadBelow = if (last < 0) 0 else messages.indices.count { it > last && !messages[it].isRead }

        view.topLiftView.unreadText = unreadAbove.toString()
        view.topLiftView.container.visibility = if (unreadAbove > 0) View.VISIBLE else View.GONE
        view.bottomLiftView?.let {
            it.unreadText = unreadBelow.toString()
            it.container.visibility = if (unreadBelow > 0) View.VISIBLE else View.GONE
        }
    }

    private fun scrollToFirstUnreadAbove() {
        val view = streamView ?: return
        val wrapper = adapterWrapper ?: return
        // This is the earliest unread message overall; the top lift shows only when some unread
        // message lies above the first visible row, so it is one of those.
        val dataPosition = wrapper.getMessages().indexOfFirst { !it.isRead }
        if (dataPosition >= 0) view.recyclerView.scrollToPosition(wrapper.realViewPosition(dataPosition))
    }
}

/*
 * Wraps a DiscussionBoardAdapter in HeaderFooterAdapterWrapper so a progress footer can be shown
 * while data loads. It mirrors the inner adapter's notifications onto the wrapper, shifting their
 * positions with realViewPosition. Message calls are forwarded unchanged and use data positions,
 * while getDataHoleIndex converts the inner index into a list position. startLoad and stopLoad
 * work as a pair, and at most one progress footer exists at a time.
 */
package co.galtefen.alsma.presentation.adapter.chat

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.presentation.adapter.HeaderFooterAdapterWrapper
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder
import co.galtefen.databinding.ItemEndlessDefaultMoreBinding

/**
 * The adapter a discussion board list is given: the discussion board adapter with a progress footer
 * while data loads. The message calls take data positions (see dataPosition) and go to the wrapped
 * adapter; the changes the wrapped adapter notifies are passed on to the list.
 */
class DiscussionBoardAdapterWrapper(
    val discussionBoardAdapter: DiscussionBoardAdapter
) : HeaderFooterAdapterWrapper<DiscussionBoardMessageViewHolder>(discussionBoardAdapter), IDiscussionBoard {

    private var progressFooter: Footer? = null
    /**
     * Set only inside forward, and only for the duration of one notify.
     */
    private var forwarding = false

    // The base class passes this wrapper's changes on to the wrapped adapter; this passes the wrapped
    // adapter's own changes on to the list. The flag stops the change coming back.
    private val innerObserver = object : RecyclerView.AdapterDataObserver() {
        // A full inner change becomes a full wrapper change, which also rebinds the footer rows.
        override fun onChanged() = forward { notifyDataSetChanged() }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
            forward { notifyItemRangeChanged(realViewPosition(positionStart), itemCount) }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
            forward { notifyItemRangeChanged(realViewPosition(positionStart), itemCount, payload) }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
            forward { notifyItemRangeInserted(realViewPosition(positionStart), itemCount) }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
            forward { notifyItemRangeRemoved(realViewPosition(positionStart), itemCount) }

        // notifyItemMoved moves a single item, so the itemCount of the inner move is not passed
        // on.
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
            forward { notifyItemMoved(realViewPosition(fromPosition), realViewPosition(toPosition)) }
    }

    init {
        // Registered at construction, so changes the inner adapter notifies on its own, such as
        // setIsNoReply's full redraw, reach the list.
        discussionBoardAdapter.registerAdapterDataObserver(innerObserver)
    }

    /**
     * try/finally resets the flag even when a notify throws, so later changes are still forwarded.
     */
    private inline fun forward(change: () -> Unit) {
        if (forwarding) return
        forwarding = true
        try {
            change()
        } finally {
            forwarding = false
        }
    }

    /**
     * Takes a list position, which counts headers and footers, unlike getMessageAt, which takes a
     * data position.
     */
    fun isFooterPosition(position: Int) = isFooter(position)

    fun getMessageAt(dataPosition: Int): ChatMessage = discussionBoardAdapter.getMessageAt(dataPosition)

    fun getMessages(): List<ChatMessage> = discussionBoardAdapter.messages

    fun setUnReadMessagesById(ids: List<Long>) = discussionBoardAdapter.setUnReadMessagesById(ids)

    fun setIsNoReply(noReply: Boolean) = discussionBoardAdapter.setIsNoReply(noReply)

    fun reloadAll(withLastTime: Boolean) = discussionBoardAdapter.reloadAll(withLastTime)

    fun add(message: ChatMessage) = discussionBoardAdapter.add(message)

    fun addAll(messages: List<ChatMessage>) = discussionBoardAdapter.addAll(messages)

    fun addFromSocket(message: ChatMessage) = discussionBoardAdapter.addFromSocket(message)

    fun updateItems(messages: List<ChatMessage>) = discussionBoardAdapter.updateItems(messages)

    fun updateMessage(message: ChatMessage, isNeedDispatch: Boolean) = discussionBoardAdapter.updateMessage(message, isNeedDispatch)

    fun removeMessage(message: ChatMessage) = discussionBoardAdapter.removeMessage(message)

    fun invalidateMessages(messages: List<ChatMessage>) = discussionBoardAdapter.invalidateMessages(messages)

    fun loadMore() = discussionBoardAdapter.loadMore()

    /**
     * Shows the progress footer in the given list until stopLoad.
     */
    fun startLoad(recyclerView: RecyclerView) {
        // A second startLoad while loading is ignored, so only one footer is ever added.
        if (progressFooter != null) return
        // Inflated with the list as parent but not attached; addFooter places it.
        val binding = ItemEndlessDefaultMoreBinding.inflate(LayoutInflater.from(recyclerView.context), recyclerView, false)
        // The layout also holds an error state, which is hidden here so that only the progress bar
        // shows.
        binding.errorButton.visibility = View.GONE
        binding.errorTitle.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        val footer = Footer(binding.root)
        progressFooter = footer
        addFooter(footer)
    }

    fun stopLoad() {
        // Does nothing when no footer is shown. Clearing the field before removing the footer lets
        // a later startLoad add a new one.
        val footer = progressFooter ?: return
        progressFooter = null
        removeFooter(footer)
    }

    override fun hasDataHole() = discussionBoardAdapter.hasDataHole()

    override fun getDataHoleIndex(): Int {
        val index = discussionBoardAdapter.dataHoleIndex
        // A negative value means no hole and is passed through as it is. Otherwise the data
        // position becomes a list position via realViewPosition, so that it lines up with list
        // positions.
        return if (index < 0) index else realViewPosition(index)
    }
}

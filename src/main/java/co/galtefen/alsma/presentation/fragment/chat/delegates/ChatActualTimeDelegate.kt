/*
 * Collects incoming socket chat messages in a set ordered by sequence id. When the collected ids
 * run without gaps from the stored last sequence id, it saves the highest message's sequence id
 * and actual time through the data provider. The stored last-time-online info is loaded
 * asynchronously at construction and again on onResume. Until that info arrives, nothing is saved,
 * and the gap check starts from the first collected message.
 */
package co.galtefen.alsma.presentation.fragment.chat.delegates

import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.LastTimeOnline
import co.galtefen.alsma.data.socket.SocketMessageType
import co.galtefen.alsma.data.socket.SocketResponse
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter

import java.util.Comparator
import java.util.TreeSet

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatActualTimeDelegate(val chatDataProvider: IChatDataProvider) {
    companion object {
        @Deprecated("Doesn't used in this script.")
        private const val NONE = -1
        @Deprecated("Stack using in other algorithms")
        private const val MINIMUM_STACK_SIZE = 5
        @Deprecated("Stack using in other algorithms")
        private const val MINIMUM_OPTIMIZATION_STACK_SIZE = 50
    }

    var adapter: DiscussionBoardAdapter? = null
    val messages: TreeSet<ChatMessage>
    private var lastTimeOnlineInfo: LastTimeOnline? = null

    /**
     * Messages with equal sequence ids count as duplicates, so add ignores them. A message with a
     * null sequenceId throws when it is compared.
     */
    private val comparator = Comparator<ChatMessage> { message, message1 ->
        message.sequenceId!!.compareTo(message1.sequenceId!!)
    }

    init {
        messages = TreeSet(comparator)
        GlobalScope.launch {
             lastTimeOnlineInfo = chatDataProvider.getLastTimeOnline().data
        }
    }

    fun onResume() {
        GlobalScope.launch {
            lastTimeOnlineInfo = chatDataProvider.getLastTimeOnline().data
        }
        // This clear runs immediately, without waiting for the reload above, so gap checking
        // restarts on the next message.
        messages.clear()
    }

    fun onSocketMessageReceived(socketMessage: SocketResponse) {
        if (socketMessage.event == SocketMessageType.CHAT_MESSAGE) {
            val message = socketMessage.data

            if (message is ChatMessage) {
                messages.add(message)

                val breach = checkForSequenceBreach()

                // At least two collected messages are needed before anything is saved.
                if (breach == -1 && messages.size > 1) {
                    saveActualDt(messages.last())

                    // For example, at 50 messages optimizeStackSize drops the 45 lowest ids and
                    // keeps the 5 highest.
                    if (messages.size >= MINIMUM_OPTIMIZATION_STACK_SIZE) {
                        optimizeStackSize()
                    }
                }
            }
        }
    }

    private fun optimizeStackSize() {
        val removeAmount = messages.size - MINIMUM_STACK_SIZE
        // The messages to drop are copied out first, so removing them does not shift the indices
        // that elementAt reads.
        val toRemove = List(removeAmount) {
            messages.elementAt(it)
        }

        toRemove.forEach {
            messages.remove(it)
        }
    }

    private fun saveActualDt(message: ChatMessage) {
        // Fields other than the sequence id and the actual time are passed back unchanged from the
        // stored info.
        lastTimeOnlineInfo?.let {
            GlobalScope.launch {
                chatDataProvider.updateLastTimeOnline(it,
                        lastTimeOnlineInfo?.lastActualDt,
                        message.sequenceId,
                        lastTimeOnlineInfo?.lastTimeOnline,
                        lastTimeOnlineInfo?.lastTimeOffline,
                        lastTimeOnlineInfo?.lastActualDtForUsers,
                        message.getActualDt()?.time
                )
            }
        }
    }

    // Returns the index of the first message whose sequence id skips ahead, or -1 if the sequence is continuous.
    private fun checkForSequenceBreach(): Int {
        val toCheck = messages.size
        // For example, with a stored id of 10 and collected ids 11, 12 and 14, the check returns 2
        // at id 14, because 14 minus 12 is greater than 1.
        var lastSeqId = lastTimeOnlineInfo?.lastSeqId

        if (toCheck == 1) {
            return -1
        }

        for (i in 0 until toCheck) {
            val message = messages.elementAt(i)

            if (lastSeqId == null)
                lastSeqId = message.sequenceId
            else {
                if (message.sequenceId!! - lastSeqId > 1) {
                    return i
                } else {
                    lastSeqId = message.sequenceId
                }
            }
        }
        return -1
    }
}

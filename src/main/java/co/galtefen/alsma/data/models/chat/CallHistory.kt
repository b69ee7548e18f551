/*
 * Keeps an in-memory list of calls, loaded from CallDao by a background coroutine when the history
 * is constructed. callStarted and callEnded update the Call for a stream or add a new one, then
 * persist it asynchronously.
 */
package co.galtefen.alsma.data.models.chat

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.chat.db.dao.CallDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CallHistory(synergySDK: SynergySDK) {

    private val chatDao: CallDao =
        synergySDK.synergyDatabase.callDao()

    /**
     * Null until the background load completes; a failed load is logged and leaves it null.
     */
    private var calls: MutableList<Call>? = null

    init {
        GlobalScope.launch {
            calls = try {
                chatDao.getCalls()?.toMutableList()
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
        }
    }

    fun getCallForStream(streamId: Long): Call? {
        return calls?.firstOrNull { it.streamId == streamId }
    }

    fun callStarted(streamId: Long, startTime: Long) {
        if (calls == null) calls = ArrayList()
        // Mutates an existing entry in place; otherwise a Call with only the start time set is
        // added.
        val call = getCallForStream(streamId)?.apply {
            this.startTime = startTime
        } ?: Call(streamId, startTime, null).also { calls?.add(it) }
        saveToDb(call)
    }

    fun callEnded(streamId: Long, endTime: Long) {
        if (calls == null) calls = ArrayList()
        val call = getCallForStream(streamId)?.apply {
            this.endTime = endTime
        } ?: Call(streamId, null, endTime).also { calls?.add(it) }
        saveToDb(call)
    }

    private fun saveToDb(call: Call) {
        GlobalScope.launch {
            chatDao.saveCall(call)
        }
    }
}

/*
 * Sends stored outgoing chat messages one at a time, oldest device timestamp first, and deletes
 * each from the DAO only after the API reports success. The first failure ends the run with
 * RESCHEDULE, so that message and any later ones stay stored for the next run. The companion
 * schedules one network-bound request under the NAME tag only when none is pending, and can cancel
 * them all.
 */
package co.galtefen.alsma.data.service

import co.galtefen.alsma.core.AppComponent
import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.utils.Comparators

import com.annimon.stream.Stream
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import timber.log.Timber

class SendMessagesJob constructor(appComponent: AppComponent) : Job() {
    private val alsmApi: AlsmApi = appComponent.api
    private var success: Boolean = false

    override fun onRunJob(params: Job.Params): Job.Result {
        val messageDao = SynergySDK.getInstance().synergyDatabase.messageDao()
        // A null result from the DAO ends the job as a success with nothing sent.
        val messages = messageDao.getAllMessagesRawBlockingNoJoin()?.toMutableList() ?: return Job.Result.SUCCESS
        Timber.i("Run send message task. Messages %s", messages.size)
        while (!messages.isEmpty()) {
            success = false
            // The minimum is recomputed from the shrinking list on each pass, so the order holds
            // without sorting up front.
            val message = getFirst(messages)
            if(message != null) {
                try {
                    // runBlocking lets the suspending send finish on the job's own thread before
                    // the outcome is checked.
                    success = runBlocking {
                        alsmApi.sendChatMessage(message, null, null)
                    }.status == Status.SUCCESS
                } catch (e: Exception) {
                    Timber.e(e)
                    success = false
                }

                // Deleting only after success means a crash between send and delete could resend
                // that message on the next run.
                if (success) {
                    messageDao.deleteMessageBlocking(message)
                    messages.remove(message)
                } else {
                    return Job.Result.RESCHEDULE
                }
            } else {
                // getFirst returns null only for an empty list, which the loop condition already
                // rules out.
                return Job.Result.SUCCESS
            }
        }
        return Job.Result.SUCCESS

    }

    private fun getFirst(messagesEntities: List<ChatMessage>): ChatMessage? {
        return Stream.of<ChatMessage>(messagesEntities)
                .min { message1, message2 ->
                    val timestamp1: Long = message1.deviceTimestamp ?: 0
                    val timestamp2: Long = message2.deviceTimestamp ?: 0
                    Comparators.compare(timestamp1, timestamp2)
                }.orElse(null)
    }

    companion object {

        const val NAME = "SendMessagesJob"

        /**
         * A new request is built on each access. It runs between 100 ms and 5 days from
         * scheduling, and only with a connected network.
         */
        private val jobRequest: JobRequest
            get() = JobRequest.Builder(NAME)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setExecutionWindow(100, TimeUnit.DAYS.toMillis(5))
                    .build()

        @JvmStatic
        fun scheduleJobIfAbsent() {
            val jobRequests = JobManager.instance().getAllJobRequestsForTag(NAME)
            // Skipping when any request with this tag exists keeps duplicate send jobs from piling
            // up.
            if(jobRequests.isEmpty()) {
                JobManager.instance().schedule(jobRequest)
                Timber.i("Add send message task")
            }
        }

        fun cancelAllJobs() {
            JobManager.instance().cancelAllForTag(NAME)
        }
    }
}

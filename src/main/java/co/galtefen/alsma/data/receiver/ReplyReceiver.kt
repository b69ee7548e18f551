/*
 * Handles a reply typed into a chat notification. The receiver takes the reply text from the
 * remote-input results, schedules a job carrying the text, the group id and the replied-to message
 * id, then dismisses the notification. The job later builds a chat message for the current account
 * and sends it through the chat data provider, asking to be rescheduled when sending throws.
 */
package co.galtefen.alsma.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.OfflineChatMessage
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory
import co.galtefen.alsma.utils.NetworkUtil

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import timber.log.Timber

@Suppress("unused")
class ReplyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            val res = getMessageText(it)
            val groupId = it.getStringExtra(KEY_GROUP_ID)
            val messageId = it.getStringExtra(KEY_MESSAGE_ID)
            // Without this extra the id falls back to 0, and notification 0 is the one cancelled.
            val id = it.getIntExtra(KEY_NOTIFICATION_TAG, 0)

            // The intent's message id is stored as the job's parent id, so the reply is built with
            // that message as its parent.
            JobManager.instance().schedule(
                SendReplyJob.getJobRequest(res.toString(), groupId!!, messageId)
            )

            // Cancelled right after scheduling, before the job has run or succeeded.
            notifyOk(context!!, id)
        }
    }

    private fun notifyOk(context: Context, id: Int) {
        with(NotificationManagerCompat.from(context)) {
            cancel(id)
        }
    }

    private fun getMessageText(intent: Intent): CharSequence? {
        return RemoteInput.getResultsFromIntent(intent)?.getCharSequence(KEY_REPLY_MESSAGE)
    }

    /**
     * Runs as a scheduled job, separate from the receiver, and reads its inputs back from the
     * persisted extras written by getJobRequest.
     */
    class SendReplyJob(
        private val chatProvider: IChatDataProvider,
        private val messageFactory: ChatMessageFactory
    ) : Job() {

        override fun onRunJob(params: Params): Result {
            val extras = params.extras

            val msgText = extras.getString(KEY_MESSAGE, "")
            val groupId = extras.getString(KEY_GROUP_ID, "")
            val parentId = extras.getString(KEY_PARENT_ID, null)

            val account = SynergySDK.getInstance().account
            // Connectivity is checked when the job runs, not when the reply was typed, and is
            // passed to the factory along with the group id parsed as a Long.
            val isOnline = NetworkUtil.isConnected(context)

            val message = messageFactory.createMessage(isOnline, groupId.toLong(), account, parentId)
            message.message = msgText

            // runBlocking holds the job thread until the suspending send finishes, so the result
            // returned reflects whether it completed or threw.
            return try {
                runBlocking {
                    chatProvider.sendOfflineMessage(OfflineChatMessage(message))
                }
                Result.SUCCESS
            } catch (e: Exception) {
                Timber.e(e)
                Result.RESCHEDULE
            }
        }

        companion object {
            const val NAME = "SEND_REPLY_JOB"

            internal fun getJobRequest(
                replyMessage: String,
                groupId: String,
                parentId: String?
            ): JobRequest {
                val bundle = PersistableBundleCompat()
                bundle.putString(KEY_MESSAGE, replyMessage)
                bundle.putString(KEY_GROUP_ID, groupId)
                // A null parent id leaves the key out, so onRunJob reads it back as null through
                // its default.
                parentId?.let {
                    bundle.putString(KEY_PARENT_ID, it)
                }
                // The job may start between 100 ms and one day (86,400,000 ms) after scheduling,
                // and only while a network connection is available.
                return JobRequest.Builder(NAME)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setExecutionWindow(100, TimeUnit.DAYS.toMillis(1))
                    .setExtras(bundle)
                    .build()
            }

        }
    }

    /**
     * Keys shared by the reply intent, the remote-input results and the job's extras; the group id
     * key serves both the intent and the bundle.
     */
    companion object {
        const val KEY_REPLY_MESSAGE = "KEY_REPLY_MESSAGE"
        const val KEY_GROUP_ID = "group_id"
        const val KEY_MESSAGE_ID = "message_id"
        const val KEY_NOTIFICATION_TAG = "notification_id"
        const val KEY_PARENT_ID = "parent_id"
        const val KEY_MESSAGE = "message"
    }
}

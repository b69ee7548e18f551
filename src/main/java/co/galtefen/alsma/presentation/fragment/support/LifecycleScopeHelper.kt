package co.galtefen.alsma.presentation.fragment.support

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.MessageMarkedAsRead
import co.galtefen.alsma.data.response.CreateChatGroupResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.schedulers.Schedulers
import kotlin.math.max

/**
 * Bridges suspend data-provider calls into lifecycle coroutine scopes and io-scheduled Rx Singles.
 */
object LifecycleScopeHelper {
    fun runSuspend(fragment: Fragment, func: suspend () -> Unit) {
        // The launched coroutine is cancelled when the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            func()
        }
    }

    /**
     * The result of func is discarded; T only widens which lambdas are accepted.
     */
    fun <T> runSuspend(activity: AppCompatActivity, func: suspend () -> T) {
        activity.lifecycleScope.launch {
            func()
        }
    }

    fun onCallEnded(chatDataProvider: IChatDataProvider, stream: ChatStream): Single<Boolean> {
        // Emits true once the call has finished without throwing; the value carries no other
        // result.
        return Single.just(true)
            .flatMap {
                // runBlocking parks the subscribing io() thread until the suspend call returns,
                // which lets a coroutine API be used from an Rx chain; an exception it throws
                // surfaces as an error of the Single.
                runBlocking {
                    chatDataProvider.onCallEnded(stream.idLong)

                }
                Single.just(true)
            }
            .subscribeOn(Schedulers.io())
    }

    fun onCallStarted(chatDataProvider: IChatDataProvider, stream: ChatStream): Single<Boolean> {
        return Single.just(true)
            .flatMap {
                runBlocking {
                    chatDataProvider.onCallStarted(stream.idLong)

                }
                Single.just(true)
            }
            .subscribeOn(Schedulers.io())
    }

    fun saveStream(chatDataProvider: IChatDataProvider, stream: ChatStream): Single<Boolean> {
        return Single.just(true)
            .flatMap {
                runBlocking { chatDataProvider.saveStream(stream) }
                Single.just(true)
            }
            .subscribeOn(Schedulers.io())
    }

    fun saveMessage(chatDataProvider: IChatDataProvider, message: ChatMessage): Single<Boolean> {
        return Single.just(true)
            .flatMap {
                runBlocking { chatDataProvider.saveMessage(message) }
                Single.just(true)
            }
            .subscribeOn(Schedulers.io())
    }

    fun markAllAsRead(chatDataProvider: IChatDataProvider, currentUnread: Int, markedAsRead: MessageMarkedAsRead): Single<Boolean> {
        return Single.just(true)
            .flatMap {
                runBlocking {
                    // Marks every message of the stream read and subtracts the returned count from
                    // the caller's unread figure.
                    val readCount = chatDataProvider.readMessagesForStream(markedAsRead.streamId.toLong())
                    SynergySDK.getInstance().setUnreadMessagesCount()
                        .call(max(currentUnread - readCount, 0))
                }
                Single.just(true)
            }
            .subscribeOn(Schedulers.io())
    }

    fun markAsRead(chatDataProvider: IChatDataProvider, currentUnread: Int, markedAsRead: MessageMarkedAsRead): Single<Boolean> {
        return Single.just(true)
            .flatMap {
                runBlocking {
                    // Exactly one id is sent, so the unread total always drops by one, whatever
                    // the provider reports.
                    val readLst = ArrayList<Long>().apply {
                        add(markedAsRead.msgId.toLong())
                    }
                    chatDataProvider.readMessagesById(markedAsRead.streamId.toLong(), readLst)
                    SynergySDK.getInstance().setUnreadMessagesCount()
                        .call(max(currentUnread - readLst.size, 0))
                }
                Single.just(true)
            }
            .subscribeOn(Schedulers.io())
    }

    fun createChatGroup(chatDataProvider: IChatDataProvider, participants: List<String>): Single<CreateChatGroupResponse> {
        return Single.just(chatDataProvider)
            .flatMap {
                val newStream = runBlocking { chatDataProvider.createChatGroup(participants) }
                // An ERROR status becomes an Rx error carrying the provider's error; any other
                // status emits the data as is.
                when (newStream.status) {
                    Status.ERROR -> Single.error(newStream.error)
                    else -> Single.just<CreateChatGroupResponse>(newStream.data)
                }
            }
            .subscribeOn(Schedulers.io())
    }
}

/*
 * A base Android service that runs suspend work off the main thread and delivers the result on the
 * main thread, with at most one such job active at a time. It also collects Rx subscriptions and
 * clears them on destroy.
 */
package co.galtefen.alsma.data.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

open class BaseService : Service() {

    private var subscriptions: CompositeSubscription? = CompositeSubscription()
    protected var parentJob: Job = Job()
    /**
     * Dispatchers.Main comes last in the sum, so it replaces Dispatchers.IO as the scope's
     * dispatcher.
     */
    protected var context: CoroutineContext = parentJob + Dispatchers.IO + Dispatchers.Main
    protected var scope: CoroutineScope = CoroutineScope(context)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        subscriptions?.clear()
        // After this, addSubscription calls do nothing.
        subscriptions = null
        super.onDestroy()
    }

    protected fun addSubscription(subscription: Subscription) {
        subscriptions?.add(subscription)
    }

    protected fun <T> execute(suspendFun: suspend () -> T?, onComplete: (data: T?) -> Unit) {
        // Cancelling the previous job lets a newer call supersede an older one, whose onComplete
        // then does not run.
        parentJob.cancel()
        parentJob = Job()
        context = parentJob + Dispatchers.IO + Dispatchers.Main
        scope = CoroutineScope(context)

        scope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    suspendFun.invoke()
                } catch (ignored: Exception) {
                    Timber.e(ignored)
                    null
                }
            }

            withContext(Dispatchers.Main) {
                onComplete(result)
            }
        }
    }
}

package co.galtefen.alsma.usecase

import co.galtefen.alsma.data.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Usecase with coroutine and resource return.
 */
abstract class UseCaseCoroutine<T> : UseCase<T>() {

    protected var parentJob: Job = Job()
    /**
     * The later dispatcher replaces the earlier one, so coroutines in this scope start on Main.
     */
    protected var context: CoroutineContext = parentJob + Dispatchers.IO + Dispatchers.Main
    protected var scope: CoroutineScope = CoroutineScope(context)

    /**
     * Executes the use case asynchronously on the IO dispatcher.
     * When the result is ready [onComplete] is called on the main thread
     * with the [Resource] holding an instance of [T].
     *
     * @param onComplete the callback to be executed when the coroutine is done.
     *
     * Cancels the Job of the current coroutine scope and starts a new [CoroutineScope].
     */
    fun execute(onComplete: (Resource<out T>) -> Unit) {
        // Cancelling the previous job first means only the latest call's callback can fire. A
        // result from an earlier call is dropped.
        parentJob.cancel()
        parentJob = Job()
        context = parentJob + Dispatchers.IO + Dispatchers.Main
        scope = CoroutineScope(context)
        scope.launch {
            // Execute the task on a non-main thread.
            val result: Resource<out T> = withContext(Dispatchers.IO) { executeOnBackground() }

            // Return a value on the main thread.
            withContext(Dispatchers.Main) { onComplete(result) }

        }
    }

    /**
     * Runs in the caller's context and outside scope, so stop() does not cancel it.
     */
    suspend fun executeSuspend(): Resource<out T> = executeOnBackground()

    /**
     * The synchronous path always returns null. Use execute(onComplete) or executeSuspend()
     * instead.
     */
    override fun execute(): T? {
        Timber.e("Not supported!")
        return null
    }

    open fun stop() {
        parentJob.cancel()
        scope.cancel()
        Timber.e("UseCaseCoroutine  stop() End $this")
    }

    /**
     * Does the actual work on the background thread.
     */
    protected abstract suspend fun executeOnBackground(): Resource<out T>
}

/*
 * Calls a callback on the Main dispatcher every intervalMs inside the given scope. It keeps going
 * until clear is called, the scope is cancelled, or start replaces the loop.
 */
package co.galtefen.alsma.utils.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RepeatingCoroutine(private val scope: CoroutineScope, val intervalMs:Long) {
    private var job: Job?=null

    fun start(callback:()->Unit) {
        job?.cancel()
        job = scope.launch {
            withContext(Dispatchers.IO) {
                while (true) {
                    // The wait comes first, so the callback first runs one interval after start,
                    // not right away.
                    delay(intervalMs)
                    withContext(Dispatchers.Main) {
                        callback()
                    }
                }
            }

        }
    }
    fun clear() {
        job?.cancel()
        job = null
    }
}

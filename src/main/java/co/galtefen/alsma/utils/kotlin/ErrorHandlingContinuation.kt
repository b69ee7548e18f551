/*
 * Splits a continuation's Result into two callbacks: resumeWithException when it holds a failure,
 * otherwise resume with the value.
 */
package co.galtefen.alsma.utils.kotlin

import kotlin.coroutines.Continuation

abstract class ErrorHandlingContinuation<T: Any?> : Continuation<T> {

    abstract fun resume(value: T)
    abstract fun resumeWithException(exception: Throwable)

    override fun resumeWith(result: Result<T>) {
        result.exceptionOrNull()?.let {
            resumeWithException(it)
        } ?: resume(result.getOrThrow())
    }
}

/*
 * Bridges an RxJava Single<Boolean> into a suspended coroutine by resuming it with the emitted
 * value, or with false on null or error.
 */
package co.galtefen.alsma.presentation.activity

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import rx.SingleSubscriber

import timber.log.Timber

class WelcomeSuccessSubscriber(private val cont: Continuation<Boolean>) : SingleSubscriber<Boolean>() {
  override fun onSuccess(value: Boolean?) {
    cont.resume(value ?: false)
  }

  override fun onError(error: Throwable) {
    Timber.e(error)
    // The error is logged and then reported as false instead of being rethrown, so the coroutine
    // never receives the exception.
    cont.resume(false)
  }
}

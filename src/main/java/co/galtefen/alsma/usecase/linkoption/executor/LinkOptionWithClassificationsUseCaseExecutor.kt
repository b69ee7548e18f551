/*
 * Suspends until a use case finishes and turns its outcome into a Boolean result. Rx Single and
 * Observable use cases are subscribed, and their subscriptions are handed to the screen
 * communication. Any other use case is run synchronously inside the suspend block. A success
 * resumes with true, while an Rx error or a thrown exception resumes with false.
 */
package co.galtefen.alsma.usecase.linkoption.executor

import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.UseCase
import co.galtefen.alsma.usecase.UseCaseObservableRx
import co.galtefen.alsma.usecase.UseCaseSingleRx
import co.galtefen.alsma.usecase.executor.UseCaseExecutor

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import rx.Observable
import rx.Single

import timber.log.Timber

class LinkOptionWithClassificationsUseCaseExecutor(
    private val screenCommunication: ScreenCommunication,
) : UseCaseExecutor {
    override suspend fun executeUseCase(useCase: UseCase<*>): Boolean =
        suspendCancellableCoroutine { continuation ->
            if (useCase is UseCaseSingleRx<*>) {
                // execute is cast to a Single here, so a use case reporting this type must return
                // one.
                val subscription = (useCase.execute() as Single<*>).subscribe(
                    {
                        Timber.i("Done use case")
                        // A Single emits at most once, so this resume has no isActive guard.
                        continuation.resume(true)
                    },
                    {
                        Timber.e(it)
                        // On error the continuation resumes with false; a cancellation handler is
                        // still registered.
                        continuation.resume(false)
                        continuation.invokeOnCancellation {
                        }
                    }
                )
                // The subscription is passed to the screen communication rather than kept by the
                // executor.
                screenCommunication.addSubscription(subscription)
            } else if (useCase is UseCaseObservableRx<*>) {
                val subscription = (useCase.execute() as Observable<*>).subscribe(
                    {
                        Timber.i("Done use case")
                        // Resumes on the first emitted item; later emissions are ignored.
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    },
                    {
                        Timber.e(it)
                        // Guards against a second resume after an item already resumed the
                        // continuation or after cancellation, which would throw.
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                        continuation.invokeOnCancellation {
                        }
                    }

                )
                screenCommunication.addSubscription(subscription)
            } else {
                try {
                    // The returned value is discarded; only the absence of an exception counts as
                    // success.
                    useCase.execute()
                    continuation.resume(true)
                } catch (e: Exception) {
                    // A thrown exception is logged and resumes with false, like the Rx error paths.
                    Timber.e(e)
                    // Only Exception subclasses are caught, so other Throwables propagate out of
                    // the suspend call.
                    continuation.resume(false)
                    continuation.invokeOnCancellation {
                    }
                }
            }

        }
}

/*
 * Runs a use case for a screen and suspends the caller until the use case reports its outcome as
 * true or false. The entry method chooses a strategy by the use case's runtime type: an Rx single,
 * an Rx observable, a coroutine callback or a plain call. Rollout use cases take their own path.
 * That path may show a success dialog, or run a wizard and then run the rollout again with the
 * wizard's elements. Rollout subscriptions are registered with the screen communication object,
 * and the retries reuse one continuation.
 */
package co.galtefen.alsma.usecase.event.model.executor

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.usecase.UseCase
import co.galtefen.alsma.usecase.UseCaseCoroutine
import co.galtefen.alsma.usecase.UseCaseObservableRx
import co.galtefen.alsma.usecase.UseCaseSingleRx
import co.galtefen.alsma.usecase.event.model.RolloutEventModelUseCase
import co.galtefen.alsma.usecase.executor.UseCaseExecutor
import co.galtefen.alsma.usecase.wizard.WizardUseCaseRx
import co.galtefen.alsma.utils.DeviceUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import timber.log.Timber

class EventModelActionUseCaseExecutor(private val basePresenter: ScreenCommunication): UseCaseExecutor {
    /**
     * The when checks its cases in order, so a RolloutEventModelUseCase goes to
     * executeRolloutUseCase even if it also matches one of the Rx types below.
     */
    override suspend fun executeUseCase(useCase: UseCase<*>): Boolean {
        return suspendCancellableCoroutine {continition ->
            when(useCase) {
                is RolloutEventModelUseCase -> executeRolloutUseCase(useCase, continition)
                is UseCaseSingleRx<*> -> {
                    useCase.execute()!!.subscribe(
                        {
                            // Success resumes with true and an error with false; the error itself
                            // only reaches the log.
                            continition.resume(true)
                            Timber.i("Done use case")
                        },{
                            continition.resume(false)
                            Timber.e(it)
                        })
                }
                is UseCaseObservableRx<*> -> {
                    // Resumes on the first emission; later emissions, or an error after it, are
                    // ignored.
                    useCase.execute()!!.subscribe(
                        {
                            if (continition.isActive) continition.resume(true)
                            Timber.i("Done use case")
                        },{
                            if (continition.isActive) continition.resume(false)
                            Timber.e(it)
                        })
                }
                is UseCaseCoroutine -> {
                    useCase.execute() {
                        // SUCCESS and ERROR_NEED_CONTINUE both count as success, so a result with
                        // ERROR_NEED_CONTINUE resumes with true; any other Status value resumes
                        // with false.
                        if (it.status != Status.SUCCESS && it.status != Status.ERROR_NEED_CONTINUE) continition.resume(false)
                        else continition.resume(true)
                    }
                }
                else -> {
                    // The return value of execute is ignored, and the caller resumes with true as
                    // soon as the call returns.
                    useCase.execute()
                    continition.resume(true)
                }
            }
        }
    }

    /**
     * The wizard callback calls this method again with the same continuation. Each resume below
     * therefore checks isActive, because resuming a CancellableContinuation a second time throws.
     */
    private fun executeRolloutUseCase(useCase: RolloutEventModelUseCase, continuation: CancellableContinuation<Boolean>) {
        basePresenter.addSubscription(useCase.execute().subscribe(
                {
                    // With no wizard and no successMessage, the continuation is resumed at once
                    // if the caller is still waiting.
                    if (it.wizard.isNullOrEmpty()) {
                        // The caller stays suspended while the dialog is open and resumes with
                        // true only when the OK button dismisses it.
                        useCase.rolloutEventModel.successMessage?.apply {
                            DeviceUtils.createAlertDialogBuilder(basePresenter.getContext())
                                    .setMessage(this)
                                    .setPositiveButton(App.getString(basePresenter.getContext(), SR.ok_btn_text))  { dialog, _ ->
                                        dialog.dismiss()
                                        if (continuation.isActive) continuation.resume(true)
                                    }
                                    .show()
                        } ?: run { if (continuation.isActive) continuation.resume(true) }

                    } else {
                        basePresenter.addSubscription(
                                WizardUseCaseRx(
                                        {  wizardRequestElements ->
                                            // re-run the rollout with the elements collected by the wizard
                                            useCase.wizardRequestElements = wizardRequestElements
                                            executeRolloutUseCase(useCase, continuation)
                                        }, it, basePresenter.getErrorHandler(), {basePresenter.showProgress()}, {basePresenter.cancelProgress()}).execute()
                                        .subscribe({
                                            // The caller resumes before the returned screen is
                                            // shown, so it may continue while that screen opens.
                                            // If the re-run rollout has already resumed the
                                            // caller, this resume is skipped.
                                            if (continuation.isActive) continuation.resume(true)
                                            basePresenter.showScreen(it)
                                        }, {
                                            // A wizard error is logged and resumes the caller with
                                            // false if it is still waiting.
                                            Timber.e(it)
                                            if (continuation.isActive) continuation.resume(false)
                                        })
                        )
                    }
                }, {
            // An error from the rollout request itself, including a re-run started by the wizard,
            // resumes the caller with false.
            Timber.e(it)
            if (continuation.isActive) continuation.resume(false)
        }))
    }
}

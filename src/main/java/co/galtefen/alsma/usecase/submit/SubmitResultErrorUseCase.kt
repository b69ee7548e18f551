/*
 * Reacts to a submit failure. Only an ApiError whose errorSn is "all_tickets_will_pass" opens a
 * confirmation dialog, and a result of 0 from that dialog calls submitConfirmedForm. Every other
 * error is returned untouched, with no side effects.
 */
package co.galtefen.alsma.usecase.submit

import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.usecase.UseCase
import timber.log.Timber

class SubmitResultErrorUseCase constructor(
    private val error: Throwable,
    private val errorHandler: ErrorHandler,
    private val submitConfirmedForm: () -> Unit
) : UseCase<Throwable>() {

    override fun execute(): Throwable {
        if (error is ApiError) {
            val apiError = error
            // Putting the literal first means a null errorSn simply compares false.
            if ("all_tickets_will_pass" == apiError.errorSn) {
                errorHandler.builder()
                    .showApiErrorMessageConfirmationSingle(apiError)
                    .subscribe({
                        // Any other dialog result does nothing.
                        if (it == 0) {
                            submitConfirmedForm()
                        }
                    }, { Timber.e(it, "Error in confirmation dialog") })
            }
        }
        return error
    }
}

/*
 * Drives the account activation step: it asks the authentication interactor to check a typed code
 * or to resend one, passes each result through the shared error handler, and posts what comes back
 * as an event. Both calls raise the inherited loading flag, do their work in a coroutine in
 * viewModelScope, and lower the flag at the end.
 */
package co.galtefen.alsma.presentation.viewModel.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.data_providers.authentication.AuthenticationInteractor
import co.galtefen.alsma.data.response.ResendValidationResponse
import co.galtefen.alsma.data.response.ValidateResponse
import co.galtefen.alsma.presentation.error.ApiErrorPolicy
import co.galtefen.alsma.presentation.error.NetworkErrorPolicy
import co.galtefen.alsma.presentation.viewModel.SingleLiveEvent
import kotlinx.coroutines.launch

class ActivationCodeViewModel(private val authenticationInteractor: AuthenticationInteractor) :
    ViewModelWithLoading() {

    private val _confirmationSendEvent = SingleLiveEvent<Resource<ValidateResponse>?>()
    val confirmationSendEvent: LiveData<Resource<ValidateResponse>?>
        get() = _confirmationSendEvent

    private val _resendCodeEvent = SingleLiveEvent<Resource<ResendValidationResponse>?>()
    val resendCodeEvents: LiveData<Resource<ResendValidationResponse>?>
        get() = _resendCodeEvent

    fun sendConfirmationCode(code: String) {
        // The flag is raised before the coroutine starts and lowered only after the event is
        // posted.
        _isLoading.value = true
        viewModelScope.launch {
            val res = authenticationInteractor.validate(code).let {
                // If errorHandler is null, or handleCall returns null, res is null, so no event is
                // posted, though logIfError still runs.
                errorHandler?.handleCall(
                    networkErrorPolicy = NetworkErrorPolicy.TRY_AGAIN,
                    apiErrorPolicy = ApiErrorPolicy.SHOW_MESSAGE
                ) { it }
            }

            res?.let {
                _confirmationSendEvent.value = it
            }

            logIfError(res)

            _isLoading.value = false
        }
    }

    /**
     * Follows the same steps as sendConfirmationCode, but sends no code and posts to the resend
     * event instead.
     */
    fun resendActivationCode(){
        _isLoading.value = true
        viewModelScope.launch {
            val res = authenticationInteractor.resendValidationCode().let {
                errorHandler?.handleCall(
                    networkErrorPolicy = NetworkErrorPolicy.TRY_AGAIN,
                    apiErrorPolicy = ApiErrorPolicy.SHOW_MESSAGE
                ) { it }
            }

            res?.let {
                _resendCodeEvent.value = it
            }

            logIfError(res)

            _isLoading.value = false
        }
    }
}

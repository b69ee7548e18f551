/*
 * Runs a password login and publishes its result once to observers. onLoginClick turns the
 * inherited loading flag on, reads referral details from the device data provider, and calls the
 * interactor's authenticate on the view model scope, wrapped by the inherited error handler when
 * one is set. The resource goes to authenticationEvents, and then loading is turned off.
 * withRestart is read at call time and passed to authenticate; when it is false, a successful
 * result also registers a settings check with the SDK.
 */
package co.galtefen.alsma.presentation.viewModel.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.authentication.AuthenticationInteractor
import co.galtefen.alsma.data.response.AuthUserResponse
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.data.response.base.IAppSettingsResponse
import co.galtefen.alsma.interactor.IDeviceDataProvider
import co.galtefen.alsma.presentation.error.ApiErrorPolicy
import co.galtefen.alsma.presentation.error.NetworkErrorPolicy
import co.galtefen.alsma.presentation.viewModel.SingleLiveEvent

import kotlinx.coroutines.launch

class PasswordViewModel(
    val authenticationInteractor: AuthenticationInteractor,
    private val deviceDataProvider: IDeviceDataProvider
) : ViewModelWithLoading() {
    /**
     * A single-shot event that holds the latest authentication result; it is reset to null in
     * onCleared.
     */
    private var _authentication: SingleLiveEvent<Resource<BaseResponse?>?> = SingleLiveEvent<Resource<BaseResponse?>?>()
    val authenticationEvents: LiveData<Resource<BaseResponse?>?>
        get() = _authentication

    /**
     * Callers must set this before onLoginClick, because each call reads it when it runs rather
     * than when the view model is built.
     */
    var withRestart: Boolean = true

    /**
     * Authenticates with the given passwords, going through the error handler when one is set
     * and calling the interactor directly otherwise.
     */
    fun onLoginClick(
        aPassword: String, aNewPassword: String?, aConfirmNewPassword: String?,
        wizard: List<WizardElementRequest>? = null
    ) {
        _isLoading.value = true
        // Read once before launching, so the same referral details are sent with the call and
        // later removed.
        val referralDetails = deviceDataProvider.referralDetails
        viewModelScope.launch {
            // The elvis also triggers when handleCall itself returns null, not only when no
            // handler is set; in both cases authenticate is called directly with the same
            // arguments.
            val resource = errorHandler?.handleCall(
                networkErrorPolicy = NetworkErrorPolicy.TRY_AGAIN,
                apiErrorPolicy = ApiErrorPolicy.NONE,
                block = {
                    authenticationInteractor.authenticate(
                        aPassword = aPassword,
                        aNewPassword = aNewPassword,
                        aConfirmNewPassword = aConfirmNewPassword,
                        withRestart = withRestart,
                        referralDetails = referralDetails,
                        thirdPartyToken = null,
                        wizard = wizard
                    )
                }
            ) ?: authenticationInteractor.authenticate(
                aPassword = aPassword,
                aNewPassword = aNewPassword,
                aConfirmNewPassword = aConfirmNewPassword,
                referralDetails = referralDetails,
                thirdPartyToken = null,
                withRestart = withRestart,
                wizard = wizard
            )
            // Only a successful call without restart hands the SDK a lambda that checks settings,
            // with the response data cast to IAppSettingsResponse.
            if (!withRestart && resource.status == Status.SUCCESS) {
                SynergySDK.getInstance().saveDelayedSettingsCheck {
                    authenticationInteractor.checkAuthenticationSettings(resource.data as IAppSettingsResponse)
                }
            }
            // Stored referral details are removed only when the response reports them as applied,
            // so a login that ignores them leaves them for the next attempt.
            if (resource.data is AuthUserResponse && (resource.data as AuthUserResponse).isRefApplied) {
                if (referralDetails != null) deviceDataProvider.removeReferralDetails(
                    referralDetails
                )
            }
            // The result is published before loading goes false, so observers see it while the
            // loading flag is still on.
            _authentication.value = resource
            _isLoading.value = false
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Drops the last held result when the view model is cleared.
        _authentication.value = null
    }


}

/*
 * Runs the login screen's network steps. Each action launches a coroutine in viewModelScope and
 * calls AuthenticationInteractor, going through errorHandler.handleCall when a handler exists. The
 * Resource result is posted to its own SingleLiveEvent, and the loading flag is switched off. The
 * user check, the auth links lookup and the third-party status check are separate entry points. A
 * successful status check that returns a token goes on into authenticate. That token is kept in
 * lastThirdPartyToken, so retryWithWizard can authenticate again with wizard answers.
 */
package co.galtefen.alsma.presentation.viewModel.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.authentication.AuthenticationInteractor
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.response.AuthUserResponse
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.CheckUserResponse
import co.galtefen.alsma.data.response.Links
import co.galtefen.alsma.data.response.ThirdPartyStatusResponse
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.data.response.base.IAppSettingsResponse
import co.galtefen.alsma.interactor.IDeviceDataProvider
import co.galtefen.alsma.presentation.error.ApiErrorPolicy
import co.galtefen.alsma.presentation.error.NetworkErrorPolicy
import co.galtefen.alsma.presentation.viewModel.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * View Model для экрана авторизации.
 * Работает через [AuthenticationInteractor].
 * @property `withRestart` - перезапускать ли после успешной авторизации
 */
class LoginViewModel(
        private val authenticationInteractor: AuthenticationInteractor,
        private val deviceDataProvider: IDeviceDataProvider
) : ViewModelWithLoading() {

    /**
     * Overwritten by every status check with check.data?.tpAuthToken, so a check with no token
     * clears it and makes retryWithWizard do nothing.
     */
    private var lastThirdPartyToken: String? = null

    private var _userCheck = SingleLiveEvent<Resource<CheckUserResponse>>()
    private var _statusCheck = SingleLiveEvent<Resource<ThirdPartyStatusResponse>>()
    private var _authLinksCheck = SingleLiveEvent<Resource<Links>>()
    private var _authEvent = SingleLiveEvent<Resource<BaseResponse>>()

    val userCheck: LiveData<Resource<CheckUserResponse>> = _userCheck
    val thirdPartyStatusCheck: LiveData<Resource<ThirdPartyStatusResponse>> = _statusCheck
    val thirdPartyLinksCheck: LiveData<Resource<Links>> = _authLinksCheck
    val authEvent: LiveData<Resource<BaseResponse>> = _authEvent

    /**
     * Read when authenticate's coroutine runs and passed to the interactor; when false, a
     * successful login also queues a delayed settings check.
     */
    var withRestart = true

    /**
     * Вызов метода проверки email пользователя
     * @param userName - логин пользователя
     */
    fun onNextClick(userName:String) {
        // Loading is set before the coroutine starts; checkUserExistence clears it once the result
        // is posted.
        _isLoading.value = true

        checkUserExistence(userName)
    }

    fun checkIfHasThirdParty() {
        // Links are fetched only when the current instance preferences have a non-null
        // thirdPartyAuth; otherwise nothing is posted and loading is untouched.
        InstanceManager.getCurrentInstancePreferences(SynergySDK.getInstance().api.gson) {
            if (it?.thirdPartyAuth != null) {
                viewModelScope.launch {
                    _isLoading.value = true

                    // If errorHandler is null or handleCall returns null, the elvis calls the
                    // interactor directly without error handling; each request here uses this
                    // pattern.
                    val linksCheck = errorHandler?.handleCall( 1 , 0L ,
                            NetworkErrorPolicy.TRY_AGAIN , ApiErrorPolicy.SHOW_MESSAGE ) {
                        authenticationInteractor.getAuthLinks()
                    } ?: authenticationInteractor.getAuthLinks()

                    _authLinksCheck.value = linksCheck

                    _isLoading.value = false
                }
            }
        }
    }

    /**
     * Проверка статуса авторизации через сторонний сервис,
     * при успехе - аутентификация по полученному токену
     * @param providerName - имя стороннего сервиса
     */
    fun checkThirdPartyAuthStatus(providerName: String) {
        _isLoading.value = true

        viewModelScope.launch {
            val check = errorHandler?.handleCall( 0 , 0L ,
                    NetworkErrorPolicy.TRY_AGAIN , ApiErrorPolicy.SHOW_MESSAGE ) {
                authenticationInteractor.getThirdPartyStatus(providerName) }
                ?: authenticationInteractor.getThirdPartyStatus(providerName)

            _statusCheck.value = check

            _isLoading.value = false

            // The token is stored whatever the status, but authenticate runs only for SUCCESS with
            // a non-null token.
            lastThirdPartyToken = check.data?.tpAuthToken
            if (check.status == Status.SUCCESS && lastThirdPartyToken != null) {
                authenticate(lastThirdPartyToken!!)
            }
        }
    }

    fun retryWithWizard(wizard: List<WizardElementRequest>) {
        // Reuses the token from the last status check and adds the wizard answers; without a
        // stored token nothing happens.
        lastThirdPartyToken?.let { authenticate(it, wizard = wizard) }
    }

    private fun authenticate(
            tpAuthToken: String,
            wizard: List<WizardElementRequest>? = null
    ) {

        _isLoading.value = true

        // Read once before launch, so the same details are sent and later removed.
        val referralDetails = deviceDataProvider.getReferralDetails()

        viewModelScope.launch {
            // ApiErrorPolicy.NONE leaves showing errors to the filtered check below, unlike the
            // other requests, which use SHOW_MESSAGE.
            val auth = errorHandler?.handleCall( 0 , 0L ,
                    NetworkErrorPolicy.TRY_AGAIN , ApiErrorPolicy.NONE ) { authenticationInteractor.authenticate(
                    null, null, null,
                    referralDetails,
                    tpAuthToken,
                    withRestart,
                    wizard = wizard
            )} ?: authenticationInteractor.authenticate(
                    null, null, null,
                    referralDetails,
                    tpAuthToken,
                    withRestart,
                    wizard = wizard
            )

            // Without a restart, the settings check on the response is saved for later; success
            // here assumes data is an IAppSettingsResponse.
            if (!withRestart && auth.status == Status.SUCCESS) {
                SynergySDK.getInstance().saveDelayedSettingsCheck {
                    authenticationInteractor.checkAuthenticationSettings(auth.data!! as IAppSettingsResponse)
                }
            }

            // Stored referral details are dropped only when the server reports them applied, so an
            // unapplied referral is sent again next time.
            if ((auth.data as? AuthUserResponse)?.isRefApplied == true && referralDetails != null) {
                deviceDataProvider.removeReferralDetails(referralDetails)
            }

            // ошибки terms_and_conds здесь не показываются
            val error = auth.error
            // Errors that are not ApiError are not shown here; either way the result still reaches
            // authEvent.
            if (error is ApiError && error.getErrorData("terms_and_conds") == null) {
                errorHandler?.showApiError(error)
            }

            // Posted after the settings and referral side effects, so observers see it once those
            // steps have run.
            _authEvent.value = auth

            _isLoading.value = false
        }


    }

    private fun checkUserExistence(userName:String) {
        viewModelScope.launch {
            val check = errorHandler?.handleCall( 1 , 0L ,
                    NetworkErrorPolicy.TRY_AGAIN , ApiErrorPolicy.SHOW_MESSAGE ) {
                authenticationInteractor.checkUserExistence(userName) }
                ?: authenticationInteractor.checkUserExistence(userName)

            _userCheck.value = check
            _isLoading.value = false
        }
    }
    override fun onCleared() {
        super.onCleared()
        // Only the user check event is reset on clearing; the other events keep their last values.
        _userCheck.value = null
    }
}

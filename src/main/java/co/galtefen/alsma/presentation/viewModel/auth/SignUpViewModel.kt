/*
 * Drives the sign-up screen. Each network action sets the inherited loading flag, runs one
 * authentication call on viewModelScope through the shared errorHandler, then publishes the
 * resulting Resource on a single-shot event before clearing loading. Providers confirmed by
 * checkThirdPartyStatus collect in a set, and onSignUp falls back to that set when the caller
 * passes no provider list. A status check must therefore finish before sign-up for its provider to
 * be sent implicitly. The withRestart flag is passed to the sign-up call and also decides whether
 * a settings check is deferred.
 */
package co.galtefen.alsma.presentation.viewModel.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.authentication.AuthenticationInteractor
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.Links
import co.galtefen.alsma.data.response.ThirdPartyStatusResponse
import co.galtefen.alsma.data.response.base.IAppSettingsResponse
import co.galtefen.alsma.presentation.error.ApiErrorPolicy
import co.galtefen.alsma.presentation.error.NetworkErrorPolicy
import co.galtefen.alsma.presentation.viewModel.SingleLiveEvent
import kotlinx.coroutines.launch

class SignUpViewModel(private val authenticationInteractor: AuthenticationInteractor) : ViewModelWithLoading() {
    private val _signUp = SingleLiveEvent<Resource<BaseResponse>>()
    private val _authLinks = SingleLiveEvent<Resource<Links>>()
    private val _thirdPartyStatus = SingleLiveEvent<Resource<ThirdPartyStatusResponse>>()
    private val _successThirdPartyProvider = SingleLiveEvent<String>()
    /**
     * Stays null until the first successful status check. Because it is a set, checking the same
     * provider twice stores it once.
     */
    private var providers: HashSet<String>? = null

    val authLinksEvents: LiveData<Resource<Links>> get() = _authLinks
    val signUpEvents: LiveData<Resource<BaseResponse>> get() = _signUp
    val thirdPartyStatus: LiveData<Resource<ThirdPartyStatusResponse>> get() = _thirdPartyStatus
    val successThirdPartyProvider: LiveData<String> get() = _successThirdPartyProvider

    /**
     * Read when the sign-up call runs. When it is false, a successful sign-up also registers a
     * delayed settings check.
     */
    var withRestart = true

    /**
     * Links are requested only when the current instance preferences exist and report a non-null
     * thirdPartyAuth. Otherwise nothing is fetched and no loading is shown.
     */
    fun onViewOpen() {
        InstanceManager.getCurrentInstancePreferences(SynergySDK.getInstance().api.gson) {
            it?.thirdPartyAuth?.let {
                getThirdPartyAuthLinks()
            }
        }
    }

    private fun getThirdPartyAuthLinks() {
        viewModelScope.launch {
            _isLoading.value = true
            // If errorHandler is null, or handleCall returns null, the elvis makes a plain direct
            // call without retries or message policies.
            val resource = errorHandler?.handleCall(
                autoRetry = 1,
                delay = 0,
                networkErrorPolicy = NetworkErrorPolicy.TRY_AGAIN,
                apiErrorPolicy = ApiErrorPolicy.SHOW_MESSAGE
            ) {
                authenticationInteractor.getAuthLinks()
            } ?: authenticationInteractor.getAuthLinks()
            _authLinks.value = resource
            _isLoading.value = false
        }
    }

    fun onSignUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String?,
        communityCode: String?,
        thirdPartyProviders: List<String>?,
    ) {
        // Loading is set before the launch, so it takes effect synchronously, ahead of the
        // coroutine.
        _isLoading.value = true
        viewModelScope.launch {
            val resource = errorHandler?.handleCall(
                autoRetry = 1,
                delay = 0,
                networkErrorPolicy = NetworkErrorPolicy.TRY_AGAIN,
                apiErrorPolicy = ApiErrorPolicy.SHOW_MESSAGE
            ) {
                // An explicit provider list wins. With null, every provider confirmed so far is
                // sent, so checking two providers sends both, in no fixed order.
                authenticationInteractor.signUp(
                    firstName,
                    lastName,
                    email,
                    password,
                    communityCode,
                    thirdPartyProviders ?: providers?.toList(),
                    withRestart,
                )
            } ?: authenticationInteractor.signUp(
                firstName,
                lastName,
                email,
                password,
                communityCode,
                thirdPartyProviders ?: providers?.toList(),
                withRestart,
            )
            // Without a restart the authentication settings are checked later
            if (!withRestart && resource.status == Status.SUCCESS) {
                // The captured sign-up data is cast to IAppSettingsResponse only when the SDK
                // later runs this check.
                SynergySDK.getInstance().saveDelayedSettingsCheck {
                    authenticationInteractor.checkAuthenticationSettings(resource.data!! as IAppSettingsResponse)
                }
            }
            _signUp.value = resource
            _isLoading.value = false
        }
    }

    fun checkThirdPartyStatus(thirdParty: String) {
        _isLoading.value = true
        viewModelScope.launch {
            val resource = errorHandler?.handleCall(
                autoRetry = 1,
                delay = 0,
                networkErrorPolicy = NetworkErrorPolicy.TRY_AGAIN,
                apiErrorPolicy = ApiErrorPolicy.SHOW_MESSAGE
            ) {
                authenticationInteractor.getThirdPartyStatus(thirdParty)
            } ?: authenticationInteractor.getThirdPartyStatus(thirdParty)

            // Only a success with data records the provider and fires successThirdPartyProvider.
            // The status Resource is published in every case, after that event.
            if (resource.data != null && resource.status == Status.SUCCESS) {
                (providers ?: run {
                    providers = HashSet<String>()
                    providers
                })!!.add(
                    thirdParty
                )
                _successThirdPartyProvider.value = thirdParty
            }
            _thirdPartyStatus.value = resource
            _isLoading.value = false
        }
    }

    /**
     * Only the sign-up event is reset here. The links, status and provider events keep their last
     * values.
     */
    override fun onCleared() {
        super.onCleared()
        _signUp.value = null
    }
}

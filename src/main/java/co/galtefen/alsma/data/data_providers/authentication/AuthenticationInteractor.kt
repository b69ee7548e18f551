/*
 * Fronts the authentication calls of the SDK's AlsmApi: each public method passes its arguments to
 * the private Api wrapper, which forwards them unchanged to the API object taken from SynergySDK.
 * Most calls return the API's Resource as is, but getAuthLinks reshapes the response into a
 * Resource of Links. After a successful signUp, authenticate or validate, the response is handed
 * to ApiUtils.checkSettingsAuthentication. Authenticate and validate then also emit true on the
 * authentication subject that SynergySDK holds. Only authorizeEventAccess returns an RxJava
 * Single; the other API calls are suspend functions and must run inside a coroutine.
 */
package co.galtefen.alsma.data.data_providers.authentication

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.utils.ApiUtils
import co.galtefen.alsma.data.models.device.ReferralDetails
import co.galtefen.alsma.data.response.AuthUserResponse
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.CheckUserResponse
import co.galtefen.alsma.data.response.GetLinksResponse
import co.galtefen.alsma.data.response.Links
import co.galtefen.alsma.data.response.ResendValidationResponse
import co.galtefen.alsma.data.response.ThirdPartyStatusResponse
import co.galtefen.alsma.data.response.ValidateResponse
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.data.response.base.IAppSettingsResponse
import rx.Single
import rx.subjects.PublishSubject

class AuthenticationInteractor(private val synergySDK: SynergySDK) {

    private val localDB = LocalDB(synergySDK)
    private val api = Api(synergySDK, localDB)

    /**
     * This is the subject held by SynergySDK, so its subscribers see the emissions made here. As a
     * PublishSubject, it delivers each value only to observers already subscribed when onNext is
     * called.
     */
    private val authenticationPublishSubject: PublishSubject<Boolean> = synergySDK.authenticationSubject

    /**
     * Pure pass-through with no error handling of its own, so whatever Resource or Single the API
     * produces reaches the public methods unchanged.
     */
    private class Api(synergySDK: SynergySDK, val localDB: LocalDB) {
        private val api: AlsmApi = synergySDK.api

        fun authorizeEventAccess(eventId: String): Single<BaseResponse> {
            return api.authorizeEventAccess(eventId)
        }

        suspend fun checkUserExistence(userName: String?): Resource<CheckUserResponse> {
            return api.checkUserExistence(userName)
        }

        suspend fun getAuthLinks(): Resource<GetLinksResponse> {
            return api.getAuthLinks()
        }

        suspend fun getThirdPartyStatus(provider: String?): Resource<ThirdPartyStatusResponse> {
            return api.getThirdPartyStatus(provider)
        }

        suspend fun signUp(
            firsName: String?,
            lastName: String?,
            email: String?,
            password: String?,
            communityCode: String?,
            thirdPartyProviders: List<String>?
        ): Resource<BaseResponse> {
            return api.signUp(
                firsName,
                lastName,
                email,
                password,
                communityCode,
                thirdPartyProviders
            )
        }

        suspend fun authenticate(
            aPassword: String?,
            aNewPassword: String?,
            aConfirmNewPassword: String?,
            referralDetails: ReferralDetails?,
            thirdPartyToken: String?,
            regToken: String?,
            wizard: List<WizardElementRequest>? = null
        ): Resource<AuthUserResponse> {
            return api.authenticate(
                aPassword,
                aNewPassword,
                aConfirmNewPassword,
                referralDetails,
                thirdPartyToken,
                regToken,
                wizard
            )
        }

        suspend fun setOnlineStatus(): Resource<BaseResponse> {
            return api.setOnlineStatus()
        }

        suspend fun validate(code: String?): Resource<ValidateResponse> {
            return api.validate(code)
        }

        suspend fun resendValidationCode(): Resource<ResendValidationResponse> {
            return api.resendValidation()
        }
    }

    private class LocalDB(synergySDK: SynergySDK)
    private class Memory

    /**
     * The Single is returned without inspection; no settings check or emission is tied to it.
     */
    fun authorizeEventAccess(eventId: String): Single<BaseResponse> {
        return api.authorizeEventAccess(eventId)
    }

    suspend fun checkUserExistence(userName: String?): Resource<CheckUserResponse> {
        return api.checkUserExistence(userName)
    }

    suspend fun getAuthLinks(): Resource<Links> {
        val resource = api.getAuthLinks()
        val data = resource.data

        // The outcome depends on whether data is present, not on resource.status. Data with null
        // links becomes SUCCESS with Links(null, null). Absent data becomes ERROR, carrying the
        // original error and no data.
        return if (data != null) {
            Resource(
                Status.SUCCESS, data.links ?: Links(null, null), null
            )
        } else {
            Resource(
                Status.ERROR, null, resource.error
            )
        }
    }

    suspend fun getThirdPartyStatus(provider: String?): Resource<ThirdPartyStatusResponse> {
        return api.getThirdPartyStatus(provider)
    }

    suspend fun signUp(
        firsName: String?,
        lastName: String?,
        email: String?,
        password: String?,
        communityCode: String?,
        thirdPartyProviders: List<String>?,
        withRestart: Boolean = true
    ): Resource<BaseResponse> {
        val resource = api.signUp(
            firsName,
            lastName,
            email,
            password,
            communityCode,
            thirdPartyProviders
        )

        // This branch runs only on SUCCESS and requires non-null data there, since !! throws
        // otherwise. The as cast also throws if the data does not implement IAppSettingsResponse.
        if (resource.status == Status.SUCCESS)
            // withRestart fills both flags, so the context-check argument follows it too, unlike
            // checkAuthenticationSettings, where the two are separate.
            ApiUtils.checkSettingsAuthentication(resource.data!! as IAppSettingsResponse, withRestart, withRestart)
        return resource
    }

    /**
     * Java overloads drop trailing defaults in order: wizard first, then regToken, then
     * withRestart. As a result, a Java caller cannot pass regToken while leaving out withRestart.
     */
    @JvmOverloads
    suspend fun authenticate(
        aPassword: String?,
        aNewPassword: String?,
        aConfirmNewPassword: String?,
        referralDetails: ReferralDetails?,
        thirdPartyToken: String?,
        withRestart: Boolean = true,
        regToken: String? = null,
        wizard: List<WizardElementRequest>? = null
    ): Resource<AuthUserResponse> {
        val resource = api.authenticate(
            aPassword,
            aNewPassword,
            aConfirmNewPassword,
            referralDetails,
            thirdPartyToken,
            regToken,
            wizard
        )

        // The settings check runs before true is emitted. A non-SUCCESS response skips both steps
        // and only returns the resource.
        if (resource.status == Status.SUCCESS) {
            ApiUtils.checkSettingsAuthentication(resource.data!!, withRestart, withRestart)
            authenticationPublishSubject.onNext(true)
        }
        return resource
    }

    @JvmOverloads
    fun checkAuthenticationSettings(response: IAppSettingsResponse, withRestart: Boolean = true, withContextCheck: Boolean = true) {
        ApiUtils.checkSettingsAuthentication(response, withContextCheck, withRestart)
    }

    /**
     * No settings check or emission follows, whatever the result.
     */
    suspend fun setOnlineStatus(): Resource<BaseResponse> = api.setOnlineStatus()

    suspend fun validate(code: String?): Resource<ValidateResponse> {
        val resource = api.validate(code)
        // Unlike signUp and authenticate, validate has no withRestart parameter, so both flags are
        // always true here.
        if (resource.status == Status.SUCCESS) {
            ApiUtils.checkSettingsAuthentication(resource.data!!, true, true)
            authenticationPublishSubject.onNext(true)
        }
        return resource
    }

    /**
     * Goes through the wrapper to the API's resendValidation call; nothing is emitted and no
     * settings are checked.
     */
    suspend fun resendValidationCode(): Resource<ResendValidationResponse> =
        api.resendValidationCode()
}

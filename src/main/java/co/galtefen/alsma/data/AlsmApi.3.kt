package co.galtefen.alsma.data

import android.text.TextUtils
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.models.device.ReferralDetails
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.data.request.AuthUserService
import co.galtefen.alsma.data.response.AuthUserResponse
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.GetLinksResponse
import co.galtefen.alsma.data.response.ResendValidationResponse
import co.galtefen.alsma.data.response.ValidateResponse
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.data.utils.ResponseHandler
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import timber.log.Timber

// Remote calls that set online status, resend and check validation codes,
// authenticate the user and fetch auth links.
class AlsmApi {
    private lateinit var mAuthService: AuthUserService
    private lateinit var mResponseHandler: ResponseHandler
    private var gson: Gson = Gson()

    suspend fun setOnlineStatus(): Resource<BaseResponse> {
        return try {

            val jsonObject = JsonObject()
            jsonObject.addProperty("session_id", SessionManager.getSessionId());

            val response: BaseResponse = mAuthService.setOnlineStatus(jsonObject)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            // Any exception, including one from a null session id, is logged and turned into an
            // error Resource instead of being thrown.
            Timber.e(e)
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun resendValidation(): Resource<ResendValidationResponse> {
        return try {
            val response: ResendValidationResponse = mAuthService.resendValidation(
                SessionManager.getSessionId(),
                SessionManager.getSeanceId(),
                SessionManager.getContextKey()
            )
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun validate(code:String?): Resource<ValidateResponse> {
        return try {
            val response: ValidateResponse = mAuthService.validate(
                SessionManager.getSessionId(),
                SessionManager.getSeanceId(),
                code,
                SessionManager.getContextKey()
            )
            SessionManager.saveContextKey(response.contextKey)

            // Locally save user information
            val sdk = SynergySDK.getInstance()
            val user = sdk.getAccount()
            user.id = response.personId
            // A missing checkUserName stores empty strings for email and name, and a null image
            // URL.
            user.setEmail(response.checkUserName?.userEmail ?: "")
            user.setName(response.checkUserName?.userName ?: "")
            user.setImageUrl(if (response.checkUserName != null) response.checkUserName?.avatar_url else null)

            // Generate Ava line
            var avaLine = ""
            if (user.getName() != null) {
                run {
                    var i = 0
                    // Takes the first letter of at most two non-empty words, so "Ann Marie Lee"
                    // gives "AM". Runs of spaces give empty pieces, which are skipped and do not
                    // count toward the two.
                    for (s in user.getName()!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()) {
                        if (s.isNotEmpty()) {
                            avaLine += s[0]
                            if (++i == 2) break
                        }
                    }
                }
            }
            user.setAvaLine(avaLine)
            sdk.saveAccount()
            // A failure here does not reach the catch below, because setOnlineStatus catches its
            // own exception and returns it as a Resource that is discarded. Validation is still
            // reported as a success.
            setOnlineStatus()
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun authenticate(
        aPassword: String?,
        aNewPassword: String?,
        aConfirmNewPassword: String?,
        referralDetails: ReferralDetails?,
        thirdPartyToken: String?,
        regToken: String?,
        wizard: List<WizardElementRequest>? = null,
    ): Resource<AuthUserResponse> {
        return try {
            var auth: String? = null
            // first_entry is set only when referral details are present. It holds the current GMT
            // time with milliseconds and a literal Z, for example 2020-01-02T03:04:05.678Z.
            if (referralDetails != null) {
                auth = DateTimeUtils.formatDate(
                    DateTimeUtils.getNewGMTCalendarInstance().time,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )
            }
            val jsonObject = JsonObject()
            SessionManager.getSessionId()?.addIfNotNull("session_id",jsonObject)
            SessionManager.getSeanceId()?.addIfNotNull("seance_id",jsonObject)
            // A non-empty new password selects the change-password form, which sends old_password,
            // password and reentered_password. Otherwise aPassword alone is sent as password.
            if (!TextUtils.isEmpty(aNewPassword)) {
                aPassword?.addIfNotNull("old_password",jsonObject)
                aNewPassword?.addIfNotNull("password",jsonObject)
                aConfirmNewPassword?.addIfNotNull("reentered_password",jsonObject)
            } else {
                aPassword?.addIfNotNull("password",jsonObject)
            }
            // The wizard list is serialized as a nested JSON tree, not as a string. A null list
            // leaves the key out, while an empty list is sent as [].
            val wizardJson: JsonElement? = if (wizard != null) gson.toJsonTree(wizard) else null
            wizardJson?.let { jsonObject.add("wizard",it) }
            referralDetails?.refId?.addIfNotNull("ref_id",jsonObject)
            referralDetails?.ctId?.addIfNotNull("ct_id",jsonObject)
            referralDetails?.inviteId?.addIfNotNull("invite_id",jsonObject)
            auth?.addIfNotNull("first_entry",jsonObject)
            thirdPartyToken?.addIfNotNull("tp_auth_token", jsonObject)
            SessionManager.getContextKey()?.addIfNotNull("context_key", jsonObject)
            // No safe call is needed because addIfNotNull takes a nullable receiver and adds
            // nothing for null.
            regToken.addIfNotNull("reg_token", jsonObject)

            // A language that is not set gives null, so system_lang_code is left out.
            val currentLanguage = SynergySDK.getInstance().currentLanguage.orElse(null) as LangsEntity?
            val currentLanguageShortCode = currentLanguage?.shortCode
            currentLanguageShortCode.addIfNotNull("system_lang_code", jsonObject)
            val response = mAuthService.authenticate(jsonObject)

            // Save Session information
            SessionManager.saveContextKey(response.contextKey)
            SessionManager.savePersonaId(response.personId)
            SessionManager.saveUserId(response.userId)

            // Locally save user information
            val sdk = SynergySDK.getInstance()
            val user = sdk.getAccount()
            user.id = response.personId

            // User fields are overwritten only when the response includes checkedUserName.
            // Otherwise the stored name, email and image stay as they were.
            if (response.checkedUserName != null) {
                user.setName(response.checkedUserName?.userName)
                user.setEmail(response.checkedUserName?.userEmail)
                user.setImageUrl(response.checkedUserName?.avatar_url)
            }
            sdk.saveAccount()
            setOnlineStatus()
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    /**
     * Adds the property only for non-null values, so absent fields are left out of the JSON rather
     * than sent as JSON null.
     */
    private fun String?.addIfNotNull(tag: String, jsonObj: JsonObject){
        if (this != null){
            jsonObj.addProperty(tag, this)
        }
    }

    suspend fun getAuthLinks(): Resource<GetLinksResponse> {
        return try {

            val session = SessionManager.getSessionId()
            val seance = SessionManager.getSeanceId()

            val response = mAuthService.getAuthLinks(session, seance)


            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }


}

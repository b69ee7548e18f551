/*
 * Inspects server responses that carry settings and decides whether the app must restart. Both
 * public checkSettings variants lead into one private routine that records the server time,
 * applies the response's state context, and compares the server's language and start-screen id
 * with local values; any change sets a restart flag. The flag is copied onto a
 * SwitchUserInNetworkResponse. When restarting is allowed, it is published through SynergySDK as
 * an auth change or a settings change, depending on the entry point.
 */
package co.galtefen.alsma.data.data_providers.utils

import co.galtefen.alsma.data.AlsmaRegisterFlow
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.change.AppAuthChange
import co.galtefen.alsma.data.model.change.AppSettingsChange
import co.galtefen.alsma.data.model.change.IChange
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.ContextModelResponse
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.SwitchUserInNetworkResponse
import co.galtefen.alsma.data.response.base.IAppSettingsResponse
import co.galtefen.alsma.data.response.base.IInitialViewIdChangedResponse
import co.galtefen.alsma.data.utils.Preferences

object ApiUtils {
    private const val KEY_START_SCREEN_ID = "START_SCREEN_ID"

    fun <T : IAppSettingsResponse> checkSettingsAuthentication(response: T, withContextCheck: Boolean, withRestart: Boolean) {
        checkSettings(response, withContextCheck, withRestart, true)
    }

    fun <T : IAppSettingsResponse> checkSettings(response: T, withContextCheck: Boolean, withRestart: Boolean) {
        checkSettings(response, withContextCheck, withRestart, false)
    }

    /**
     * Example: a BaseResponse with language id 2 while the SDK holds 1, with withRestart true and
     * isAuthentication false, sets the flag and publishes an AppSettingsChange; with withRestart
     * false the same input publishes nothing.
     */
    private fun <T : IAppSettingsResponse> checkSettings(response: T, withContextCheck: Boolean, withRestart: Boolean, isAuthentication: Boolean) {
        if (response is BaseResponse) {
            SynergySDK.setServerTime(response.ts.toLong())
        }
        var restartRequired = false
        val serverCurrentLanguageId = response.currentLanguageId
        if (response is SubmitResponse && withContextCheck) {
            restartRequired = checkCurrentContextFromResponse(response.currentStateContext)
        }
        if (response is BaseResponse && withContextCheck) {
            restartRequired = checkCurrentContextFromResponse(response.current_state_context)
        }
        val localCurrentLanguageId = SynergySDK.getInstance().languageId
        // A missing language id on either side never triggers a restart.
        if (serverCurrentLanguageId != null && localCurrentLanguageId != null) {
            if (serverCurrentLanguageId != localCurrentLanguageId && !restartRequired) {
                restartRequired = true
            }
        }
        if (response is IInitialViewIdChangedResponse) {
            val localInitialViewId = Preferences.getString(KEY_START_SCREEN_ID)
            val serverInitialViewId = response.newViewId
            if (localInitialViewId != null && serverInitialViewId != null) {
                if (localInitialViewId != serverInitialViewId) {
                    // The new start screen is stored even when withRestart is false; only the
                    // restart itself depends on that flag.
                    AlsmaRegisterFlow.getInstance().setStartScreenId(serverInitialViewId)
                    if (!restartRequired) {
                        restartRequired = true
                    }
                }
            }
        }
        if (response is SwitchUserInNetworkResponse) {
            response.isGoingToRestart = restartRequired && withRestart
        }
        if (restartRequired && withRestart) {
            if (isAuthentication) {
                SynergySDK.getInstance().publishChange(AppAuthChange())
            } else {
                SynergySDK.getInstance().publishChange(object : AppSettingsChange() {})
            }
        }
    }

    /**
     * The Boolean returned by setCurrentContext is taken as the restart signal; a null context
     * counts as no change.
     */
    fun checkCurrentContextFromResponse(context: ContextModelResponse?): Boolean {
        return if (context != null) {
            SynergySDK.getInstance().setCurrentContext(context)
        } else false
    }
}

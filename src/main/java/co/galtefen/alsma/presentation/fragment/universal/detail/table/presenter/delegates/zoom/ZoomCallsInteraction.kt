package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.zoom

import android.content.Context
import android.widget.Toast

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.fragment.universal.detail.ZoomFormBridge
import co.galtefen.alsma.presentation.fragment.universal.detail.ZoomSubmitBridge
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.Extensions.asText
import co.galtefen.alsma.zoom.ZoomConstants

import us.zoom.sdk.MeetingService
import us.zoom.sdk.ZoomSDK

/**
 * Starts and joins meetings on the Zoom SDK for a form: a started meeting's number and password go
 * to the submit bridge, a join takes them from the form's hidden entities. The SDK has no webinar
 * or host roles of its own here, so webinars and host joins take the meeting paths.
 */
class ZoomCallsInteraction(private val formBridge: ZoomFormBridge, private val submitBridge: ZoomSubmitBridge) {

    private var zoomSdk: ZoomSDK? = null

    fun checkHandler() {
        if (zoomSdk == null) zoomSdk = ZoomSDK.getInstance()
    }

    /**
     * Callers pass showProgress and cancelProgress, expecting them to bracket the work.
     */
    fun startCall(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) {
        withMeetingService(showProgress, cancelProgress) {
            if (it.startInstantMeeting() == MeetingService.MEETING_ERROR_SUCCESS) {
                submitBridge.sendZoomMeetingNumberAndPass(formBridge.getModelByDataName(modelDataName),
                        it.currentMeetingNumber, it.currentMeetingPassword)
            } else showError(context)
        }
    }

    fun joinCall(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) {
        withMeetingService(showProgress, cancelProgress) {
            if (it.joinMeeting(hiddenValue("event_zoom_call_id"), hiddenValue("event_zoom_password"))
                    != MeetingService.MEETING_ERROR_SUCCESS) showError(context)
        }
    }

    fun joinWebinarCallAsHost(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) =
            joinCall(context, modelDataName, showProgress, cancelProgress)

    fun joinCallAsHost(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) =
            joinCall(context, modelDataName, showProgress, cancelProgress)

    fun joinWebinarCall(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) =
            joinCall(context, modelDataName, showProgress, cancelProgress)

    fun startWebinarCall(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) =
            startCall(context, modelDataName, showProgress, cancelProgress)

    /**
     * A result of an initialisation still under way starts nothing once cleared.
     */
    fun clear() {
        zoomSdk = null
    }

    /**
     * Shows progress, initialises the SDK once, then runs the action on its meeting service;
     * progress is cancelled after it, or when the initialisation fails.
     */
    private fun withMeetingService(showProgress: () -> Unit, cancelProgress: () -> Unit, action: (MeetingService) -> Unit) {
        checkHandler()
        showProgress()
        val onInitialized = {
            zoomSdk?.meetingService?.let(action)
            cancelProgress()
        }
        zoomSdk?.apply {
            if (isInitialized) onInitialized()
            else initialize(ZoomConstants.APP_KEY, ZoomConstants.APP_SECRET, ZoomOnInitializeListener(onInitialized, cancelProgress))
        }
    }

    /**
     * The text of a hidden entity: a value the form wrote (text per language, the first taken) or
     * one the server sent (a hidden field's string, or its text per language as a reloaded item
     * carries it), read as the form reads a multilingual text.
     */
    private fun hiddenValue(dataName: String): String? = when (val data = formBridge.hiddenEntities[dataName]) {
        is TextLocaleFormDataModel -> data.value?.firstOrNull()?.value
        is JsonElementFormDataModel -> data.value?.let { SynergySDK.getInstance().fromJson(it, TextLocaleFormDataModel::class.java) }
                ?.value?.firstOrNull()?.value
        else -> null
    }

    private fun showError(context: Context) =
            Toast.makeText(context, SR.undefined_error_text.asText(context), Toast.LENGTH_SHORT).show()
}

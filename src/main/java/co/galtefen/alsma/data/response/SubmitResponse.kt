/*
 * Gson model of a submit reply that does not extend BaseResponse; instead it implements the app
 * settings and wizard interfaces directly. Optional fields are nullable and default to null. The
 * data and wizard properties hide nullable backing fields behind getters that return empty
 * collections. @JvmField exposes some fields directly to Java callers under their Kotlin names.
 */
package co.galtefen.alsma.data.response

import co.galtefen.alsma.data.response.base.IAppSettingsResponse
import co.galtefen.alsma.data.response.base.WizardContainingResponse
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Reply of submit and submit_activity: the item saved, where to go next, and what the server's
 * event modules answered.
 */
open class SubmitResponse : IAppSettingsResponse, WizardContainingResponse {

    @SerializedName("context_key")
    var contextKey: String? = null

    /**
     * Id of the item created or changed.
     */
    @JvmField
    @SerializedName("id")
    var id: String? = null

    /**
     * Read from item_id, separately from id; either one can be null while the other is set.
     */
    @SerializedName("item_id")
    var itemId: String? = null

    /**
     * The screen to restart on after the submit, or null to stay on the current one.
     */
    @JvmField
    @SerializedName("switch_current_view")
    var switch_current_view: String? = null

    /**
     * A view to show after the submit, or null to stay.
     */
    @SerializedName("on_click_view_id")
    var onClickViewId: String? = null

    /**
     * A survey session to bind to the order item, or null.
     */
    @JvmField
    @SerializedName("survey_session_id")
    var mSurveySessionId: String? = null

    /**
     * False when the reply omits is_zoom_webinar.
     */
    @SerializedName("is_zoom_webinar")
    var isZoomWebinar: Boolean = false

    @SerializedName("redirect_url")
    var redirectUrl: String? = null

    /**
     * Start offset of a pseudo-live stream in milliseconds, with its URL.
     */
    @SerializedName("offset")
    var offset: Long? = null

    /**
     * Null unless the reply sets live_url, just as offset is null unless the reply sets its own
     * key.
     */
    @SerializedName("live_url")
    var liveUrl: String? = null

    /**
     * A file to fetch and share, relative to the server.
     */
    @SerializedName("file_url")
    var fileUrl: String? = null

    /**
     * Answers of the server's event modules by event name, each as text; SubmitHandler compares
     * them with the value ids the event models expect.
     */
    @SerializedName("module_response")
    var moduleResponse: Map<String, String>? = null

    /**
     * Private and nullable because the reply may omit data; callers go through the data property
     * instead.
     */
    @SerializedName("data")
    private var dataMap: Map<String, JsonElement>? = null

    /**
     * Extra values of the reply by name; empty when there are none.
     */
    val data: Map<String, JsonElement>
        get() = dataMap ?: emptyMap()

    /**
     * Null unless the reply carries a current_state_context object.
     */
    @SerializedName("current_state_context")
    var currentStateContext: ContextModelResponse? = null

    /**
     * Same pattern as dataMap: callers use wizard, which never returns null.
     */
    @SerializedName("wizard")
    private var wizardList: List<WizardElement>? = null

    override val wizard: List<WizardElement>
        get() = wizardList ?: emptyList()

    /**
     * A submit changes neither the start view nor the language.
     */
    override fun getNewCurrentView(): String? = null

    override fun getCurrentLanguageId(): Long? = null
}

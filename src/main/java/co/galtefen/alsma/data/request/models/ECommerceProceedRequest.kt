/*
 * Gson request body for proceeding through an e-commerce wizard. Optional fields default to null
 * and are left out of the JSON under Gson's default settings. apiVersion defaults to
 * ExploreRequest.sApiVersion, read on each construction, while contextKey has no default and must
 * be passed, even as null.
 */
package co.galtefen.alsma.data.request.models

import co.galtefen.alsma.data.response.WizardElementRequest
import com.google.gson.annotations.SerializedName

data class ECommerceProceedRequest(
    @SerializedName(value = "hash")
    val hash: String? = null,
    /**
     * Идентификатор представления
     */
    @SerializedName(value = "view_id")
    val viewId: String? = null,
    @SerializedName(value = "wizard")
    val wizard: List<WizardElementRequest>? = null,

    //BASE
    @SerializedName(value = "session_id")
    val sessionId: String,
    @SerializedName(value = "seance_id")
    val seanceId: String,
    @SerializedName(value = "api_version")
    val apiVersion: String = ExploreRequest.sApiVersion,
    @SerializedName(value = "continue")
    val isContinue: Boolean? = null,
    @SerializedName(value = "context_key")
    val contextKey: String?
)

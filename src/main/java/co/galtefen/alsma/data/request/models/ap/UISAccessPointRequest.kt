/*
 * Request body that Gson turns into JSON, with snake_case keys from the annotations and the plain
 * property name used for params.
 */
package co.galtefen.alsma.data.request.models.ap

import com.google.gson.annotations.SerializedName

/**
 * apiVersion starts as "2.1.1" and the session, seance, context and pivot fields start as null
 * unless a caller sets them.
 */
data class UISAccessPointRequest(
    @SerializedName("ap_id") val apId: String?,
    @SerializedName("api_version") var apiVersion: String = "2.1.1",
    @SerializedName("session_id") var sessionId: String? = null,
    @SerializedName("seance_id") var seanceId: String? = null,
    @SerializedName("context_key") var contextKey: String? = null,
    val params: List<UISAPParam>,
    @SerializedName("pivot_id") var pivotId: String? = null,
)

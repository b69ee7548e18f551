package co.galtefen.alsma.data.request.models.ap

import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 *  access point request model
 */

data class AccessPointOperationRequest(
    /**
     *  access point object-id
     */

    @SerializedName("ap_id") val apId: String?,

    /**
     *  access point user-control object-id
     */

    @SerializedName("apuc_id") val apUcId: String?,

    /**
     *  request operation
     */

    val operation: Operation?,

    /**
     *  request fields
     */

    val fields: JsonElement?,

    /**
     *  api version
     */


    @SerializedName("api_version") var apiVersion: String? = "1.1",

    /**
     *  user session id
     */

    @SerializedName("session_id") var sessionId: String? = null,

    /**
     *  user seance id
     */

    @SerializedName("seance_id") var seanceId: String? = null,

    /**
     *  user context key
     */


    @SerializedName("context_key") var contextKey: String? = null,

    /**
     *  request filters
     */

    val filters: List<IFilterRequestItem>? = null
)

package co.galtefen.alsma.data.request.models.ap

import com.google.gson.annotations.SerializedName

/**
 *  access points request model
 */

data class AccessPointOperationsRequest(

    /**
     *  access points
     */

    val aps: List<AccessPointOperationRequest>,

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

    @SerializedName("context_key") var contextKey: String? = null
)

/*
 * Holds the JSON body of a module call. Gson writes the module name and fields together with the
 * seance id, session id and context key under the given keys.
 */
package co.galtefen.alsma.data.request.models

import com.google.gson.annotations.SerializedName

data class ModuleCallRequestBody(
    @SerializedName("module")
    val moduleName: String,
    @SerializedName("fields")
    val fields: Map<String, Any>?,
    @SerializedName("seance_id")
    private val seanceId: String,
    @SerializedName("session_id")
    private val sessionId: String,
    @SerializedName("context_key")
    private val contextKey: String?
)

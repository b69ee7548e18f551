/*
 * Turns a module call request into its JSON body by copying the module name and fields and adding
 * the seance, session and context identifiers passed in.
 */
package co.galtefen.alsma.data.request.models

object RequestBodyCreator {

    fun fromCallRequest(
        moduleCallRequest: ModuleCallRequest,
        seanceId: String,
        sessionId: String,
        contextKey: String?
    ): ModuleCallRequestBody {
        return ModuleCallRequestBody(
            moduleCallRequest.moduleName, moduleCallRequest.fields, seanceId, sessionId, contextKey
        )
    }
}

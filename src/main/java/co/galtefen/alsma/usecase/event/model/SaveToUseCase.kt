/*
 * Copies values from an access point response into storage, as directed by an event model
 * classification's children. executeOnBackground first checks whether the parent classification is
 * session scoped, then builds a save action for each non-scope child. Each action writes either to
 * the in-memory EventModelDataContainer or to the session scope table through SessionScopeDao. The
 * value for each child is read from the response's first item, under a key equal to that child's
 * valueAsString.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.core.AbsContext
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.database.saveto.SaveToSessionScopeEntity
import co.galtefen.alsma.data.database.saveto.SessionScopeDao
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.response.AccessPointResponse
import co.galtefen.alsma.usecase.UseCaseCoroutine

class SaveToUseCase(private val saveToEventModel: EventModelClassification, private val apResponse: AccessPointResponse?) :
        UseCaseCoroutine<Any?>() {

    /**
     * Always returns success(null), whether or not anything was stored. Children with no matching
     * response value are skipped silently.
     */
    override suspend fun executeOnBackground(): Resource<*> {
        val shouldSaveToSession = getShouldSaveToSession(saveToEventModel)
        // With no children there is nothing to map, so the call ends early without touching
        // storage.
        val childClassifications = saveToEventModel.childClassifications ?: return Resource.success(null)
        for (classification in childClassifications) {
            // SCOPE children only mark where values go, so they get no value themselves.
            if (EventModelType.Type.SCOPE == classification.eventModelType?.type)
                continue
            val database = App.getApplication(AbsContext.getInstance().context).appComponent.alsmSdk.synergyDatabase

            val sessionDao: SessionScopeDao = database.sessionScopeDao()

            // A child goes to the session store if the parent has a session SCOPE child or the
            // child itself has one. For example, children [SCOPE session, A] send A to the DAO.
            val isSaveToSession = shouldSaveToSession || getShouldSaveToSession(classification)
            // Leaf classifications outside a session scope are kept in memory, the others go to the session store
            val saveData: (suspend (String) -> Unit)? =
                if (!shouldSaveToSession && classification.childClassifications.isNullOrEmpty()) {
                    { dataToSave -> EventModelDataContainer.setData(classification.valueAsString, dataToSave) }
                } else if (isSaveToSession) {
                    { dataToSave ->
                        sessionDao.insertData(
                            SaveToSessionScopeEntity(
                                classification.valueAsString ?: "",
                                dataToSave
                            )
                        )
                    }
                } else null
            // A null response or null items list stores nothing. Only the first item is read, and
            // only when it is a JSON object.
            if (apResponse != null && apResponse.items != null) {
                val apJsonElement = apResponse.items?.firstOrNull()
                val apObject = apJsonElement?.let { if (it.isJsonObject) it.asJsonObject else null }
                val valueElement = apObject?.get(classification.valueAsString ?: "")
                valueElement?.let {
                    // Primitives are stored as their string form. When saveData is null, as for a
                    // non-leaf child with no session scope, nothing is written.
                    if (it.isJsonPrimitive) {
                        saveData?.invoke(valueElement.asString)
                        return@let
                    } else if (it.isJsonObject) {
                        // Object values are stored only through their inner "value" entry. If that
                        // entry is missing, nothing is stored.
                        val notTerminatorValue = SynergyWildCardValue(valueElement)
                        notTerminatorValue.getAsObjectValue("value")?.let { saveData?.invoke(it) }
                    }
                }
            }
        }
        return Resource.success(null)
    }

    /**
     * Returns true only if some direct child is of SCOPE type and its value matches SESSION.
     * Deeper levels are not searched.
     */
    private fun getShouldSaveToSession(aEM: EventModelClassification): Boolean {
        val cc = aEM.childClassifications ?: return false
        for (classification in cc) {
            val type = classification.eventModelType?.type
            if (EventModelType.Type.SCOPE == type) {
                if (EventModelType.Type.SESSION.isOfType(classification.valueAsString)) {
                    return true
                }
            }
        }
        return false
    }

}

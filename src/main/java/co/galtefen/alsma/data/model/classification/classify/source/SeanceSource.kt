/*
 * Supplies a string value for a classification by looking its value up in a table of lookups
 * evaluated on demand. The user id comes from the start-seance response, and the other fields come
 * from the session manager's current context at call time. A classification whose symbolic name is
 * not a parameter is resolved through its first parameter child, recursively. Anything unresolved
 * is logged and yields null.
 */
package co.galtefen.alsma.data.model.classification.classify.source

import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants.EventModel.isParameter
import co.galtefen.alsma.data.response.StartSeanceResponse
import timber.log.Timber

class SeanceSource(private val startSeanceResponse: StartSeanceResponse) : ClassifySource {

    /**
     * Each entry is a lambda, so context fields are read when a classification is resolved rather
     * than when the source is built, and a context change after construction is picked up.
     */
    private val mapper = mapOf<String, () -> String?>(
            "current_user_id" to { startSeanceResponse.currentUserId },
            "network_id" to { SessionManager.getCurrentContext().networkId },
            "mode_id" to { SessionManager.getCurrentContext().modeId },
            "role_id" to { SessionManager.getCurrentContext().roleId },
            "environment" to { SessionManager.getCurrentContext().environment },
            "platform_name" to { SessionManager.getCurrentContext().platformName }
    )

    override fun provideDataForClassification(classification: Classification): String? {
        classification.apply {
            // Example: a parameter classification with value "role_id" returns the current
            // context's role id, while an unmatched value finds no lambda, logs an error and
            // returns null.
            val result = if (isParameter(this.classificationSymbolicName)) {
                val func = mapper[valueAsString]

                val value = func?.invoke()

                if (value == null) {
                    Timber.e("Type not yet supported OR not found for value $valueAsString")
                }

                value
            } else {

                // Only the first child whose symbolic name is a parameter is used, and it goes
                // back through this method.
                val event = childClassifications?.find { isParameter(it.classificationSymbolicName) }

                if (event != null) {
                    return provideDataForClassification(event)
                } else {
                    Timber.e("Type not yet supported $classificationSymbolicName")
                    return null
                }
            }

            return result
        }
    }
}

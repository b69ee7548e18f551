/*
 * Sends an analytics event built from a classification's child entries, which are matched by
 * symbolic name, first match winning. Only a "send" action with hit type "event" produces a call.
 */
package co.galtefen.alsma.presentation.controllers.delegate.action

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate

class GaEventDelegate : BaseDelegate() {

    fun processGaEvent(gaClassification: Classification) {
        val googleServicesAnalytics = App.getApplication(presenter?.getContext())?.appComponent?.googleServicesAnalytics

        // A missing child or a null child list gives an empty string, so the check below fails.
        val fieldAction = gaClassification.childClassifications?.firstOrNull { it.classificationSymbolicName == "ga_action" }?.valueAsString ?: ""
        val fieldHitType = gaClassification.childClassifications?.firstOrNull { it.classificationSymbolicName == "ga_hit_type" }?.valueAsString ?: ""

        if (fieldAction == "send" && fieldHitType == "event") {
            val fieldEventCategory = gaClassification.childClassifications?.firstOrNull { it.classificationSymbolicName == "ga_event_category" }?.valueAsString ?: ""
            val fieldEventAction = gaClassification.childClassifications?.firstOrNull { it.classificationSymbolicName == "ga_event_action" }?.valueAsString ?: ""
            // Unlike category and action, the label stays null when absent. The value must parse
            // as a Long, so "12.5" gives null.
            val fieldEventLabel = gaClassification.childClassifications?.firstOrNull { it.classificationSymbolicName == "ga_event_label" }?.valueAsString
            val fieldEventValue = gaClassification.childClassifications?.firstOrNull { it.classificationSymbolicName == "ga_event_value" }?.valueAsString?.toLongOrNull()
            googleServicesAnalytics?.sendEvent(fieldEventCategory, fieldEventAction, fieldEventLabel, fieldEventValue)
        }
    }
}

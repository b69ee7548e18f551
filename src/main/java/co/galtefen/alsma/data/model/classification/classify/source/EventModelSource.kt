package co.galtefen.alsma.data.model.classification.classify.source

import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import timber.log.Timber

/**
 * Source of data that depends on item in the action
 * @param eventModel is original classification
 */
class EventModelSource(
    eventModel: List<EventModelClassification>
) : ClassifySource {

    /**
     * Only the first event model is used: its ON_CLICK prerequisite's value id becomes
     * "trigger_type_id"; an empty list or no such prerequisite maps that key to null.
     */
    private val mapper = mapOf(
        "trigger_type_id" to eventModel.map {
            it.getPrerequisiteByType(EventModelType.Type.ON_CLICK)
        }.firstOrNull()?.valueId
    )


    /**
     * Method retrieves prepared data from the source of [ClassifySource]
     * @param classification is classification aka key
     * @return data to put into the event
     */
    override fun provideDataForClassification(classification: Classification): String? {
        // Same lookup as the other sources: the classification itself when it is a parameter, else
        // its first parameter child.
        val cls =
            if (ClassificationValueConstants.EventModel.isParameter(classification.classificationSymbolicName))
                classification
            else classification.childClassifications?.firstOrNull {
                ClassificationValueConstants.EventModel.isParameter(it.classificationSymbolicName)
            }
        if (cls == null) {
            Timber.e("Unknown type OR null ${classification.valueAsString}")
            return null
        }
        // Null for any key other than "trigger_type_id", and also when that key mapped to null.
        return mapper[cls.valueAsString].also {
            if (it == null) {
                Timber.e("Unknown type OR null ${cls.valueAsString}")
            }
        }
    }
}

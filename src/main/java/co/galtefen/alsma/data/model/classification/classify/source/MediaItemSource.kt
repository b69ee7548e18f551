/*
 * Supplies the media item id of an ad idea for parameter classifications. A "trigger_object"
 * parameter can delegate to a nested parameter child.
 */
package co.galtefen.alsma.data.model.classification.classify.source

import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import timber.log.Timber

class MediaItemSource(
    private val mediaItem: IAdIdea
) : ClassifySource {

    /**
     * Both keys resolve to the same id. A missing id becomes the literal text "null", so either
     * known key always yields a non-null string.
     */
    private val mapper = mapOf(
        "media_item_id" to (mediaItem.mediaItemId ?: "null"),
        "trigger_object" to (mediaItem.mediaItemId ?: "null")
    )

    /**
     * Method retrieves prepared data from the source of [ClassifySource]
     * @param classification is classification aka key
     * @return data to put into the event
     */
    override fun provideDataForClassification(classification: Classification): String? {
        // A parameter whose value is "trigger_object" and that has children is resolved to its
        // first parameter child, or to null if no child is a parameter. Any other parameter is
        // used as is, and a non-parameter falls back to its first parameter child.
        val cls =
            if (ClassificationValueConstants.EventModel.isParameter(classification.classificationSymbolicName))
                if (classification.valueAsString == "trigger_object") {
                    if (classification.childClassifications.isNullOrEmpty())
                        classification
                    else
                        classification.childClassifications?.firstOrNull {
                            ClassificationValueConstants.EventModel.isParameter(it.classificationSymbolicName)
                        }
                } else classification
            else classification.childClassifications?.firstOrNull {
                ClassificationValueConstants.EventModel.isParameter(it.classificationSymbolicName)
            }
        if (cls == null) {
            Timber.e("Unknown type OR null ${classification.valueAsString}")
            return null
        }
        // Unknown keys return null without logging.
        return mapper[cls.valueAsString]
    }
}

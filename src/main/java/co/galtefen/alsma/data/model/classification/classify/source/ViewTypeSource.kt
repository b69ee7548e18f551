/*
 * Resolves a classification to the id of the view type given at construction. It uses the
 * classification itself when it is a parameter, otherwise its first parameter child. Only the
 * value "view_id" maps to anything; other values and a missing parameter are logged and give null.
 */
package co.galtefen.alsma.data.model.classification.classify.source

import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants.EventModel.isParameter
import co.galtefen.alsma.data.model.view.type.IViewType
import timber.log.Timber

class ViewTypeSource(viewType: IViewType<*>) : ClassifySource {
    /**
     * The id is read once at construction and stored, so the map holds that value rather than
     * reading it again on each call.
     */
    private val mapper = mapOf(
            "view_id" to viewType.id
    )

    override fun provideDataForClassification(classification: Classification): String? {
        classification.apply {
            val classificationParam = if (isParameter(this.classificationSymbolicName)) {
                this
            } else {
                // The search is one level deep: the found child is looked up directly and never
                // searched further.
                childClassifications?.find { isParameter(it.classificationSymbolicName) }
            }

            if (classificationParam == null) {
                Timber.e("Unknown type OR null $valueAsString")
                return null
            } else {
                val viewId = classificationParam.valueAsString
                val id = mapper[viewId]
                if (id == null) {
                    Timber.e("Unknown type for $viewId")
                }
                return id
            }
        }
    }
}

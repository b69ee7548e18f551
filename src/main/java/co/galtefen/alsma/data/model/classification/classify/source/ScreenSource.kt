/*
 * Supplies the device screen width or height, as text, for the parameter key a classification
 * names.
 */
package co.galtefen.alsma.data.model.classification.classify.source

import android.content.Context
import android.graphics.Point
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.utils.DeviceUtils
import timber.log.Timber

class ScreenSource(
    context: Context
) : ClassifySource {

    /**
     * The size is measured once, at construction, so later rotation or resizing is not reflected.
     */
    private val screenSize: Point = DeviceUtils.getScreenSize(context)
    /**
     * Values are decimal strings; for example, an x of 1080 gives "1080" under "width".
     */
    private val mapper = mapOf(
        "width" to screenSize.x.toString(),
        "height" to screenSize.y.toString()
    )

    /**
     * Method retrieves prepared data from the source of [ClassifySource]
     * @param classification is classification aka key
     * @return data to put into the event
     */
    override fun provideDataForClassification(classification: Classification): String? {
        // Uses the classification itself if it is a parameter, else its first parameter child. If
        // neither exists, the lookup logs an error and returns null.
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
        // Only "width" and "height" resolve. Any other key logs an error and yields null.
        return mapper[cls.valueAsString].also {
            if (it == null)
                Timber.e("unknown type: ${cls.valueAsString}")
        }
    }
}

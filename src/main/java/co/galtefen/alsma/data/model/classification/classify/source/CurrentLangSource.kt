/*
 * Supplies the app's current language, as its short code or its numeric id, for whichever
 * parameter key a classification names.
 */
package co.galtefen.alsma.data.model.classification.classify.source

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import timber.log.Timber

/**
 * Source of data about Current language of the application
 */
class CurrentLangSource : ClassifySource {

    /**
     * The language is read once, when the source is built. Later language changes are not seen by
     * this instance.
     */
    private val currentLang: LangsEntity? = SynergySDK.getInstance().currentLanguage.orElse(null)
    private val mapper = mapOf(
        "short_code" to currentLang?.shortCode,
        "id" to currentLang?.id?.toString()
    )

    /**
     * Method retrieves prepared data from the source of [ClassifySource]
     * @param classification is classification aka key
     * @return data to put into the event
     */
    override fun provideDataForClassification(classification: Classification): String? {
        // Without a language, every lookup logs an error and returns null.
        if (currentLang == null) {
            Timber.e("Current lang is null")
            return null
        }
        // Takes the classification itself if it is a parameter; otherwise takes its first child
        // that is one.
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
        // The parameter's value is the lookup key, for example "short_code" gives shortCode and
        // "id" gives the id as text. Any other key logs an error and returns null.
        return mapper[cls.valueAsString].also {
            if (it == null) {
                Timber.e("Unknown parameter ${cls.valueAsString}")
            }
        }
    }
}

package co.galtefen.alsma.data.model.classification.classify.source

import co.galtefen.alsma.data.model.classification.Classification

/**
 * Source of data that needs to be paste to the event of classification specify data
 */
interface ClassifySource {

    /**
     * Method retrieves prepared data from the source of [ClassifySource]
     * @param classification is classification aka key
     * @return data to put into the event
     */
    fun provideDataForClassification(classification: Classification): String?
}

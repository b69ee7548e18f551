/*
 * Builds a JSON object from an ObjectClassify, with one property per child keyed by its symbolic
 * name and valued by ClassifyHandler.
 */
package co.galtefen.alsma.data.model.classification.classify

import com.google.gson.JsonObject

class ClassifyBuilder(private val classifyHandler: ClassifyHandler) {

    /**
     * No children gives an empty object; null data becomes a JSON null.
     */
    fun fromClassifyClassification(classification: ObjectClassify): JsonObject {
        val object_ = JsonObject()
        classification.childClassifications?.forEach {
            val data = classifyHandler.provideData(it)
            object_.addProperty(it.classificationSymbolicName, data)
        }
        return object_
    }

}

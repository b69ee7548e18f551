/*
 * Copies each child classification of one event model into a variables handler as a name and
 * string value pair.
 */
package co.galtefen.alsma.synscript.variable

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification

class VariablesCollector(
        private val functionEventModel : EventModelClassification,
        private val variablesHandler: VariablesHandler)
{

    fun collectVariables() {

        functionEventModel.childClassifications?.forEach {

            // A missing name or value is stored as the literal text null, so no child is skipped.
            val name = it.classificationSymbolicName ?: "null"
            val value = it.valueAsString?: "null"

            variablesHandler.setVar(name, value)
        }
    }
}

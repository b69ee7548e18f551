/*
 * Finds an axis classification's named children once, when constructed, so an AxisClassification
 * can forward its axis properties here.
 */
package co.galtefen.alsma.data.model.classification.chart

import co.galtefen.alsma.data.model.classification.Classification

class AxisClsDelegate(private val axisClassification: AxisClassification) {

    val maxValue = findChild("max_value")
    val minValue = findChild("min_value")
    val scaleStep = findChild("scale_step")
    /**
     * Null unless the style child is a ChartAxisStyle.
     */
    val style = findChild("style") as? ChartAxisStyle
    val valueType = findChild("value_type")

    /**
     * True only if min_value has a child named hidden.
     */
    fun isMinValueHidden() = minValue?.childClassifications?.any { it.classificationSymbolicName == "hidden" } ?: false

    private fun findChild(symbolicName: String): Classification? =
        axisClassification.childClassifications?.find { it.classificationSymbolicName == symbolicName }

}

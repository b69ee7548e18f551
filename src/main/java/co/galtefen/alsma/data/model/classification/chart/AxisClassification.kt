/*
 * Describes a chart axis classification: its scale step, bounds, value type, style and whether the
 * minimum is hidden.
 */
package co.galtefen.alsma.data.model.classification.chart

import co.galtefen.alsma.data.model.classification.Classification

interface AxisClassification : Classification {

    val scaleStep: Classification?
    val minValue: Classification?
    val maxValue: Classification?
    val valueType: Classification?
    val style: ChartAxisStyle?

    fun isMinValueHidden(): Boolean
}

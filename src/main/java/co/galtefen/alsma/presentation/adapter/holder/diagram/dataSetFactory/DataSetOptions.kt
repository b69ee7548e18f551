/*
 * Holds every input a data-set factory needs as one immutable value. DataSetHelper builds it and
 * passes it to FactoryProvider and then to the chosen factory.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory

import co.galtefen.alsma.data.model.classification.chart.ChartSettings
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.form.style.ChartTypeStyle
import co.galtefen.alsma.data.model.form.style.TextFormatter
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.adapter.holder.diagram.SynergyDateInterval

import com.github.mikephil.charting.charts.Chart

/**
 * chartType decides which factory is used. dateFormat is nullable here, but DataSetHelper always
 * fills it before building this object.
 */
data class DataSetOptions(
    val chartType: ChartTypeStyle.ChartType?, val filterAutocompleteItem: List<FilterAutocompleteItem>, val filterItems: List<FilterItem>,
    val colorMap: Map<String, Int>, val dataIds: List<String>, val name: String, val chartView: Chart<*>,
    val startEndDateInterval: DateTimeUtils.DateInterval?, val synergyDateInterval: SynergyDateInterval?,
    val dateFormat: String?, val isTotal: Boolean = false, val textFormatter: TextFormatter? = null,
    val chartSettings: ChartSettings?
)

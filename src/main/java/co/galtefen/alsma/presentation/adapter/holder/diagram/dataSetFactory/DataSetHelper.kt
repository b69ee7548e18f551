/*
 * Takes the raw chart inputs and bundles them into one DataSetOptions. It then asks
 * FactoryProvider for the factory that matches the chart type and has that factory build the data
 * set. The helper keeps one FactoryProvider for its whole life.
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
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IDataSet

class DataSetHelper {

    private val factoryProvider = FactoryProvider()

    /**
     * Returns nothing, so the value built by provideDataSet is thrown away here. The factory is
     * chosen from chartType alone.
     */
    fun createDataSet(
        chartType: ChartTypeStyle.ChartType?, filterAutocompleteItem: List<FilterAutocompleteItem>, filterItems: List<FilterItem>,
        colorMap: Map<String, Int>, dataIds: List<String>, name: String, chartView: Chart<*>,
        startEndDateInterval: DateTimeUtils.DateInterval?, synergyDateInterval: SynergyDateInterval?,
        dateFormat: String?, isTotal: Boolean = false, textFormatter: TextFormatter? = null,
        chartSettings: ChartSettings?
    ) {
        val dataSetOptions = DataSetOptions(
            chartType,
            filterAutocompleteItem,
            filterItems,
            colorMap,
            dataIds,
            name,
            chartView,
            startEndDateInterval,
            synergyDateInterval,
            dateFormat ?: "MMM dd, yyyy",
            isTotal,
            textFormatter,
            chartSettings
        )

        // getFactory throws IllegalArgumentException when chartType is null or not supported. The
        // exception passes straight up to the caller of createDataSet.
        factoryProvider.getFactory(dataSetOptions).provideDataSet<ChartData<IDataSet<Entry>>>(
            dataSetOptions
        )
    }
}

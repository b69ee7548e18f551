/*
 * Builds funnel chart data from the filter items whose filterId is listed in dataIds, attaches it
 * to the chart view and returns it. Entries follow colorMap order: each color key picks its
 * matching filter value, whose statistic gives the height, and the color is added in the same step
 * so entry i keeps color i. When isTotal is set, the entry heights are summed into the chart
 * description.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.factories

import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.DataSetFactory
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.DataSetOptions
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.chart.funnel.FunnelData
import co.galtefen.alsma.presentation.view.chart.funnel.FunnelDataSet
import co.galtefen.alsma.presentation.view.chart.funnel.FunnelEntry
import co.galtefen.alsma.utils.Extensions.asString
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IDataSet

class FunnelChartDataSetFactory : DataSetFactory() {

    override fun <T : ChartData<IDataSet<Entry>>> provideDataSet(dataSetOptions: DataSetOptions): T {
        val filter = dataSetOptions.filterAutocompleteItem.filter { it.filterId in dataSetOptions.dataIds }
        val values = filter.map { it.values }.flatten()

        val funnelDataSet = FunnelDataSet(null, dataSetOptions.name)
        // A colorMap key with no matching value id adds nothing. A matched value whose statistic
        // is missing or not a number still adds an entry of 0.
        dataSetOptions.colorMap.forEach {
            var yValue = 0f
            values.firstOrNull { value -> it.key == value.id }?.let { filterValue ->
                val dataSet = filter.firstOrNull { it.valuesStat[filterValue.id] != null }
                dataSet?.valuesStat?.get(filterValue.id)?.asString?.toFloatOrNull()?.let { value ->
                    yValue = value
                }

                val funnelEntry = FunnelEntry(yValue, filterValue.title)
                funnelDataSet.addEntry(funnelEntry)
                funnelDataSet.colors.add(it.value)
            }
        }
        val funnelData = FunnelData(funnelDataSet)
        (dataSetOptions.chartView as Chart<ChartData<*>>).data = funnelData

        if (dataSetOptions.isTotal) {
            val description = dataSetOptions.chartView.description
            var sum = 0f
            // For entries of 3, 5 and 2, the description reads the total label then 10.0, unless
            // textFormatter restyles the number.
            repeat(funnelDataSet.entryCount) {
                sum += funnelDataSet.getEntryForIndex(it).y
            }
            description.text =
                SR.total.asString(dataSetOptions.chartView.context) + ": " + (dataSetOptions.textFormatter?.formatTextToStyle(sum.toString())
                    ?: sum.toString())
        }
        return funnelData as T
    }
}

/*
 * Builds pie chart data with one slice per value of the selected filter items that has a
 * statistic, applies it to the chart view, and returns it. The chart view must be a PieChart or
 * the cast fails. Slice colors come from colorMap, with black as the fallback, and each color is
 * added alongside its entry so the two lists stay index-aligned. Center text, entry labels, slice
 * values and the hole are turned off. With isTotal set, the slice values are summed into the
 * description.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.factories

import android.graphics.Color
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.DataSetFactory
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.DataSetOptions
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.Extensions.asString
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IDataSet

class PieChartDataSetFactory : DataSetFactory() {

    override fun <T : ChartData<IDataSet<Entry>>> provideDataSet(
        dataSetOptions: DataSetOptions
    ): T {
        val pieChart = dataSetOptions.chartView as PieChart

        val filter =
            dataSetOptions.filterAutocompleteItem.filter { it.filterId in dataSetOptions.dataIds } // there we use datasets which use in diagram
        val values = filter.map { it.values }.flatten()

        val pieDataSet = PieDataSet(null, dataSetOptions.name)
        // Clearing leaves only the colors added below, one per slice.
        pieDataSet.colors.clear()
        values.forEach { value ->
            var yValue = 0f
            var colorValue = Color.BLACK
            // A value with no statistic in any selected item gets no slice, and one whose
            // statistic doesn't parse gets a slice of 0.
            filter.firstOrNull { it.valuesStat[value.id] != null }?.let { dataSet ->
                dataSet.valuesStat?.get(value.id)?.asString?.toFloatOrNull()?.let {
                    yValue = it
                }

                pieDataSet.addEntry(PieEntry(yValue, value.title))
                pieDataSet.colors.add(
                    dataSetOptions.colorMap[value.id] ?: colorValue
                )
                pieDataSet.setDrawValues(false)
            }

        }

        // With no slices added, one black color keeps the colors list from being empty.
        if (pieDataSet.colors.size == 0) pieDataSet.colors.add(Color.BLACK)

        val pieData = PieData(pieDataSet)
        pieChart.data = pieData
        pieChart.setDrawCenterText(false)
        pieChart.setDrawEntryLabels(false)
        pieChart.setDrawHoleEnabled(false)

        if (dataSetOptions.isTotal) {
            val description = pieChart.description
            var sum = 0f
            repeat(pieDataSet.entryCount) {
                sum += pieDataSet.getEntryForIndex(it).value
            }
            description.text =
                SR.total.asString(pieChart.context) + ": " + (dataSetOptions.textFormatter?.formatTextToStyle(sum.toString())
                    ?: sum.toString())
        }
        return pieData as T
    }
}

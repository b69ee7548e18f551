/*
 * Builds a stacked bar chart from the items whose filterId is among dataIds and installs it on the
 * chart view. The bars stand for sorted times: every time an item has a stat for, plus those
 * populateMapWithTimestamps adds. Each bar stacks the items' values in filterId order, and the
 * same order fixes colors and labels. An axis formatter maps bar indexes back to dates.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.factories

import android.graphics.Color
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.DataSetFactory
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.DataSetOptions
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.Extensions.asString
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import java.util.Date
import java.util.TreeMap

/**
 * Builds one bar per timestamp, stacked of the values the filtered items (ordered by filterId)
 * have at that time; a missing or non-numeric stat counts as 0.
 */
class StackedBarChartDataSetFactory : DataSetFactory() {
    override fun <T : ChartData<IDataSet<Entry>>> provideDataSet(
        dataSetOptions: DataSetOptions
    ): T {
        val defaultValue = 0f
        val timestamps = HashMap<Long, Float>()
        populateMapWithTimestamps(
            map = timestamps,
            startEndDateInterval = dataSetOptions.startEndDateInterval,
            synergyDateInterval = dataSetOptions.synergyDateInterval
        )

        // Sorted keys keep an item's stack slot, color and label at the same index; a repeated
        // filterId keeps only the last item's values.
        val valuesByItem = TreeMap<String, Map<Long, Float>>()
        dataSetOptions.filterAutocompleteItem
            .filter { dataSetOptions.dataIds.contains(it.filterId) }
            .forEach { chartData ->
                val values = HashMap<Long, Float>()
                chartData.valuesStat.forEach {
                    val time = it.key.toLong()
                    values[time] = it.value?.asString?.toFloatOrNull() ?: defaultValue
                    timestamps[time] = defaultValue
                }
                valuesByItem[chartData.filterId] = values
            }

        // Bars use their index, not the time, so uneven gaps between times still give evenly
        // spaced bars.
        val times = timestamps.keys.sorted()
        val entries = ArrayList<BarEntry>()
        // An item with no value at a time stacks 0 there; e.g. item a with {100: "5"}, item b with
        // {200: "x"} and no interval times give times [100, 200] and bars [5, 0] and [0, 0].
        times.forEachIndexed { x, time ->
            entries.add(BarEntry(x.toFloat(), valuesByItem.values.map { it[time] ?: defaultValue }.toFloatArray()))
        }

        val dataSet = BarDataSet(entries, dataSetOptions.name)
        // The default color is cleared so the colors match the stack's values one to one.
        dataSet.colors.clear()
        // An item missing from colorMap is drawn black; with no items, one black color keeps the
        // list from being empty.
        dataSet.colors.addAll(valuesByItem.keys.map { dataSetOptions.colorMap[it] ?: Color.BLACK }.ifEmpty { listOf(Color.BLACK) })
        // An id not found in filterItems is labelled NOT FOUND.
        dataSet.stackLabels = valuesByItem.keys.map { id ->
            dataSetOptions.filterItems.firstOrNull { it.id == id }?.name ?: "NOT FOUND"
        }.toTypedArray()
        dataSet.setDrawValues(false)
        val data = BarData(dataSet)

        dataSetOptions.chartView.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // e.g. with times [100, 200], the value 1.0 shows 200 in dateFormat; an index
                // outside the list shows an ERROR label.
                val index = value.toInt()
                return if (index < 0 || index >= times.size) {
                    "ERROR $value"
                } else {
                    DateTimeUtils.formatDate(Date(times[index]), dataSetOptions.dateFormat)
                }
            }
        }

        (dataSetOptions.chartView as Chart<ChartData<*>>).data = data

        if (dataSetOptions.isTotal) {
            var sum = 0f
            // A stacked BarEntry's y is the sum of its stack, so this totals every value of every
            // bar.
            entries.forEach { sum += it.y }
            dataSetOptions.chartView.description.text =
                SR.total.asString(dataSetOptions.chartView.context) + ": " + (dataSetOptions.textFormatter?.formatTextToStyle(sum.toString())
                    ?: sum.toString())
        }
        return data as T
    }
}
